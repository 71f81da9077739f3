// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.symantec.itools.vcafe.openapi;

import java.util.Hashtable;

/** Project attributes, kept by class and key. */
public class Attributes {
	private Hashtable m_values = new Hashtable();

	public Object getPersistentAttributeValue(Class owner, String key) {
		return m_values.get(owner.getName() + "." + key);
	}

	public void setPersistentAttributeValue(Class owner, String key, Object value) {
		m_values.put(owner.getName() + "." + key, value);
	}
}
