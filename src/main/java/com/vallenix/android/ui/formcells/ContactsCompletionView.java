/*
 * Token input whose tokens are Coworker objects. Each chosen coworker is drawn from the
 * contact_token layout, showing the coworker's email. defaultObject answers null for any typed
 * text rather than building a Coworker from it.
 */
package com.vallenix.android.ui.formcells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.R;
import com.vallenix.android.model.Coworker;
import com.tokenautocomplete.TokenCompleteTextView;

public class ContactsCompletionView extends TokenCompleteTextView<Coworker> {
    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getViewForObject(Coworker person) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the parent for layout params but not attached; the view is returned for
        // the base class to use. The root of contact_token must be a LinearLayout, or the cast
        // throws.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.contact_token, (ViewGroup) getParent(), false);
        ((TextView) view.findViewById(R.id.name)).setText(person.getEmail());

        return view;
    }

    @Override
    protected Coworker defaultObject(String completionText) {
        return null;
    }
}
