/*
 * Pairs a fiscal year with the one recorded before it, both as ints.
 */
package com.vallenix.android.database.integrity.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class FiscalYearPair {
    int lastFiscalYear;
    int currentFiscalYear;
}
