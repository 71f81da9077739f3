// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.tendril.api;

/** A variable of a bean class. */
public class SBVariable {
	private String m_name;

	public SBVariable(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}
}
