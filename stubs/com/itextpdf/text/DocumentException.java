// Stand-in for iText's com.itextpdf.text.DocumentException (iText is AGPL, not used): the checked form of
// OpenPDF's unchecked com.lowagie.text.DocumentException.
package com.itextpdf.text;

public class DocumentException extends Exception {
    public DocumentException(Exception cause) {
        super(cause);
    }
}
