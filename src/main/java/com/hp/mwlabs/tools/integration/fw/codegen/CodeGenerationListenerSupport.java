package com.hp.mwlabs.tools.integration.fw.codegen;

import java.util.Set;

/**
 * Shared registry reached through static methods. getDefault supplies a single instance.
 */
public class CodeGenerationListenerSupport
{
	//~ Instance fields ------------------------------------------------------------------------

	private Set m_listeners = null;
	private static CodeGenerationListenerSupport m_default;

	//~ Methods --------------------------------------------------------------------------------

	public static synchronized void addCodeGenerationListener(CodeGenerationListener listener)
	{
	}

	public static synchronized void removeCodeGenerationListener(CodeGenerationListener listener)
	{
	}

	public static void fireCodeGenerationEvent(CodeGenerationEvent evt)
	{
	}

	public static CodeGenerationListenerSupport getDefault()
	{
		// Created on the first call and reused by every later call.
		if(m_default == null)
		{
			m_default = new CodeGenerationListenerSupport();
		}

		return m_default;
	}
}
