/*
 * Lets the user name a new leave type and pick one of twelve colour buttons, then hands the built
 * LeaveType back to the calling activity as a RESULT_OK result. onCreateView binds views and
 * listeners and forces the keyboard open, and onViewCreated preselects purple. Each colour tap
 * goes through setLeaveTypeColor. The create button or the Enter key validates the name and calls
 * createLeaveType, which needs sessionController injected and sessionId set to look up the tenant.
 */
package com.vallenix.android.ui.leaveType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.vallenix.android.R;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.model.Accrual;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.LeaveTypeColor;
import com.vallenix.android.model.LeaveTypeImage;
import com.vallenix.android.ui.base.BaseFragment;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class NewLeaveTypeFragment extends BaseFragment {

    /**
     * Intent extra key for the returned LeaveType, built from the class name, so it reads
     * com.vallenix.android.ui.leaveType.NewLeaveTypeFragment.leavetype.
     */
    public static final String LEAVE_TYPE = NewLeaveTypeFragment.class.getName() + ".leavetype";

    @Inject
    SessionController sessionController;

    /**
     * Assigned from the fragment arguments by NewLeaveTypeFragmentBuilder.injectArguments;
     * createLeaveType passes it to sessionController.getSession to find the tenant.
     */
    String sessionId;

    private Button leaveTypeYellowButton;
    private Button leaveTypeGreenButton;
    private Button leaveTypePurpleButton;
    private Button leaveTypeRedButton;
    private Button leaveTypeTealButton;
    private Button leaveTypeBlueButton;
    private Button createLeaveType;

    /**
     * All twelve colour buttons, used by the stroke helpers; six are held in fields, and the other
     * six are only looked up by id.
     */
    private List<Button> colorButtons;

    private AppCompatEditText leaveTypeNameEditText;

    /**
     * Current selection, set only through setLeaveTypeColor and defaulted to purple in
     * onViewCreated, so it is non-null once the view exists.
     */
    private LeaveTypeColor leaveTypeColor;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_leave_type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The base class supplies the root view, and each id looked up below must exist in that
        // layout.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        leaveTypeNameEditText = rootView.findViewById(R.id.leave_type_name_edit_text);
        leaveTypeYellowButton = rootView.findViewById(R.id.leave_type_yellow_button);
        leaveTypeGreenButton = rootView.findViewById(R.id.leave_type_green_button);
        leaveTypePurpleButton = rootView.findViewById(R.id.leave_type_purple_button);
        leaveTypeRedButton = rootView.findViewById(R.id.leave_type_red_button);
        leaveTypeTealButton = rootView.findViewById(R.id.leave_type_teal_button);
        leaveTypeBlueButton = rootView.findViewById(R.id.leave_type_blue_button);
        createLeaveType = rootView.findViewById(R.id.create_leave_type);
        colorButtons = Arrays.asList(
                leaveTypeBlueButton,
                leaveTypeTealButton,
                leaveTypeRedButton,
                leaveTypePurpleButton,
                leaveTypeGreenButton,
                leaveTypeYellowButton,
                (Button) rootView.findViewById(R.id.leave_type_deep_orange),
                (Button) rootView.findViewById(R.id.leave_type_brown),
                (Button) rootView.findViewById(R.id.leave_type_marine),
                (Button) rootView.findViewById(R.id.leave_type_light_orange),
                (Button) rootView.findViewById(R.id.leave_type_pinegreen),
                (Button) rootView.findViewById(R.id.leave_type_rose)
        );

        leaveTypeYellowButton.setOnClickListener((v) -> didTapLeaveTypeYellowButton());
        leaveTypeGreenButton.setOnClickListener((v) -> didTapLeaveTypeGreenButton());
        leaveTypePurpleButton.setOnClickListener((v) -> didTapLeaveTypePurpleButton());
        leaveTypeRedButton.setOnClickListener((v) -> didTapLeaveTypeRedButton());
        leaveTypeTealButton.setOnClickListener((v) -> didTapLeaveTypeTealButton());
        leaveTypeBlueButton.setOnClickListener((v) -> didTapLeaveTypeBlueButton());
        // These six buttons have no fields, so each is found again by id to attach its listener.
        rootView
                .findViewById(R.id.leave_type_deep_orange)
                .setOnClickListener((v) -> didTapLeaveTypeDeepOrangeButton());
        rootView
                .findViewById(R.id.leave_type_brown)
                .setOnClickListener((v) -> didTapLeaveTypeBrownButton());
        rootView
                .findViewById(R.id.leave_type_marine)
                .setOnClickListener((v) -> didTapLeaveTypeMarineButton());
        rootView
                .findViewById(R.id.leave_type_light_orange)
                .setOnClickListener((v) -> didTapLeaveTypeLightOrangeButton());
        rootView
                .findViewById(R.id.leave_type_pinegreen)
                .setOnClickListener((v) -> didTapLeaveTypePineGreenButton());
        rootView
                .findViewById(R.id.leave_type_rose)
                .setOnClickListener((v) -> didTapLeaveTypeRoseButton());
        createLeaveType.setOnClickListener((v) -> didTapCreateLeaveTypeButton());

        setUpKeyboard();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Preselects purple so a leave type created without a colour tap still carries one;
        // setLeaveTypeColor also calls hideSoftKeyboard, which runs after setUpKeyboard forced the
        // keyboard open in onCreateView.
        didTapLeaveTypePurpleButton();
    }

    /**
     * Gives every colour button a 10-pixel teal stroke; each background is cast to
     * GradientDrawable, so every button background must be a shape drawable.
     */
    private void selectAllButtons() {
        for(Button b : colorButtons) {
            GradientDrawable d = (GradientDrawable) b.getBackground();
            d.setStroke(
                    10,
                    getResources().getColor(R.color.appTeal)
            );

        }
    }

    /**
     * Clears the stroke on all twelve buttons with width 0 and transparent, and then draws a
     * 10-pixel teal border on the given button only.
     */
    private void deselectAndDrawBorderOnSelectedColor(Button button) {
        for(Button b : colorButtons){
            GradientDrawable d = (GradientDrawable) b.getBackground();
            d.setStroke(
                    0,
                    getResources().getColor(R.color.transparent)
            );

        }
        // mutate() gives this button its own drawable state, so its border is not shared with
        // other drawables loaded from the same resource.
        Drawable drawable = button.getBackground().mutate();
        GradientDrawable shape = (GradientDrawable) drawable;
        shape.setStroke(
                10,
                getResources().getColor(R.color.appTeal)
        );
    }

    private void setUpKeyboard() {
        leaveTypeNameEditText.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down events count, so one Enter press triggers creation once and not on
            // both down and up.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }

            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    didTapCreateLeaveTypeButton();
                    return true;
                default:
                    return false;
            }
        });

        leaveTypeNameEditText.setImeActionLabel(getResources().getString(R.string.next), KeyEvent.KEYCODE_ENTER);

        // Forces the soft keyboard open when the view is built so the name can be typed at once.
        InputMethodManager imeManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imeManager != null) {
            imeManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public void didTapLeaveTypeYellowButton() {
        setLeaveTypeColor(LeaveTypeColor.YELLOW);
    }

    public void didTapLeaveTypeGreenButton() {
        setLeaveTypeColor(LeaveTypeColor.GREEN);
    }

    public void didTapLeaveTypePurpleButton() {
        setLeaveTypeColor(LeaveTypeColor.PURPLE);
    }

    public void didTapLeaveTypeRedButton() {
        setLeaveTypeColor(LeaveTypeColor.RED);
    }

    public void didTapLeaveTypeTealButton() {
        setLeaveTypeColor(LeaveTypeColor.TEAL);
    }

    public void didTapLeaveTypeDeepOrangeButton() {
        setLeaveTypeColor(LeaveTypeColor.DEEP_ORANGE);
    }

    public void didTapLeaveTypeBrownButton() {
        setLeaveTypeColor(LeaveTypeColor.BROWN);
    }

    public void didTapLeaveTypeMarineButton() {
        setLeaveTypeColor(LeaveTypeColor.MARINE);
    }

    public void didTapLeaveTypeLightOrangeButton() {
        // This button selects ORANGE, and the pine green and rose buttons below map to LIGHT_GREEN
        // and PINK.
        setLeaveTypeColor(LeaveTypeColor.ORANGE);
    }

    public void didTapLeaveTypePineGreenButton() {
        setLeaveTypeColor(LeaveTypeColor.LIGHT_GREEN);
    }

    public void didTapLeaveTypeRoseButton() {
        setLeaveTypeColor(LeaveTypeColor.PINK);
    }

    public void didTapLeaveTypeBlueButton() {
        setLeaveTypeColor(LeaveTypeColor.BLUE);
    }

    /**
     * Shared by every colour tap: it hides the keyboard, records the colour and tints both the
     * name text and the field's background with the colour's value.
     */
    private void setLeaveTypeColor(LeaveTypeColor leaveTypeColor) {
        this.hideSoftKeyboard(getActivity());
        this.leaveTypeColor = leaveTypeColor;
        leaveTypeNameEditText.setTextColor(leaveTypeColor.getValue());
        // SRC_IN keeps the background's shape and replaces its pixels with the colour, so the
        // field's background takes the same colour as the text.
        leaveTypeNameEditText.getBackground().setColorFilter(leaveTypeColor.getValue(), PorterDuff.Mode.SRC_IN);
    }

    public void didTapCreateLeaveTypeButton() {
        // Only an exactly empty string is refused; a name made only of spaces passes.
        if (leaveTypeNameEditText.getText().toString().isEmpty()) {
            showMessage(R.string.error_leavetype_cant_be_empty);
        } else {
            createLeaveType();
        }
    }

    private void createLeaveType() {
        Accrual accrual = new Accrual();
        // Built with a fresh Accrual, the selected colour, the CUSTOM image and the name
        // upper-cased in the default locale, so "sick leave" becomes "SICK LEAVE". The tenant id
        // comes from the session found for sessionId.
        LeaveType leaveType = LeaveType.builder()
                .accrual(accrual)
                .color(leaveTypeColor)
                .image(LeaveTypeImage.CUSTOM)
                .name(leaveTypeNameEditText.getText().toString().toUpperCase())
                .tenantId(sessionController.getSession(sessionId).getTenant().getTenantId())
                .build();

        // The Parceler-wrapped LeaveType is set as the RESULT_OK result under LEAVE_TYPE before
        // finish(), so the result is in place when the host activity closes.
        final Intent intent = new Intent();
        intent.putExtra(LEAVE_TYPE, Parcels.wrap(leaveType));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
