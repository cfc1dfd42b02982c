package com.vallenix.android.helper;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.vallenix.android.ui.common.OnDateSetListener;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DatePickerDialogHelper {

    /**
     * A date picker opening on the date (today when null) that hands the picked day, at midnight,
     * to the listener.
     */
    public static DialogFragment createDialog(Date date, OnDateSetListener listener) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.date = date == null ? new Date() : date;
        fragment.listener = listener;
        return fragment;
    }

    public static DialogFragment createDialog(OnDateSetListener listener) {
        return createDialog(null, listener);
    }

    public static class DatePickerFragment extends DialogFragment {
        Date date = new Date();
        OnDateSetListener listener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return new DatePickerDialog(getActivity(), (view, year, month, dayOfMonth) -> {
                // A picker restored by the system has lost its listener, so the date goes nowhere.
                if (listener != null) {
                    listener.onDateSet(new GregorianCalendar(year, month, dayOfMonth).getTime());
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }
}
