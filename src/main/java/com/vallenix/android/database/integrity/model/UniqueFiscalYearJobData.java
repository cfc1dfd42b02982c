/*
 * Groups a job id with its fiscal years recorded as duplicated, each with its occurrence count.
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
public class UniqueFiscalYearJobData {

    String jobId;
    List<UniqueFiscalYearData> duplicatedYears;

}
