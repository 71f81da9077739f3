/*
 * Defines a callback that receives each CodeGenerationEvent that is fired.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

public interface CodeGenerationListener
{
	//~ Methods --------------------------------------------------------------------------------

	public void codeGenerated(CodeGenerationEvent evt);
}
