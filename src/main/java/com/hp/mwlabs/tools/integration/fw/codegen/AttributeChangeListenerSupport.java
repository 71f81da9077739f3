/*
 * Keeps one process-wide set of AttributeChangeListener callbacks inside a lazily created default
 * instance, which the static methods reach. Adding and clearing run under the class lock. Firing
 * copies the set under that same lock and then calls each listener outside it, so a listener may
 * change the set without disturbing the loop in progress.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.util.HashSet;
import java.util.Set;

public class AttributeChangeListenerSupport
{
	//~ Instance fields ------------------------------------------------------------------------

	private Set m_listeners = null;
	private static AttributeChangeListenerSupport m_default = null;

	//~ Methods --------------------------------------------------------------------------------

	public static synchronized void addAttributeChangeListener(AttributeChangeListener listener)
	{
		// The set is a HashSet, so adding the same listener twice still gives only one call per
		// fire.
		listeners().add(listener);
	}

	public static synchronized void removeAttributeChangeListener()
	{
		// Takes no argument and empties the whole set, removing every registered listener.
		listeners().clear();
	}

	public static void fireAttributeChangeEvent(Object src, Object oldAttr, Object newAttr)
	{
		Object[] listeners;

		synchronized(AttributeChangeListenerSupport.class)
		{
			// A snapshot is taken so that listeners run without holding the lock.
			listeners = listeners().toArray();
		}

		// The src, old and new values are not passed on, because attributeChanged takes no
		// arguments.
		for(int i = 0; i < listeners.length; i++)
		{
			((AttributeChangeListener) listeners[i]).attributeChanged();
		}
	}

	public static AttributeChangeListenerSupport getDefault()
	{
		if(m_default == null)
		{
			m_default = new AttributeChangeListenerSupport();
		}

		return m_default;
	}

	/**
	 * The default instance's set, made when first needed.
	 */
	private static Set listeners()
	{
		if(getDefault().m_listeners == null)
		{
			getDefault().m_listeners = new HashSet();
		}

		return getDefault().m_listeners;
	}
}
