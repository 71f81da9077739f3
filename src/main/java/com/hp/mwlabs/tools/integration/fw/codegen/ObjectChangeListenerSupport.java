package com.hp.mwlabs.tools.integration.fw.codegen;

import java.util.Set;

/**
 * Shared registry reached through static methods. getDefault supplies a single instance.
 */
public class ObjectChangeListenerSupport
{
	//~ Instance fields ------------------------------------------------------------------------

	private Set m_listeners = null;
	private static ObjectChangeListenerSupport m_default;

	//~ Methods --------------------------------------------------------------------------------

	public static synchronized void addObjectChangeListener(ObjectChangeListener listener)
	{
	}

	public static synchronized void removeObjectChangeListener(ObjectChangeListener listener)
	{
	}

	public static void fireObjectChangeEvent(ObjectChangeEvent evt)
	{
	}

	public static ObjectChangeListenerSupport getDefault()
	{
		// Created on the first call and reused by every later call.
		if(m_default == null)
		{
			m_default = new ObjectChangeListenerSupport();
		}

		return m_default;
	}
}
