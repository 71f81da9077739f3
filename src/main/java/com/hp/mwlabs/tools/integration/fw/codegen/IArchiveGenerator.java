/*
 * Contract for producing archives as a List, from a source URL or a source object plus options.
 * Only the URL form declares CodeGenerationException and InvalidOptionsException.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.net.URL;
import java.util.List;

public interface IArchiveGenerator extends ICodeGenerator
{
	//~ Methods --------------------------------------------------------------------------------

	public void addCodeGenerationListener(CodeGenerationListener listener);

	public void removeCodeGenerationListener(CodeGenerationListener listener);

	public Object getValidOptions();

	public List generateArchive(URL src, Object options)
		throws CodeGenerationException, InvalidOptionsException;

	public List generateArchive(Object srcObj, Object options);
}
