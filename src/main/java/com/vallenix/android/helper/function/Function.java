/*
 * Single-argument function mapping a value to a result.
 */
package com.vallenix.android.helper.function;

public interface Function<T, R> {
    R apply(T obj);
}
