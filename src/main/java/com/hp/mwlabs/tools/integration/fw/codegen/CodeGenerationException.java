/*
 * Checked exception that carries only a message; the generator interfaces declare it.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

public class CodeGenerationException extends Exception
{
	//~ Constructors ---------------------------------------------------------------------------

	public CodeGenerationException(String message)
	{
		super(message);
	}
}
