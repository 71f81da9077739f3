/*
 * Checked exception that carries only a message; AbstractCodeGenerationFactory's create methods
 * declare it.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

public class FactoryFinderException extends Exception
{
	//~ Constructors ---------------------------------------------------------------------------

	public FactoryFinderException(String message)
	{
		super(message);
	}
}
