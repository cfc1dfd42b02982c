/*
 * Single-argument callback returning nothing, for lambda-style hooks.
 */
package com.vallenix.android.helper.function;

public interface Consumer<T> {
    void accept(T obj);
}
