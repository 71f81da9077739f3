/*
 * Event that signals its source object changed; it carries nothing beyond the source.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.util.EventObject;

public class ObjectChangeEvent extends EventObject
{
	//~ Constructors ---------------------------------------------------------------------------

	public ObjectChangeEvent(Object source)
	{
		super(source);
	}
}
