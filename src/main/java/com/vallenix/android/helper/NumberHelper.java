/*
 * Splits doubles and floats into whole and fractional integer parts, joins them back, reads the
 * locale's decimal separator and rounds half-up.
 */
package com.vallenix.android.helper;

import androidx.core.util.Pair;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberHelper {
    public static Pair<Integer, Integer> separateDecimalNumber(float number, int decimalPoints) {
        final int beforeDecimal = (int) number;
        double afterDecimal = number - beforeDecimal;
        afterDecimal *= Math.pow(10, decimalPoints);

        return new Pair<>(beforeDecimal, (int) afterDecimal);
    }

    /**
     * Both parts truncate toward zero: (3.756, 2) gives (3, 75) and (-2.5, 1) gives (-2, -5).
     */
    public static Pair<Integer, Integer> separateDecimalNumber(double number, int decimalPoints) {
        final int beforeDecimal = (int) number;
        final int afterDecimal = (int) ((number - (double) beforeDecimal) * Math.pow(10, decimalPoints));

        return new Pair<>(beforeDecimal, afterDecimal);
    }

    public static double joinDecimalNumber(Integer beforeDecimal, Integer afterDecimal) {
        // The scale comes from the digit count of afterDecimal, so (3, 75) gives 3.75 and (3, 5)
        // gives 3.5; a negative afterDecimal subtracts, so (-2, -5) gives -2.5.
        final int lengthOfAfterDecimal = Integer.toString(Math.abs(afterDecimal)).length();
        double withPoints = afterDecimal.doubleValue() / Math.pow(10, lengthOfAfterDecimal);
        withPoints += beforeDecimal.doubleValue();
        return withPoints;
    }

    public static String getDecimalSeparator() {
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        return String.valueOf(symbols.getDecimalSeparator());
    }

    public static double roundDecimalWithNthPlaces(double value, int places) {
        // Rounds the exact binary value of the double half-up; for example, 1.25 with 1 place
        // becomes 1.3.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }
}
