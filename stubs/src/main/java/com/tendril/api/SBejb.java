// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.tendril.api;

import java.util.Hashtable;

/** A bean of the IDE's model: its name, its type (2 is an entity), its home interface and attributes. */
public class SBejb {
	private String m_name;
	private int m_type;
	private SBInterface m_home;
	private Hashtable m_attributes = new Hashtable();

	public SBejb(String name, int type, SBInterface home) {
		m_name = name;
		m_type = type;
		m_home = home;
	}

	public String getName() {
		return m_name;
	}

	public int getType() {
		return m_type;
	}

	public SBInterface getHomeInterface() {
		return m_home;
	}

	public Object getAttribute(String key) {
		return m_attributes.get(key);
	}

	public void setAttribute(String key, Object value) {
		m_attributes.put(key, value);
	}
}
