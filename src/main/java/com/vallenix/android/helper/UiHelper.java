/*
 * Static Android UI helpers: a Play Services check, spinner and empty-field checks, red marking of
 * empty fields, HTML and MessageFormat escaping, teal recoloring of span-wrapped text, password
 * validation with a strength bar and hint text, and ellipsis detection returned as an RxJava
 * Single. On the password path, getPasswordRuleList builds one shared rule list lazily, every
 * validator is built from that list, setProgressStrengthForContentLoadingProgressBar maps the
 * error count to one of four bar levels, and setPasswordInfoFields uses the result to pick a hint
 * message. The ellipsis checks answer at once if the view is already laid out, or else on its next
 * global layout pass.
 */
package com.vallenix.android.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.Layout;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.model.Tenant;
import com.vallenix.android.model.TenantType;
import com.vallenix.android.ui.formcells.TextInputField;

import edu.vt.middleware.password.CharacterCharacteristicsRule;
import edu.vt.middleware.password.DigitCharacterRule;
import edu.vt.middleware.password.IllegalCharacterRule;
import edu.vt.middleware.password.LengthRule;
import edu.vt.middleware.password.LowercaseCharacterRule;
import edu.vt.middleware.password.Password;
import edu.vt.middleware.password.PasswordData;
import edu.vt.middleware.password.PasswordValidator;
import edu.vt.middleware.password.Rule;
import edu.vt.middleware.password.RuleResult;
import edu.vt.middleware.password.UppercaseCharacterRule;

import io.reactivex.Single;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

public class UiHelper
{
    private final static int MIN_PASS_LENGTH = 6;

    /**
     * Compared with the error code of the first failing rule detail, to tell a password that is
     * too long apart from other failures.
     */
    public static final String TOO_LONG ="TOO_LONG";

    private final static AtomicInteger NEXT_GENERATED_ID = new AtomicInteger(1);

    public static boolean checkGooglePlayServicesAndShowAlertIfNeeded(final Activity activity)
    {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode == ConnectionResult.SUCCESS)
        {
            return true;
        }
        else
        {
            // The error dialog is shown only for errors the user can resolve; the method returns
            // false either way.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
            {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 0).show();
            }
            return false;
        }
    }

    public static <T> T getSpinnerValue(Spinner spinner, ArrayAdapter<T> adapter)
    {
        return adapter.getItem(spinner.getSelectedItemPosition());
    }

    public static boolean thereIsAnEmptyEditTextField(List<EditText> editTexts)
    {
        // True when at least one field's text is empty.
        return Stream.of(editTexts).map(EditText::getText).map(CharSequence::toString).filter(StringUtils::stringIsNullOrEmpty).count() > 0;
    }

    public static boolean thereIsAnEmptyTextInputField(List<TextInputField> textInputFields)
    {
        return Stream.of(textInputFields).map(TextInputField::getText).filter(StringUtils::stringIsNullOrEmpty).count() > 0;
    }

    public static void colorEmptyTextInputFields(List<TextInputField> textInputFields)
    {
        Stream.of(textInputFields).filter(field -> StringUtils.stringIsNullOrEmpty(field.getText())).forEach(TextInputField::setErrorLineColor);
    }

    public static void colorEmptyEditTextFields(List<EditText> editTexts)
    {
        Stream.of(editTexts)
                .filter(editText -> StringUtils.stringIsNullOrEmpty(editText.getText().toString()))
                .forEach(editText -> editText.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN));
    }

    public static String escapeHtml(String input)
    {
        return input == null ? null : Html.escapeHtml(input);
    }

    public static String escapeMessageFormat(String input)
    {
        // Wrapping each brace in single quotes makes MessageFormat print it literally, e.g. "{x}"
        // becomes "'{'x'}'".
        return input == null ? null : input.replace("{", "'{'").replace("}", "'}'");
    }

    public static String applyHtmlInlineGrouping(String string) {
        return "<span>" + string + "</span>";
    }

    public static String changeHtmlInlineGroupingForColor(String string) {

        // Each span pair added by applyHtmlInlineGrouping becomes a font tag in the app's teal
        // color.
        return string.replaceAll("<span>", "<font color=\"" + ColorHelper.getResourceColorHexString(R.color.appTeal) + "\">")
                .replaceAll("</span>", "</font>");
    }


    private static List<Rule> passwordRuleList;
    public static List<Rule> getPasswordRuleList() {

        // The list is built once on first use and the same instance is returned to every later
        // caller.
        if (passwordRuleList == null) {

            LengthRule lengthRule = new LengthRule(MIN_PASS_LENGTH, 20);
            LowercaseCharacterRule lowercaseCharacterRule = new LowercaseCharacterRule();
            UppercaseCharacterRule uppercaseCharacterRule = new UppercaseCharacterRule();
            DigitCharacterRule digitCharacterRule;
            CharacterCharacteristicsRule characterCharacteristicsRule = new CharacterCharacteristicsRule();
            TimeOffNonAlphanumericCharacterRule timeOffNonAlphanumericCharacterRule = new TimeOffNonAlphanumericCharacterRule(1);
            // The characteristics rule holds two child rules, at least one listed special
            // character and a digit, and these same two instances are also added to the top-level
            // list below.
            characterCharacteristicsRule.getRules().add(timeOffNonAlphanumericCharacterRule);
            digitCharacterRule = new DigitCharacterRule();
            characterCharacteristicsRule.getRules().add(digitCharacterRule);
            // Any of these punctuation characters makes the password invalid.
            IllegalCharacterRule illegalCharacterRule = new IllegalCharacterRule("`\\[{]}|;:'\"<,>./".toCharArray());
            // Seven rules in total; this size feeds the strength percentage.
            passwordRuleList = Arrays.asList(lengthRule, lowercaseCharacterRule, uppercaseCharacterRule, digitCharacterRule, characterCharacteristicsRule, timeOffNonAlphanumericCharacterRule, illegalCharacterRule);
        }

        return passwordRuleList;
    }

    public static PasswordValidator getPasswordValidator() {

        return new PasswordValidator(getPasswordRuleList());
    }

    // this will calculate and set progress strength for ContentLoadingProgressBar according to password validation result,
    // and also colorize it with different colors, so it also returns validation result which can be used calculate other data and fill up other fields if needed (if (result.isValid() then do something))
    public static RuleResult setProgressStrengthForContentLoadingProgressBar(ContentLoadingProgressBar progressBar, String password) {

        PasswordData passwordData = new PasswordData(new Password(password));
        final RuleResult result = getPasswordValidator().validate(passwordData);
        // Each error message counts once toward the score.
        int validationErrorsCount = getPasswordValidator().getMessages(result).size();
        // With seven rules the denominator is 9: no errors gives 100, 3 errors give 6*100/9 = 66,
        // 4 give 55, and 8 give 11.
        int ruleListPlusTwoSpecial = getPasswordRuleList().size() + 2;
        int progressCalculatedPercent = (ruleListPlusTwoSpecial - (validationErrorsCount)) * 100 / ruleListPlusTwoSpecial;

        Context context = TimeOffApplication.getContext();

        // Levels: below 20 shows an empty transparent bar, below 66 a red third, below 100 a
        // yellow two-thirds, and only 100 (no errors) a full green bar.
        if (progressCalculatedPercent < 20) {
            progressBar.getProgressDrawable().setColorFilter(
                    context.getResources().getColor(R.color.transparent), PorterDuff.Mode.SRC_IN);
            progressBar.setProgress(0);
        } else if (progressCalculatedPercent < 66) {
            progressBar.getProgressDrawable().setColorFilter(
                    context.getResources().getColor(R.color.warningRed), PorterDuff.Mode.SRC_IN);
            progressBar.setProgress(33);
        } else if (progressCalculatedPercent < 100){
            progressBar.getProgressDrawable().setColorFilter(
                    context.getResources().getColor(R.color.yellow), PorterDuff.Mode.SRC_IN);
            progressBar.setProgress(66);
        } else {
            progressBar.getProgressDrawable().setColorFilter(
                    context.getResources().getColor(R.color.greenSuccess), PorterDuff.Mode.SRC_IN);
            progressBar.setProgress(100);
        }
        return result;
    }

    public static void setPasswordInfoFields(String password, ContentLoadingProgressBar progressBar, TextView passwordInfoTextView) {

        RuleResult result = setProgressStrengthForContentLoadingProgressBar(progressBar, password);

        // A valid password always shows the strong-password text in green.
        if (result.isValid()) {
            passwordInfoTextView.setText(R.string.strong_password);
            passwordInfoTextView.setTextColor(getResources().getColor(R.color.greenSuccess));
        } else if (password.length() > MIN_PASS_LENGTH && !Objects.equals(result.getDetails().get(0).getErrorCode(), UiHelper.TOO_LONG) ) {

            String message = getPasswordValidator().getMessages(result).get(0);
            // The library's message for the special-character rule contains the rule's type label;
            // it is replaced with a resource message that lists the allowed characters separated
            // by spaces.
            if (message.contains(TimeOffNonAlphanumericCharacterRule.CHARACTER_TYPE_FOR_TIME_OFF)) {
                passwordInfoTextView.setText(MessageFormat.format(TimeOffApplication.getContext().getString(R.string.error_password_not_contain_non_alphha_characters), StringUtils.join(TimeOffNonAlphanumericCharacterRule.NON_ALPHA_CHARACTERS, " ")));
            } else {
                passwordInfoTextView.setText(getPasswordValidator().getMessages(result).get(0));
            }

            passwordInfoTextView.setTextColor(getResources().getColor(R.color.grayDark));
        } else if (Objects.equals(result.getDetails().get(0).getErrorCode(), UiHelper.TOO_LONG)) { // if it's too long, show it right away
            passwordInfoTextView.setText(getPasswordValidator().getMessages(result).get(0));
            passwordInfoTextView.setTextColor(getResources().getColor(R.color.warningRed));
        } else {
            // Short invalid passwords clear the hint instead of showing an error.
            passwordInfoTextView.setText("");
        }
    }

    private static Resources getResources() {

        return TimeOffApplication.getContext().getResources();
    }
    public static RuleResult passwordValidationResult(String password) {

        PasswordData passwordData = new PasswordData(new Password(password));
        return getPasswordValidator().validate(passwordData);
    }


    public static Single<Boolean> isEllipsizedTextView(TextView textView) {

        // If the view already has a layout, the answer is computed now and emitted at once.
        if (textView.getLayout() != null)
            return Single.just(isEllipsized(textView));

        return afterNextLayout(textView, () -> isEllipsized(textView));

    }

    public static Single<Boolean> isEllipsizedTextView(TextView textView, TextView anotherTextView) {

        // Only the first view's layout decides whether to answer now or after its next layout; the
        // second view is checked at that same moment.
        if (textView.getLayout() != null)
            return Single.just(isEllipsized(textView) || isEllipsized(anotherTextView));

        return afterNextLayout(textView, () -> isEllipsized(textView) || isEllipsized(anotherTextView));

    }

    /**
     * Answers once, on the view's next global layout pass; the listener is removed then, or when
     * the subscriber disposes first.
     */
    private static Single<Boolean> afterNextLayout(TextView textView, BooleanSupplier answer) {
        return Single.create( emitter -> {
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before emitting, so it answers exactly once even
                    // though global layout passes repeat.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    emitter.onSuccess(answer.getAsBoolean());
                }
            };
            textView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            // Disposing before the layout pass removes the listener, so no emission is attempted
            // afterwards.
            emitter.setCancellable(() -> textView.getViewTreeObserver().removeOnGlobalLayoutListener(listener));
        });
    }

    /**
     * This method will determine whether or not a given {@link TextView} is actually ellipsizing any content within itself.
     * @param textView an instance of {@link TextView} to check for ellipsizing
     * @return {@code true} if the parameter text view is ellipsizing text within itself, otherwise {@code false}
     */
    private static boolean isEllipsized(TextView textView)
    {
        Layout layout = textView.getLayout();

        if (layout != null)
        {
            int lines = layout.getLineCount();
            // Only the last line's ellipsis count is checked.
            if(lines > 0)
                if(layout.getEllipsisCount(lines - 1) > 0)
                    return true;
        }

        return false;
    }

    public static String getDomainNameForTenant(Tenant tenant) {

        // Business tenants show their alias; any other tenant type shows the localized "personal"
        // string.
        return (tenant.getTenantType() == TenantType.BUSINESS) ? tenant.getTenantAlias() : TimeOffApplication.getContext().getString(R.string.personal);
    }
}
