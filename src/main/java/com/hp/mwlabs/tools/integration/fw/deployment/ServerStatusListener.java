/*
 * Callback registered on an AppDeploymentTarget, receiving ServerStatusEvent objects as status
 * changes.
 */
package com.hp.mwlabs.tools.integration.fw.deployment;

public interface ServerStatusListener
{
	public void statusChanged(ServerStatusEvent evt);
}
