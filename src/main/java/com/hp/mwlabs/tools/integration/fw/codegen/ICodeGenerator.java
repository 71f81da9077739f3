/*
 * Contract shared by the generator interfaces: register and remove CodeGenerationListener
 * callbacks, and query an untyped options object through getValidOptions.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

public interface ICodeGenerator
{
	//~ Methods --------------------------------------------------------------------------------

	public void addCodeGenerationListener(CodeGenerationListener listener);

	public void removeCodeGenerationListener(CodeGenerationListener listener);

	public Object getValidOptions();
}
