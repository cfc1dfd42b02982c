// Stand-in for iText's com.itextpdf.tool.xml.XMLWorkerHelper (iText is AGPL, not used): the XHTML body is parsed by
// OpenPDF's HTMLWorker into the document, which the writer is already listening to. The <head> (title, style) is
// not page content and is skipped. Document errors come out as IOException.
package com.itextpdf.tool.xml;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;
import com.lowagie.text.DocumentException;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.html.simpleparser.HTMLWorker;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

public final class XMLWorkerHelper {
    private static final XMLWorkerHelper INSTANCE = new XMLWorkerHelper();

    private XMLWorkerHelper() {
    }

    public static XMLWorkerHelper getInstance() {
        return INSTANCE;
    }

    public void parseXHtml(PdfWriter writer, Document doc, Reader in) throws IOException {
        try {
            new BodyWorker(doc).parse(in);
        } catch (DocumentException | ExceptionConverter e) {
            throw new IOException(e);
        }
    }

    private static final class BodyWorker extends HTMLWorker {
        private int inHead;

        BodyWorker(Document doc) {
            super(doc);
        }

        @Override
        public void startElement(String tag, Map<String, String> attributes) {
            if ("head".equalsIgnoreCase(tag)) inHead++;
            else if (inHead == 0) super.startElement(tag, attributes);
        }

        @Override
        public void endElement(String tag) {
            if ("head".equalsIgnoreCase(tag)) inHead--;
            else if (inHead == 0) super.endElement(tag);
        }

        @Override
        public void text(String text) {
            if (inHead == 0) super.text(text);
        }
    }
}
