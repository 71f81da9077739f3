/*
 * Event naming the generated object that listeners are told about, with the sender as its
 * EventObject source.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.util.EventObject;

public class CodeGenerationEvent extends EventObject
{
	//~ Instance fields ------------------------------------------------------------------------

	protected IGeneratedObject m_generatedObject;

	//~ Constructors ---------------------------------------------------------------------------

	public CodeGenerationEvent(Object source, IGeneratedObject object)
	{
		// EventObject throws IllegalArgumentException on a null source.
		super(source);
		m_generatedObject = object;
	}

	//~ Methods --------------------------------------------------------------------------------

	public IGeneratedObject getGeneratedObject()
	{
		return m_generatedObject;
	}
}
