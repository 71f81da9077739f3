// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.tendril.api;

/** A database column. */
public class DBField {
	private String m_name;

	public DBField(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}
}
