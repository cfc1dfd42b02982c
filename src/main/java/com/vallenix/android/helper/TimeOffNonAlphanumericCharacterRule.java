/*
 * A vt-password character rule that counts how many characters from NON_ALPHA_CHARACTERS a
 * password contains and requires at least the number passed to the constructor. Its character-type
 * label is a string resource filled with those characters separated by spaces, and UiHelper
 * matches that label in validator messages.
 */
package com.vallenix.android.helper;

import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;

import edu.vt.middleware.password.AbstractCharacterRule;
import edu.vt.middleware.password.Password;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

public class TimeOffNonAlphanumericCharacterRule extends AbstractCharacterRule
{
    public static final List NON_ALPHA_CHARACTERS  = Arrays.asList("!", "-", "+", "@", "#", "$", "%", "_", "^", "&", "*", "(", ")", "=", "~", "?");

    /**
     * Built when the class loads from the application context's resources, so that context must
     * already be available the first time this class is used.
     */
    public static final String CHARACTER_TYPE_FOR_TIME_OFF = MessageFormat.format(TimeOffApplication.getContext().getString(R.string.non_alpha_character_type_for_message), StringUtils.join(NON_ALPHA_CHARACTERS, " "));

    public TimeOffNonAlphanumericCharacterRule(int n) {
        setNumberOfCharacters(n);
    }

    @Override
    public String getValidCharacters() {
        // The valid characters are the listed symbols concatenated with no separator.
        return StringUtils.join(NON_ALPHA_CHARACTERS, "");
    }

    @Override
    protected int getNumberOfCharacterType(final Password password)
    {
        return getNumberOfTimeOffNonAlpha(password);
    }

    private int getNumberOfTimeOffNonAlpha(final Password password)
    {
        // The counting is delegated to StringUtils, which uses a regex character class built from
        // the same list.
        return StringUtils.getNumberOfTimeOffNonAlpha(password.toString());
    }

    @Override
    protected String getCharacterType()
    {
        return CHARACTER_TYPE_FOR_TIME_OFF;
    }
}
