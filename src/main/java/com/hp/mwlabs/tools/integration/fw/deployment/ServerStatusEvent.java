/*
 * Event object carrying its source plus the new and previous status codes as plain ints. The
 * constructor takes the new status before the old one, so argument order matters.
 */
package com.hp.mwlabs.tools.integration.fw.deployment;

import java.util.EventObject;

public class ServerStatusEvent extends EventObject
{
	private int m_newStatus;
	private int m_oldStatus;
    
	private static final int STATUS_STOPPED = 0; 
	private static final int STATUS_RUNNING = 1;
	private static final int STATUS_PAUSED = 2;
	private static final int STATUS_UNKNOWN = 3;

	public ServerStatusEvent(Object source, int newStatus, int oldStatus)
	{
		super(source);
		m_newStatus = newStatus;
		m_oldStatus = oldStatus;
	}
    
	public int getNewStatus()
	{
		return m_newStatus;
	}
    
	public int getOldStatus()
	{
		return m_oldStatus;
	}
}
