/*
 * Stateless string helpers used by the report and UI code: null-safe checks, pluralization through
 * the Evo Inflector English class, decimal formatting to one or two places, capitalization, name
 * splitting, joining, and counting the password rule's special characters. The Double pluralizing
 * overloads round the count to an int only to choose singular or plural, then prefix the unrounded
 * count formatted to one or two decimals. REGEX_NON_ALPHA is the only derived state; it is built
 * once at class load from TimeOffNonAlphanumericCharacterRule.NON_ALPHA_CHARACTERS using join.
 */
package com.vallenix.android.helper;

import androidx.core.util.Pair;

import com.vallenix.android.TimeOffApplication;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.atteo.evo.inflector.English;

public class StringUtils
{
    // nullsafe string operations
    public static final String EMPTY = "";

    /**
     * Character class of the rule's characters, each escaped so that none reads as a range; used by
     * getNumberOfTimeOffNonAlpha.
     */
    private static final String REGEX_NON_ALPHA = "[\\"+ StringUtils.join(TimeOffNonAlphanumericCharacterRule.NON_ALPHA_CHARACTERS,"\\") + "]";

    public static boolean stringIsNullOrEmpty(String string)
    {
        return string == null || string.isEmpty();
    }

    public static boolean stringValueIsNullOrEmpty(Object inputObject)
    {
        // A non-null object is judged by its String.valueOf text, so an object whose toString
        // returns "" also counts as empty.
        String string = (inputObject == null ? null : String.valueOf(inputObject));
        return stringIsNullOrEmpty(string);
    }

    public static boolean equalsIgnoreCase(String a, String b)
    {
        // Two nulls are equal; null against a non-null value is false in either argument order.
        return (a == null && b == null) || (a != null && a.equalsIgnoreCase(b));
    }

    /**
     * Matches may overlap because each search restarts one character after the last hit, e.g.
     * "aaa" searched for "aa" yields [0, 1].
     */
    public static List<Integer> findAllIndexes(String haystack, String needle)
    {
        List<Integer> indexes = new LinkedList<>();
        int index = haystack.indexOf(needle);

        while (index >= 0)
        {
            indexes.add(index);
            // The length check ends the loop for an empty needle, which matches at every position
            // including the end: "ab" searched for "" yields [0, 1, 2].
            index = index < haystack.length() ? haystack.indexOf(needle, index + 1) : -1;
        }

        return indexes;
    }

    public static String pluralize(String string)
    {
        return English.plural(string);
    }

    /**
     * A null count returns the word unchanged; otherwise the inflector chooses the form from the
     * count, e.g. (3, "day", true) gives "3 days".
     */
    public static String pluralize(Integer count, Object singularObject, boolean prefixNumber)
    {
        String singular = String.valueOf(singularObject);
        if (count == null)
        {
            return singular;
        }
        else if (prefixNumber)
        {
            return String.format(Locale.getDefault(), "%d %s", count, English.plural(singular, count));
        }
        else
        {
            return English.plural(singular, count);
        }
    }

    public static String pluralize(Integer count, Object singularObject)
    {
        return pluralize(count, singularObject, true);
    }

    public static String pluralize(Double count, Object singularObject, boolean prefixNumber)
    {
        // Rounding only decides the word form, so 1.4 keeps the singular word ("1.4 day") while
        // 1.5 rounds to 2 and takes the plural.
        String pluralizedWord = pluralize(count == null ? null : (int)Math.round(count), singularObject, false);

        if (count != null && prefixNumber)
        {
            return String.format(Locale.getDefault(), "%s %s", doubleToString(count), pluralizedWord);
        }
        else
        {
            return pluralizedWord;
        }
    }
    public static String pluralizeDoubleToStringWithTwoAfterComa(Double count, Object singularObject)
    {
        return pluralizeDoubleToStringWithTwoAfterComa(count, singularObject, true);
    }

    public static String pluralizeDoubleToStringWithTwoAfterComa(Double count, Object singularObject, boolean prefixNumber)
    {
        // The number keeps up to two decimals and drops trailing zeros, e.g. 2.0 prints "2 ..."
        // and 0.5 rounds to 1 for the word, giving "0.5" followed by the singular word.
        String pluralizedWord = pluralize(count == null ? null : (int)Math.round(count), singularObject, false);

        if (count != null && prefixNumber)
        {
            return String.format(Locale.getDefault(), "%s %s", doubleToStringWithTwoAfterComma(count), pluralizedWord);
        }
        else
        {
            return pluralizedWord;
        }
    }

    public static String getStringResource(int stringRes)
    {
        return TimeOffApplication.getContext().getString(stringRes);
    }

    public static String capitalize(Object inputObject)
    {
        // Null input returns null rather than EMPTY, so callers must handle both.
        if (inputObject == null)
        {
            return null;
        }
        String inputString = String.valueOf(inputObject);
        if (inputString.isEmpty())
        {
            return EMPTY;
        }
        else
        {
            // Only the first character is upper-cased and the rest lower-cased, e.g. "DAY" becomes
            // "Day" and "hOURS" becomes "Hours".
            return inputString.substring(0, 1).toUpperCase() + inputString.substring(1).toLowerCase();
        }
    }

    public static String capitalize(int stringRes)
    {
        return capitalize(getStringResource(stringRes));
    }

    public static String[] toStringArray(List list)
    {
        return (String[])list.toArray(new String[list.size()]);
    }

    public static String doubleToString(double value)
    {
        // "#.#" keeps at most one decimal and drops a trailing zero, rounding half up: 2.25 prints
        // "2.3" and 3.0 prints "3"; the decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#.#");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    public static String doubleToStringWithTwoAfterComma(double value)
    {
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    public static Pair<String, String> getNameAndLastnameFromCompleteName(String completeName)
    {
        // The first whitespace token is the first name, and everything after it plus one separator
        // character is the last name, e.g. "Ann Lee Smith" gives ("Ann", "Lee Smith"). A
        // single-word name has nothing past that character, so hasFirstAndLastName should be
        // checked first.
        StringTokenizer st = new StringTokenizer(completeName);
        String firstName = st.nextToken();
        String lastName = completeName.substring(firstName.length() + 1 );

        return new Pair<String, String>(firstName, lastName);
    }

    public static boolean hasFirstAndLastName(String completeName)
    {
        StringTokenizer st = new StringTokenizer(completeName);
        // True when there are at least two whitespace-separated tokens.
        return st.countTokens() >= 2;
    }

    // counts how many non-alphabetical characters are there in the string
    public static int getNumberOfTimeOffNonAlpha(String inputString)
    {
        // Removing every listed special character and comparing lengths gives the count, e.g.
        // "a!b##" loses three characters and returns 3.
        String cleaned = inputString.replaceAll(REGEX_NON_ALPHA, "");
        return inputString.length() - cleaned.length();
    }

    public static String join(Iterable<?> iterable, String separator) {
        if (iterable == null) {
            return null;
        }
        return join(iterable.iterator(), separator);
    }

    /**
     * With two or more elements, null elements print nothing but still get their separator, so
     * ["a", null, "b"] joined by "," gives "a,,b"; a null separator joins with nothing.
     */
    public static String join(Iterator<?> iterator, String separator) {

        if (iterator == null) {
            return null;
        }
        if (!iterator.hasNext()) {
            return "";
        }
        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return first.toString();
        }

        // two or more elements
        StringBuilder buf = new StringBuilder(256); // Java default is 16, probably too small
        if (first != null) {
            buf.append(first);
        }

        while (iterator.hasNext()) {
            if (separator != null) {
                buf.append(separator);
            }
            Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
        }

        return buf.toString();
    }
}
