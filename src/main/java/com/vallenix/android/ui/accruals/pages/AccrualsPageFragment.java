/*
 * Base class for one page of the accruals editor. It shows a title with a tappable info icon, and
 * a description text whose links are passed on to subclasses by index. Subclasses supply the
 * title, help text, text resource and link values, and handle link taps. After a user edit, a
 * subclass calls notify so the one registered subscriber gets the updated model. A read-only flag
 * set before the view exists is applied once onCreateView has found the views.
 */
package com.vallenix.android.ui.accruals.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.vallenix.android.R;
import com.vallenix.android.common.GeneralSubscriber;
import com.vallenix.android.helper.DateHelper;
import com.vallenix.android.model.TimeUnit;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.android.ui.formcells.TextViewWithLinks;
import com.vallenix.android.ui.formcells.commons.NumberAndTextItem;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.List;

import org.reactivestreams.Subscriber;

public abstract class AccrualsPageFragment<T> extends BaseFragment {
    private TextView title;
    protected static DateFormat DATE_FORMAT = DateHelper.DATE_FULL_DATE;
    /**
     * Only one subscriber at a time: setSubscriber replaces it, and notify drops values while it
     * is null.
     */
    private Subscriber<T> subscriber;
    private boolean readOnly = false;
    private TextViewWithLinks text;
    private ImageView infoIcon;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_advanced_accruals_page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be found before the setters below run, because those setters use title,
        // text and infoIcon directly. Calling setReadOnly again applies a flag that was set before
        // the view existed.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        title = view.findViewById(R.id.title);
        text = view.findViewById(R.id.text);
        infoIcon = view.findViewById(R.id.info_icon);
        setDescriptionText();
        setTitleAndHelpText();
        setReadOnly(readOnly);
        return view;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        onReadOnlyChange();
    }

    /**
     * text is null until onCreateView runs, so a setReadOnly call made before then only stores the
     * flag.
     */
    protected void onReadOnlyChange() {
        Optional.ofNullable(text)
                .ifPresent( t -> t.setEnabled( !readOnly ) );
    }

    private void setTitleAndHelpText() {
        title.setText(getTitleText());
        // The title and the info icon share one listener, which opens the help dialog.
        View.OnClickListener onClickListener = view -> showCorrectInformation();
        title.setOnClickListener(onClickListener);
        infoIcon.setOnClickListener(onClickListener);
    }

    private void showCorrectInformation() {
        new MaterialDialog.Builder(getContext())
                .title(getTitleText())
                .content(getHelpText())
                .positiveText(R.string.got_it)
                .show();
    }


    private void setDescriptionText() {
        text.setText(getTextViewWithLinksResource(), getLinksParametersResource());
        // Link taps come back as an index, which subclasses map to the entries of
        // getLinksParametersResource.
        text.setClickLinkSubscriber(new GeneralSubscriber<Integer>() {
            @Override
            public void onNext(Integer integer) {
                AccrualsPageFragment.this.onLinkClicked(integer);
            }
        });
    }

    public void reloadText() {
        // Does nothing while the fragment is detached. Otherwise it rebuilds the link values from
        // the current model, which is why subclasses call it after each edit.
        if (this.isAdded()) {
            text.setText(getTextViewWithLinksResource(), getLinksParametersResource());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadText();
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setSubscriber(Subscriber<T> subscriber) {
        this.subscriber = subscriber;
    }

    protected void notify(T accrual) {
        if (subscriber != null) {
            subscriber.onNext(accrual);
        }
    }

    protected abstract int getTextViewWithLinksResource();

    protected abstract int getTitleText();

    protected abstract String getHelpText();

    protected abstract String[] getLinksParametersResource();

    protected abstract void onLinkClicked(int linkClickedIndex);

    /**
     * Builds one item each for HOUR and DAY, in that order, all sharing the same init pair and
     * isMultiple flag. The overload below passes null and false.
     */
    protected List<NumberAndTextItem<TimeUnit>> getHourDayTimeUnits(Pair<Integer, Integer> init,
                                                                    boolean isMultiple) {
        return Stream.of(Arrays.asList(TimeUnit.HOUR, TimeUnit.DAY))
                .map(option -> new NumberAndTextItem<>(option, init, isMultiple, null))
                .collect(Collectors.toList());
    }

    protected List<NumberAndTextItem<TimeUnit>> getHourDayTimeUnits() {
        return getHourDayTimeUnits(null, false);
    }


}
