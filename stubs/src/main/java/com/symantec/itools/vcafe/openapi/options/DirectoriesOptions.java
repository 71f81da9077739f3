// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.symantec.itools.vcafe.openapi.options;

public class DirectoriesOptions {
	private String m_classPath;

	public String getClassPath() {
		return m_classPath;
	}

	public void setClassPath(String classPath) {
		m_classPath = classPath;
	}
}
