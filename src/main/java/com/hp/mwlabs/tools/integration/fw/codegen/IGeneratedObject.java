/*
 * Describes one generated artifact: its name, type, raw contents, sibling artifacts, and whether
 * it is localized to a file URL. It is itself an ObjectChangeListener, and it accepts other
 * ObjectChangeListeners.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import java.net.URL;
import java.util.EventListener;

public interface IGeneratedObject extends ObjectChangeListener, EventListener
{
	//~ Methods --------------------------------------------------------------------------------

	public URL getLocalizedFile();

	public IGeneratedObject[] getSiblings();

	public boolean isLocalized();

	public String getRawContents();

	public String getName();

	public String getType();

	public void addObjectChangeListener(ObjectChangeListener listener);

	public void removeObjectChangeListener(ObjectChangeListener listener);
}
