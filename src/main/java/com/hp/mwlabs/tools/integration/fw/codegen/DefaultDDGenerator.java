/*
 * Default IDDGenerator: both generateDeploymentDescriptor forms and getValidOptions return null,
 * and the listener methods record nothing, so any caller of the descriptor methods must handle a
 * null list.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.beans.PropertyDescriptor;
import java.util.List;
import java.util.Properties;

public class DefaultDDGenerator implements IDDGenerator
{
	//~ Instance fields ------------------------------------------------------------------------

	private CodeGenerationListenerSupport m_codegenListenerSupport;

	//~ Methods --------------------------------------------------------------------------------

	public void addCodeGenerationListener(CodeGenerationListener listener)
	{
	}

	public void removeCodeGenerationListener(CodeGenerationListener listener)
	{
	}

	/**
	 * Unlike the interface, this declares no CodeGenerationException or InvalidOptionsException,
	 * so callers holding the concrete type need not catch them.
	 */
	public List generateDeploymentDescriptor(PropertyDescriptor bean)
	{
		return null;
	}

	public List generateDeploymentDescriptor(Properties src)
	{
		return null;
	}

	public Object getValidOptions()
	{
		return null;
	}
}
