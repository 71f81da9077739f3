/*
 * Records an attribute's value before and after a change.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

public class AttributeChangeEvent
{
	//~ Instance fields ------------------------------------------------------------------------

	private Object m_oldAttribute;
	private Object m_newAttribute;

	//~ Constructors ---------------------------------------------------------------------------

	public AttributeChangeEvent(Object src, Object oldAttribute, Object newAttribute)
	{
		// The src argument is not stored, so only the two values can be read back.
		m_oldAttribute = oldAttribute;
		m_newAttribute = newAttribute;
	}

	//~ Methods --------------------------------------------------------------------------------

	public Object getOldAttribute()
	{
		return m_oldAttribute;
	}

	public Object getNewAttribute()
	{
		return m_newAttribute;
	}
}
