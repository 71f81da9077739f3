/*
 * Defines a callback that is notified, with no arguments, of an attribute change.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

public interface AttributeChangeListener
{
	//~ Methods --------------------------------------------------------------------------------

	public void attributeChanged();
}
