/*
 * Holds a value of any type together with an allowed number range, a decimal flag and a list of
 * custom decimals, and supplies a default range when none was given.
 */
package com.vallenix.android.ui.formcells.commons;

import androidx.core.util.Pair;

import java.util.List;

import lombok.Data;

@Data
public class NumberAndTextItem <T> {

    private static final int DEFAULT_MIN_VALUE = 1;
    private static final int DEFAULT_MAX_VALUE = 999;

    T item;
    Pair<Integer,Integer> numbersRange;
    boolean decimal;
    List<Integer> customDecimals;

    public NumberAndTextItem(T item, Pair<Integer,Integer> numbersRange, boolean decimal, List<Integer> customDecimals) {
        this.item = item;
        this.numbersRange = numbersRange;
        this.decimal = decimal;
        this.customDecimals = customDecimals;
    }

    /**
     * Each call returns a new (1, 999) pair while the stored range is null. Because this getter is
     * written by hand, Lombok does not generate its own.
     */
    public Pair<Integer, Integer> getNumbersRange() {
        return numbersRange == null ? new Pair<>(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE) : numbersRange;
    }
}
