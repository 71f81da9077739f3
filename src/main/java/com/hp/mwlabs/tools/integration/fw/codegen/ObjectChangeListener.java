/*
 * Defines a callback that receives an ObjectChangeEvent when an object it watches changes.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.util.EventListener;

public interface ObjectChangeListener extends EventListener
{
	//~ Methods --------------------------------------------------------------------------------

	public void objectChanged(ObjectChangeEvent evt);
}
