/*
 * Maps each report format to the view ID of its radio button, so a checked button ID can be turned
 * back into a format.
 */
package com.vallenix.android.ui.reports;

import com.annimon.stream.Stream;
import com.vallenix.android.R;

public enum ReportOption {
    PDF(R.id.pdf_report_radio),
    EXCEL(R.id.excel_report_radio),
    HTML(R.id.html_radio),
    PLAIN_TEXT(R.id.plain_text_radio);

    private final int reportOption;

    ReportOption(int reportOption) {
        this.reportOption = reportOption;
    }

    /**
     * Searches the four values in declaration order and returns the first whose ID matches. Any
     * unknown ID gives null, which callers must handle.
     */
    public static ReportOption getOption(int option) {
        return Stream.of(ReportOption.values())
                .filter(op -> op.reportOption == option)
                .findFirst()
                .orElse(null);
    }
}
