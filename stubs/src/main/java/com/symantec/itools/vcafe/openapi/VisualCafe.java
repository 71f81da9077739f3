// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.symantec.itools.vcafe.openapi;

import java.io.File;

public class VisualCafe {
	private static VisualCafe m_instance = new VisualCafe();
	private VisualProject m_target;

	public static VisualCafe getVisualCafe() {
		return m_instance;
	}

	public VisualProject getTargetProject() {
		return m_target;
	}

	/** Opens a project file; the opened project becomes the target. */
	public VisualProject openProject(String projectFile) {
		m_target = new VisualProject(new File(projectFile));
		return m_target;
	}

	/** The IDE's own folder, under target/, with the Bin/sb/Temp folder the plug-in writes into. */
	public String getInstallDirectory() {
		File dir = new File("target", "vcafe").getAbsoluteFile();
		new File(dir, "Bin" + File.separator + "sb" + File.separator + "Temp").mkdirs();
		return dir.getPath();
	}

	public void startWaitCursor() {
	}

	public void stopWaitCursor() {
	}
}
