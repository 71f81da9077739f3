/*
 * Default IArchiveGenerator: both generateArchive forms and getValidOptions return null, and the
 * listener methods record nothing, so callers must handle a null list.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.net.URL;
import java.util.List;

public class DefaultArchiveGenerator implements IArchiveGenerator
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
	 * This form does not declare the checked exceptions that the interface allows, so callers
	 * using the concrete type need not catch them.
	 */
	public List generateArchive(URL src, Object options)
	{
		return null;
	}

	public List generateArchive(Object srcObj, Object options)
	{
		return null;
	}

	public Object getValidOptions()
	{
		return null;
	}
}
