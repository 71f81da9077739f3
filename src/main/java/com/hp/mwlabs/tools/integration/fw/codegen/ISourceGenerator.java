/*
 * Contract for producing source code as a List, from an object or a URL. Unlike the other
 * generator interfaces, it declares no checked exceptions, and it adds getValidObjectTypes.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.net.URL;
import java.util.List;

public interface ISourceGenerator extends ICodeGenerator
{
	//~ Methods --------------------------------------------------------------------------------

	public List generateSource(Object srcObj, Object options);

	public void addCodeGenerationListener(CodeGenerationListener listener);

	public void removeCodeGenerationListener(CodeGenerationListener listener);

	public String[] getValidObjectTypes();

	public List generateSource(URL src, Object options);
}
