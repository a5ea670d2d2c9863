/*
 * Robolectric shadow for android.util.Xml.parse(Reader, ContentHandler). It builds a JDK SAX
 * reader and feeds the whole input to the handler the caller gave, so the handler gets the same
 * callbacks it would on a device.
 */
package com.dalvezo.host;

import android.util.Xml;

import java.io.Reader;

import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** Xml.parse on the JDK's namespace-aware SAX parser (the host lacks the native Expat parser). */
@Implements(Xml.class)
public class JdkXml {
	@Implementation
	public static void parse(Reader in, ContentHandler contentHandler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes SAX report local names and namespace URIs in the handler's
		// element callbacks.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(contentHandler);
		reader.parse(new InputSource(in));
	}
}
