// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.tendril.api;

/** A persistent field: the bean's variable and the column it maps to. */
public class EJBField {
	private SBVariable m_var;
	private DBField m_dbField;

	public EJBField(String varName, String columnName) {
		m_var = new SBVariable(varName);
		m_dbField = new DBField(columnName);
	}

	public SBVariable getVar() {
		return m_var;
	}

	public DBField getDBField() {
		return m_dbField;
	}
}
