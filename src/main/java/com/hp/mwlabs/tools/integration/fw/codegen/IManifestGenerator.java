/*
 * Contract for producing manifests. The object form returns an array of generated objects, while
 * the URL form returns a single one, and both declare InvalidOptionsException and
 * CodeGenerationException.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.net.URL;

public interface IManifestGenerator extends ICodeGenerator
{
	//~ Methods --------------------------------------------------------------------------------

	public IGeneratedObject[] generateManifest(Object srcObj, Object options)
		throws InvalidOptionsException, CodeGenerationException;

	public IGeneratedObject generateManifest(URL src, Object options)
		throws CodeGenerationException, InvalidOptionsException;

	public void addCodeGenerationListener(CodeGenerationListener listener);

	public void removeCodeGenerationListener(CodeGenerationListener listener);

	public Object getValidOptions();
}
