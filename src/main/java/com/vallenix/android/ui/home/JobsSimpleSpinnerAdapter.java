/*
 * Spinner adapter over plain job name strings. The closed spinner uses a custom layout, and the
 * open list uses the platform dropdown item layout with black text. setJobs replaces the names
 * without notifying the spinner.
 */
package com.vallenix.android.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallenix.android.R;

import java.util.ArrayList;
import java.util.List;

public class JobsSimpleSpinnerAdapter extends BaseAdapter{

    private final LayoutInflater inflater;
    private final List<String> jobNames = new ArrayList<>();

    public JobsSimpleSpinnerAdapter(final Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setJobs(final List<String> jobNames) {
        this.jobNames.clear();
        this.jobNames.addAll(jobNames);
    }

    @Override
    public int getCount() {
        return jobNames.size();
    }

    @Override
    public String getItem(int position) {
        return jobNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and change meaning whenever setJobs reorders the names.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        // getView and getDropDownView inflate different layouts, so each one relies on being given
        // only views it created itself.
        if (convertView == null) {
            view = inflater.inflate(R.layout.view_spinner_simple_job, parent, false);
        } else {
            view = convertView;
        }

        final String item = getItem(position);
        TextView textView = view.findViewById(android.R.id.text1);
        textView.setText(item);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final View view;
        if (convertView == null) {
            view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        } else {
            view = convertView;
        }

        final String item = getItem(position);
        // The dropdown layout's root is cast directly to TextView. A convertView of any other type
        // would throw ClassCastException here.
        TextView textView = (TextView) view;
        textView.setText(item);
        textView.setTextColor(Color.BLACK);

        return view;
    }
}
