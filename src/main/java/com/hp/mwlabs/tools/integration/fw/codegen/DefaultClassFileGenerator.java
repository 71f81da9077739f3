/*
 * Default IClassFileGenerator: both generateClassFile forms and getValidOptions return null, and
 * the listener methods record nothing, so callers must handle a null list.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.net.URL;
import java.util.List;

public class DefaultClassFileGenerator implements IClassFileGenerator
{
	//~ Instance fields ------------------------------------------------------------------------

	private CodeGenerationListenerSupport m_codegenListenerSupport;

	//~ Methods --------------------------------------------------------------------------------

	public List generateClassFile(Object srcObj, Object options)
	{
		return null;
	}

	public void addCodeGenerationListener(CodeGenerationListener listener)
	{
	}

	public void removeCodeGenerationListener(CodeGenerationListener listener)
	{
	}

	/**
	 * The checked exceptions declared by the interface are left off, so calls through this class
	 * need no catch blocks.
	 */
	public List generateClassFile(URL src, Object options)
	{
		return null;
	}

	public Object getValidOptions()
	{
		return null;
	}
}
