// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.symantec.itools.vcafe.openapi.options;

public class ProjectOptionSet {
	private DirectoriesOptions m_directories = new DirectoriesOptions();

	public DirectoriesOptions getDirectoriesOptions() {
		return m_directories;
	}
}
