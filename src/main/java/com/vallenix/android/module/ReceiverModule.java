/*
 * Dagger module with no providers, so including it adds no bindings.
 */
package com.vallenix.android.module;

import dagger.Module;

@Module
public class ReceiverModule {
}
