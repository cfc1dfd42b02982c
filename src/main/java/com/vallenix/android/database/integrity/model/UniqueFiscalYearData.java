/*
 * Counts how many times a fiscal year value occurs, via year and occurrences.
 */
package com.vallenix.android.database.integrity.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class UniqueFiscalYearData {
    int year;
    int occurrences;
}
