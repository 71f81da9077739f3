/*
 * Checked exception that carries only a message; the generator methods declare it for options they
 * cannot accept.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

public class InvalidOptionsException extends Exception
{
	//~ Constructors ---------------------------------------------------------------------------

	public InvalidOptionsException(String message)
	{
		super(message);
	}
}
