// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.tendril.api;

/** A preference section of the IDE's options. */
public interface SBPreferencePanel {
	public boolean hasGUI();
	public void init();
	public String getName();
	public String getSectionName();
	public void dismiss(boolean ok);
	public String save(String newline);
	public void load(String s, String newline);
}
