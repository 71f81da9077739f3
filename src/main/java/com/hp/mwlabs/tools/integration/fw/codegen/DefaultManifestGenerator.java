/*
 * Default IManifestGenerator: both generateManifest forms and getValidOptions return null, and the
 * listener methods record nothing, so callers must handle a null array or null object.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.net.URL;

public class DefaultManifestGenerator implements IManifestGenerator
{
	//~ Instance fields ------------------------------------------------------------------------

	private CodeGenerationListenerSupport m_codegenListenerSupport;

	//~ Methods --------------------------------------------------------------------------------

	public IGeneratedObject[] generateManifest(Object srcObj, Object options)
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
	 * The URL form yields a single generated object, while the object form yields an array; here
	 * both are null.
	 */
	public IGeneratedObject generateManifest(URL srcURL, Object options)
	{
		return null;
	}

	public Object getValidOptions()
	{
		return null;
	}
}
