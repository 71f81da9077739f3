// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.tendril.api;

import java.util.Enumeration;
import java.util.Vector;

/** A method: name, return type and parameters. Types are held fully qualified where given. */
public class SBMethod {
	private String m_name;
	private String m_type;
	private Vector m_parameters = new Vector();

	public SBMethod(String name, String type, String[] parameterTypes) {
		m_name = name;
		m_type = type;
		for (int i = 0; i < parameterTypes.length; i++)
			m_parameters.addElement(new SBParameter(parameterTypes[i]));
	}

	public String getName() {
		return m_name;
	}

	/** The return type; qualified or as its simple name. */
	public String getType(boolean qualified) {
		return SBParameter.typeName(m_type, qualified);
	}

	public Enumeration getParameters() {
		return m_parameters.elements();
	}

	public String[] getParameterArray() {
		String[] types = new String[m_parameters.size()];
		for (int i = 0; i < types.length; i++)
			types[i] = ((SBParameter)m_parameters.elementAt(i)).getType(false);
		return types;
	}

	/** For example findByOwner(java.lang.String). */
	public String getSignature() {
		String signature = m_name + "(";
		for (int i = 0; i < m_parameters.size(); i++)
			signature += (i > 0 ? "," : "") + ((SBParameter)m_parameters.elementAt(i)).getType(true);
		return signature + ")";
	}
}
