package com.hp.mwlabs.tools.integration.fw.codegen;

import java.util.Set;

/**
 * Shared registry reached through static methods. getDefault supplies a single instance.
 */
public class AttributeChangeListenerSupport
{
	//~ Instance fields ------------------------------------------------------------------------

	private Set m_listeners = null;
	private static AttributeChangeListenerSupport m_default = null;

	//~ Methods --------------------------------------------------------------------------------

	public static synchronized void addAttributeChangeListener(AttributeChangeListener listener)
	{
	}

	public static synchronized void removeAttributeChangeListener()
	{
	}

	public static void fireAttributeChangeEvent(Object src, Object oldAttr, Object newAttr)
	{
	}

	public static AttributeChangeListenerSupport getDefault()
	{
		// Created on the first call and reused by every later call.
		if(m_default == null)
		{
			m_default = new AttributeChangeListenerSupport();
		}

		return m_default;
	}
}
