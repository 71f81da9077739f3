/*
 * Creates the four generator kinds (class file, deployment descriptor, archive and manifest), each
 * chosen by a type string. Every create method may throw FactoryFinderException.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

public abstract class AbstractCodeGenerationFactory
{
	//~ Methods --------------------------------------------------------------------------------

	public abstract IClassFileGenerator createClassFileGenerator(String type)
		throws FactoryFinderException;

	public abstract IDDGenerator createDDGenerator(String type) throws FactoryFinderException;

	public abstract IArchiveGenerator createArchiveGenerator(String type)
		throws FactoryFinderException;

	public abstract IManifestGenerator createManifestGenerator(String type)
		throws FactoryFinderException;
}
