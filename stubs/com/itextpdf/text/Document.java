// Stand-in for iText's com.itextpdf.text.Document (iText is AGPL, not used): an OpenPDF document.
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {
}
