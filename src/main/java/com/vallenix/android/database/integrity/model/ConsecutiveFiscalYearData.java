/*
 * Groups a job id with the fiscal-year pairs recorded as not consecutive for it.
 */
package com.vallenix.android.database.integrity.model;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ConsecutiveFiscalYearData {
    String jobId;
    List<FiscalYearPair> nonConsecutiveFiscalYears;
}
