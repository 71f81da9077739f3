// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.tendril.api;

import java.util.Enumeration;
import java.util.Vector;

/** A class or interface of the IDE's model, with its methods. */
public class MetaObject {
	private Vector m_methods;

	public MetaObject(Vector methods) {
		m_methods = methods;
	}

	public Enumeration getMethods() {
		return m_methods.elements();
	}
}
