// Stand-in for iText's com.itextpdf.text.PageSize (iText is AGPL, not used): OpenPDF's page sizes.
package com.itextpdf.text;

import com.lowagie.text.Rectangle;

public final class PageSize {
    public static final Rectangle LETTER = com.lowagie.text.PageSize.LETTER;

    private PageSize() {
    }
}
