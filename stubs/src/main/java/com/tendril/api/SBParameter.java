// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.tendril.api;

/** A method parameter. */
public class SBParameter {
	private String m_type;

	public SBParameter(String type) {
		m_type = type;
	}

	public String getType(boolean qualified) {
		return typeName(m_type, qualified);
	}

	static String typeName(String type, boolean qualified) {
		if (type == null || qualified)
			return type;
		return type.substring(type.lastIndexOf('.') + 1);
	}
}
