package com.vallenix.android.ui.formcells;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;

import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.helper.UiHelper;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;

import org.reactivestreams.Subscriber;

import timber.log.Timber;

public class TextViewWithLinks extends AppCompatTextView {

    private Subscriber<Integer> clickLinkSubscriber;

    public TextViewWithLinks(Context context) {
        super(context);
    }

    public TextViewWithLinks(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithLinks(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Resolves the string resource, then applies the same formatting and link handling as the
     * String overload.
     */
    public void setText(int resourceId, String... arguments) {
        setText(getContext().getString(resourceId), arguments);
    }

    /**
     * This method searches for the indexes of the <span> tags and returns a List,
     * each item containing a {start, end } index.
     *
     * It's hacky because it currently uses the size of the HTML tags to determine
     * the indexes, so if we change the tags, it will break.
     */
    private List<Pair<Integer, Integer>> getAllLinks(String text) {
        final String SPAN_OPENER = "<span>";
        final String SPAN_CLOSER = "</span>";

        List<Integer> startTags = StringUtils.findAllIndexes(text, SPAN_OPENER);
        List<Integer> endTags = StringUtils.findAllIndexes(text, SPAN_CLOSER);

        List<Pair<Integer, Integer>> linksToAdd = new LinkedList<>();
        for (int i = 0; i < startTags.size(); i++) {
            // Each preceding link removes one opening and one closing tag from the rendered text
            int HTML_ITEM_ADJUSTMENT = (SPAN_OPENER.length() + SPAN_CLOSER.length()) * i;
            // For i = 0 in "ab<span>cd</span>": the opener is at 2 and the closer at 10, so the
            // link is (2, 10 - 0 - 6) = (2, 4), which is "cd" in the rendered "abcd". Each later
            // link shifts by 6 + 7 = 13 more.
            int start = startTags.get(i) - HTML_ITEM_ADJUSTMENT;
            int end = endTags.get(i) - HTML_ITEM_ADJUSTMENT - SPAN_OPENER.length();

            // Adjust for br tags
            {
                // Each <br> becomes one newline in the rendered text, so every one before the link
                // moves both ends 3 characters left.
                String removingBrs = text.substring(0, startTags.get(i));
                int brAndNewlineDifference = removingBrs.length() - removingBrs.replaceAll("<br>", "\n").length();

                start -= brAndNewlineDifference;
                end -= brAndNewlineDifference;
            }

            // Pairs are matched by order, so the i-th opener is assumed to belong to the i-th
            // closer.
            linksToAdd.add(new Pair<>(start, end));
        }

        return linksToAdd;
    }

    /**
     * Set Text while adding TextViewClickableSpan that implements ClickableSpan. This
     * allows us to detect which of the links were clicked. Make sure to set <span> opening and closing tags around
     * each link. Once this method is complete, call setClickLinkSubscriber to use the onNext of the TextViewClickableSpan
     * objects.
     */
    public void setText(String descriptionTemplate, String... arguments) {
        descriptionTemplate = UiHelper.escapeHtml(descriptionTemplate);

        if (descriptionTemplate != null) {
            // Newlines become <br> after escaping so the inserted tags stay markup; Html.fromHtml
            // would otherwise collapse raw newlines into spaces.
            descriptionTemplate = descriptionTemplate.replaceAll("&#10;", "<br>");
            descriptionTemplate = descriptionTemplate.replaceAll("\n", "<br>");
        }

        for (int i = 0; i < arguments.length; i++) {
            // Arguments are rewritten in place, so an array passed by the caller is changed.
            arguments[i] = UiHelper.escapeMessageFormat(UiHelper.applyHtmlInlineGrouping(arguments[i]));
        }

        // If formatting fails, the text stays empty, and the view shows nothing and gets no links.
        String text = "";
        try {
            if (descriptionTemplate == null) {
                throw new IllegalArgumentException("Entity description cannot be null");
            }

            text = MessageFormat.format(descriptionTemplate, (Object[]) arguments);
        } catch (IllegalArgumentException e) {
            Timber.e(e, TimeOffApplication.getContext().getString(R.string.error_trying_to_build_the_description));
        }

        Spanned s = Html.fromHtml(text);
        // Copied into a SpannableString so that click spans can be attached.
        SpannableString ss = new SpannableString(s);

        int linkCount = 0;

        for (Pair<Integer, Integer> pair : getAllLinks(text)) {
            if (pair.first != null && pair.second != null) {
                // Links are numbered from 0 in the order they appear in the text; this number is
                // what the subscriber receives.
                ss.setSpan(new TextViewClickableSpan(linkCount++),
                        pair.first,
                        pair.second,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        setText(ss);
        // Without LinkMovementMethod, ClickableSpan never gets touch events. A transparent
        // highlight hides the tap background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * This is how we determine which of links clicked. Call this method once the TextViewClickableSpan
     * and set the subscriber to expect the position of the link clicked in which ever order it was
     * placed in setText as well as it's touch handler.
     */
    public void setClickLinkSubscriber(Subscriber<Integer> subscriber) {
        this.clickLinkSubscriber = subscriber;
    }

    /**
     * This clickable span will observe clicks for the TextView rendered
     */
    private class TextViewClickableSpan extends ClickableSpan {
        private int linkPosition;

        public TextViewClickableSpan(int position) {
            this.linkPosition = position;
        }

        @Override
        public void onClick(View widget) {
            // Clicks that arrive before a subscriber is set are dropped.
            if (clickLinkSubscriber != null) {
                clickLinkSubscriber.onNext(linkPosition);
            }
        }
    }
}
