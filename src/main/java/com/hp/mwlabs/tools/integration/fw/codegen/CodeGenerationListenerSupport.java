/*
 * Keeps one process-wide set of CodeGenerationListener callbacks inside a lazily created default
 * instance, reached only through the static methods. Adding and removing run under the class lock.
 * Firing copies the set under that lock and then calls each listener outside it, so a listener may
 * register or unregister others during delivery without breaking the loop.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.util.HashSet;
import java.util.Set;

public class CodeGenerationListenerSupport
{
	//~ Instance fields ------------------------------------------------------------------------

	private Set m_listeners = null;
	private static CodeGenerationListenerSupport m_default;

	//~ Methods --------------------------------------------------------------------------------

	public static synchronized void addCodeGenerationListener(CodeGenerationListener listener)
	{
		// Because the set is a HashSet, a listener that is added twice is still called only once
		// per event.
		listeners().add(listener);
	}

	public static synchronized void removeCodeGenerationListener(CodeGenerationListener listener)
	{
		// Removal matches by equals; removing a listener that is not registered does nothing.
		listeners().remove(listener);
	}

	public static void fireCodeGenerationEvent(CodeGenerationEvent evt)
	{
		Object[] listeners;

		synchronized(CodeGenerationListenerSupport.class)
		{
			// The array copy is what lets delivery happen without holding the lock.
			listeners = listeners().toArray();
		}

		for(int i = 0; i < listeners.length; i++)
		{
			((CodeGenerationListener) listeners[i]).codeGenerated(evt);
		}
	}

	public static CodeGenerationListenerSupport getDefault()
	{
		if(m_default == null)
		{
			m_default = new CodeGenerationListenerSupport();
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
