// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.symantec.itools.vcafe.openapi;

import com.symantec.itools.vcafe.openapi.options.ProjectOptionSet;

import java.io.File;

public class VisualProject {
	private File m_file;
	private Attributes m_attributes = new Attributes();
	private ProjectOptionSet m_optionSet = new ProjectOptionSet();

	public VisualProject(File file) {
		m_file = file.getAbsoluteFile();
	}

	public File getFile() {
		return m_file;
	}

	public Attributes getAttributes() {
		return m_attributes;
	}

	public ProjectOptionSet getOptionSet() {
		return m_optionSet;
	}
}
