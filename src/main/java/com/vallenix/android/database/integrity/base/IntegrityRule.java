/*
 * Contract for a single integrity check returning its IntegrityResult.
 */
package com.vallenix.android.database.integrity.base;

public interface IntegrityRule {
    IntegrityResult check();
}
