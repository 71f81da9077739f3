/*
 * Contract for producing deployment descriptors as a List, either from a bean's PropertyDescriptor
 * or from a Properties set. Both forms declare CodeGenerationException and
 * InvalidOptionsException, so implementations may report bad options separately from failed
 * generation.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.beans.PropertyDescriptor;
import java.util.List;
import java.util.Properties;

public interface IDDGenerator extends ICodeGenerator
{
	//~ Methods --------------------------------------------------------------------------------

	public void addCodeGenerationListener(CodeGenerationListener listener);

	public void removeCodeGenerationListener(CodeGenerationListener listener);

	public Object getValidOptions();

	public List generateDeploymentDescriptor(PropertyDescriptor bean)
		throws CodeGenerationException, InvalidOptionsException;

	public List generateDeploymentDescriptor(Properties src)
		throws InvalidOptionsException, CodeGenerationException;
}
