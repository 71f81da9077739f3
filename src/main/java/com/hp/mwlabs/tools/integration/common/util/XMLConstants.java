/*
 * Holds shared string fragments for building XML text by concatenation: tag delimiters, comment
 * markers, escaped angle brackets, line endings and the two halves of the XML declaration.
 */
package com.hp.mwlabs.tools.integration.common.util;

public interface XMLConstants
{
	/* This file contains commonly used constants for generating valid XML
	   code */
	public static final String ENTITY_OPEN       = "<";
	public static final String ENTITY_CLOSE      = ">";
	public static final String ENTITY_OPEN_END   = "</";
	public static final String ENTITY_END        = "/>";
	public static final String COMMENT_START     = "<!--";
	public static final String COMMENT_END       = "-->";
	public static final String LESS_THAN         = "&lt;";
	public static final String GREATER_THAN      = "&gt;";
	/**
	 * LF is carriage return plus line feed, while NL is a line feed alone.
	 */
	public static final String LF                = "\r\n";
	public static final String NL                = "\n";
	/**
	 * This ends just after the quote that opens the version value, so a caller appends the version
	 * number and then XML_HEADER_END.
	 */
	public static final String XML_HEADER_START  = "<?xml version=\"";
	public static final String XML_HEADER_END    = "\"?>";
}
