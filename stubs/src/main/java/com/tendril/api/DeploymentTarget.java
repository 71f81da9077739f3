// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.tendril.api;

import com.webgain.api.deploy.DeploymentUnit;

import java.awt.Container;
import java.io.IOException;
import java.util.Hashtable;

/** What the IDE calls on a deployment plug-in. */
public interface DeploymentTarget {
	public boolean canRemoteControl();
	public boolean hasBeanOptions();
	public boolean canHotDeploy();
	public String getName();
	public boolean isCMPSupported(String SID);
	public String getSID();
	public boolean hasServerOptions();
	public Hashtable getServerOptions(Object options);
	public boolean validServerOptions(Object options);
	public Object createServerOptions();
	public Container getServerPanel(Object options);
	public void loadServerOptions(Hashtable ht, Object options);
	public boolean startServer(Object options, StringBuffer msg);
	public boolean isMetaFile(String filename);
	public String[] generateDD(DeploymentUnit depUnit, int type) throws IOException;
	public boolean processJar(String jarPath, Object options, Object additional, StringBuffer msg);
	public boolean finalize(boolean bDeliverOnly, SBejb[] beans, String jarPath, Object options, StringBuffer msg);
	public Container getEJBPanel(SBejb bean);
}
