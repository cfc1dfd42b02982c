/*
 * Callback taking two values and returning nothing, for lambda-style hooks.
 */
package com.vallenix.android.helper.function;

public interface BiConsumer<T1, T2> {
    void accept(T1 obj, T2 obj2);
}
