/*
 * Contract for producing class files as a List, from either a source object or a URL plus options.
 * Both forms declare InvalidOptionsException and CodeGenerationException, so implementations may
 * reject the options or fail while generating.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.net.URL;
import java.util.List;

public interface IClassFileGenerator extends ICodeGenerator
{
	//~ Methods --------------------------------------------------------------------------------

	public List generateClassFile(Object srcObj, Object options)
		throws InvalidOptionsException, CodeGenerationException;

	public void addCodeGenerationListener(CodeGenerationListener listener);

	public void removeCodeGenerationListener(CodeGenerationListener listener);

	public Object getValidOptions();

	public List generateClassFile(URL src, Object options)
		throws CodeGenerationException, InvalidOptionsException;
}
