/*
 * Wraps a Material TextInputLayout in a FrameLayout and exposes its EditText through a small set
 * of text, colour and state methods. The constructor inflates the inner layout, reads text, hint,
 * input type and IME options from XML attributes and applies them, then gives both the layout and
 * its EditText fresh view ids. The enabled, focus and click setters are passed to the EditText
 * instead of this frame.
 */
package com.vallenix.android.ui.formcells;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.vallenix.android.R;

public class TextInputField extends FrameLayout {

    private static final int RED = 0xFFFF0000;

    public String text;
    public String hint;

    private final TextInputLayout textInputLayout;
    public int imeOptions;
    public int inputType;

    public TextInputField(Context context) {
        this(context, null);
    }

    public TextInputField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInputField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so the returned view is the TextInputLayout itself,
        // which is then added by hand.
        textInputLayout = (TextInputLayout) inflater.inflate(R.layout.view_text_input_field, this, false);
        addView(textInputLayout);
        // Must run before initializeView, which applies the fields read here.
        bindAttributes(context, attrs);
        initializeView();
        // Fresh ids keep several instances on one screen from sharing ids, which views use to save
        // and restore their state.
        textInputLayout.setId(generateViewId());
        getEditText().setId(generateViewId());
    }

    private void initializeView() {
        this.setText("");
        textInputLayout.setHint(hint);
        // -1 is what bindAttributes gives when the attribute is missing, and the EditText then
        // keeps its own setting.
        if (imeOptions != -1) {
            getEditText().setImeOptions(imeOptions);
        }
        if (inputType != -1) {
            getEditText().setInputType(inputType);
        }
        // The XML text is set after the input type and IME options are applied.
        this.setText(text);
    }

    private void bindAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextInputField, 0, 0);
        text = a.getString(R.styleable.TextInputField_android_text);
        hint = a.getString(R.styleable.TextInputField_android_hint);
        inputType = a.getInt(R.styleable.TextInputField_android_inputType, -1);
        imeOptions = a.getInt(R.styleable.TextInputField_android_imeOptions, -1);
        a.recycle();
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        getEditText().addTextChangedListener(textWatcher);
    }

    public void setLineColor(int color) {
        // SRC_IN replaces the background's colour with the given one while keeping its shape,
        // which tints the underline.
        getEditText().getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setErrorLineColor() {
        getEditText().getBackground().setColorFilter(RED, PorterDuff.Mode.SRC_IN);
    }

    public EditText getEditText() {
        return textInputLayout.getEditText();
    }

    public String getText() {
        return getEditText().getText().toString();
    }

    public void setText(String text) {
        getEditText().setText(text);
    }

    @Override
    public String toString() {
        return getText();
    }

    @Override
    public Drawable getBackground() {
        return textInputLayout.getBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        getEditText().setEnabled(enabled);
    }

    @Override
    public void setFocusableInTouchMode(boolean hasFocusListener) {
        getEditText().setFocusableInTouchMode(hasFocusListener);
    }

    @Override
    public void setClickable(boolean hasFocusListener) {
        getEditText().setClickable(hasFocusListener);
    }
}
