/*
 * Subtype of ICodeGenerator that adds no methods of its own.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

public interface IServletGenerator extends ICodeGenerator
{
}
