/*
 * Spinner adapter over Session and Job pairs. Each row shows the job's employer name on the first
 * text line and the domain name for the session's tenant on the second. setJobs replaces the list
 * contents. getDropDownView builds its row through getView and then colors both lines black.
 */
package com.vallenix.android.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.helper.UiHelper;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.Session;
import com.vallenix.calculations.model.Pair;

import java.util.ArrayList;
import java.util.List;

public class JobsMultipleSpinnerAdapter extends BaseAdapter{

    private final LayoutInflater inflater;
    private final List<Pair<Session,Job>> jobs = new ArrayList<>();

    public JobsMultipleSpinnerAdapter(final Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies into the adapter's own list without calling notifyDataSetChanged, so callers refresh
     * the spinner themselves.
     */
    public void setJobs(final List<Pair<Session,Job>> jobs) {

        this.jobs.clear();
        this.jobs.addAll(jobs);
    }

    @Override
    public int getCount() {
        return jobs.size();
    }

    @Override
    public Pair<Session,Job> getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same id can name a different pair after setJobs.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        // A recycled convertView is reused as is, so it must come from the same view_spinner_job
        // layout.
        if (convertView == null) {
            view = inflater.inflate(R.layout.view_spinner_job, parent, false);
        } else {
            view = convertView;
        }

        final Pair<Session,Job> item = getItem(position);
        TextView textView = view.findViewById(android.R.id.text1);
        textView.setText(item.second.getEmployerName());
        textView = view.findViewById(android.R.id.text2);
        // pair.first is the Session and supplies the tenant; pair.second is the Job.
        textView.setText(UiHelper.getDomainNameForTenant(item.first.getTenant()));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final View view = getView(position, convertView, parent);
        // The color is looked up through the application context on every call, not through the
        // parent's context.
        final int color = TimeOffApplication.getContext().getResources().getColor(R.color.black);
        TextView textView = view.findViewById(android.R.id.text1);
        textView.setTextColor(color);
        textView = view.findViewById(android.R.id.text2);
        textView.setTextColor(color);

        return view;
    }
}
