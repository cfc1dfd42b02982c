/*
 * Two-argument function returning a result, for lambda-style transformations.
 */
package com.vallenix.android.helper.function;

public interface BiFunction<T1, T2, R> {
    R apply(T1 obj, T2 obj2);
}
