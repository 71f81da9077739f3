/*
 * A java.util.jar.Manifest that also acts as an IGeneratedObject, so a manifest can be handed
 * around wherever generated objects are expected. Every IGeneratedObject query returns null or
 * false, and the listener methods register nothing. Callers must therefore handle a null name,
 * type, contents, siblings and file.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.net.URL;
import java.util.jar.Manifest;

public class ManifestObject extends Manifest implements IGeneratedObject
{
	//~ Instance fields ------------------------------------------------------------------------

	private ObjectChangeListenerSupport m_objectListenerSupport;
	private AttributeChangeListenerSupport m_attributeChangeSupport;

	//~ Methods --------------------------------------------------------------------------------

	public URL getLocalizedFile()
	{
		return null;
	}

	public void objectChanged(ObjectChangeEvent evt)
	{
	}

	public IGeneratedObject[] getSiblings()
	{
		return null;
	}

	/**
	 * Returns false, which matches getLocalizedFile returning null.
	 */
	public boolean isLocalized()
	{
		return false;
	}

	public String getRawContents()
	{
		return null;
	}

	public String getName()
	{
		return null;
	}

	public String getType()
	{
		return null;
	}

	public void addObjectChangeListener(ObjectChangeListener listener)
	{
	}

	public void removeObjectChangeListener(ObjectChangeListener listener)
	{
	}

	/**
	 * The attribute-listener pair goes beyond IGeneratedObject and keeps nothing here; the static
	 * AttributeChangeListenerSupport methods hold registrations shared across the process.
	 */
	public void addAttributeChangeListener(AttributeChangeListener listener)
	{
	}

	public void removeAttributeChangeListener(AttributeChangeListener listener)
	{
	}
}
