// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.webgain.api.deploy;

import com.tendril.api.SBejb;

/** The beans that are deployed together, and the directory their descriptors go to. */
public class DeploymentUnit {
	private String m_directory;
	private SBejb[] m_ejbs;

	public DeploymentUnit(String directory, SBejb[] ejbs) {
		m_directory = directory;
		m_ejbs = ejbs;
	}

	public SBejb[] getEJBs() {
		return m_ejbs;
	}

	public String getDirectory() {
		return m_directory;
	}
}
