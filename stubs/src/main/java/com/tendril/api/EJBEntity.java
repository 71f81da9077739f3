// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.tendril.api;

import java.util.Enumeration;
import java.util.Vector;

/** An entity bean with its persistent fields. */
public class EJBEntity extends SBejb {
	private boolean m_containerManaged;
	private Vector m_fields;

	public EJBEntity(String name, SBInterface home, boolean containerManaged, Vector fields) {
		super(name, 2, home);
		m_containerManaged = containerManaged;
		m_fields = fields;
	}

	public boolean isContainerManaged() {
		return m_containerManaged;
	}

	public Enumeration ejbFields() {
		return m_fields.elements();
	}
}
