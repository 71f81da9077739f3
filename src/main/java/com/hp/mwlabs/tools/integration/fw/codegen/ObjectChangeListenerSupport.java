/*
 * Keeps one process-wide set of ObjectChangeListener callbacks inside a lazily created default
 * instance, used only through static methods. Adding and removing hold the class lock. Firing
 * copies the set under the same lock and then notifies each listener outside it, so a listener may
 * change registrations while an event is being delivered.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.util.HashSet;
import java.util.Set;

public class ObjectChangeListenerSupport
{
	//~ Instance fields ------------------------------------------------------------------------

	private Set m_listeners = null;
	private static ObjectChangeListenerSupport m_default;

	//~ Methods --------------------------------------------------------------------------------

	public static synchronized void addObjectChangeListener(ObjectChangeListener listener)
	{
		// Being a HashSet, the set keeps one entry per listener, even when the same listener is
		// added more than once.
		listeners().add(listener);
	}

	public static synchronized void removeObjectChangeListener(ObjectChangeListener listener)
	{
		// Removal matches by equals and does nothing for a listener that is absent.
		listeners().remove(listener);
	}

	public static void fireObjectChangeEvent(ObjectChangeEvent evt)
	{
		Object[] listeners;

		synchronized(ObjectChangeListenerSupport.class)
		{
			// Delivery works on this copy, so changes to the set during the loop affect only later
			// events.
			listeners = listeners().toArray();
		}

		for(int i = 0; i < listeners.length; i++)
		{
			((ObjectChangeListener) listeners[i]).objectChanged(evt);
		}
	}

	public static ObjectChangeListenerSupport getDefault()
	{
		if(m_default == null)
		{
			m_default = new ObjectChangeListenerSupport();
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
