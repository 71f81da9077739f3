/*
 * Abstract store of server settings in a Hashtable. Subclasses write through putProperty and read
 * through getProperty. Change events appear only if a subclass overrides firePropertyChange, which
 * does nothing here.
 */
package com.hp.mwlabs.tools.integration.fw.deployment;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * The ServerOptions class is used to store the server options
 * of an AppDeploymentTarget.
 * @see AppDeploymentTarget
 */
public abstract class ServerOptions implements Serializable
{
	protected Hashtable m_properties = new Hashtable();

	protected void putProperty(String key, Object value)
	{
		putProperty(key, value, false);	
	}

	public abstract void addPropertyChangeListener(PropertyChangeListener pl);

	public abstract void removePropertyChangeListener(PropertyChangeListener pl);

	/**
	 * Skips the put and any event when the value equals the current one, and notifies only when
	 * fire is true. For example, "b" over "a" with fire reports old "a" and new "b". A null value
	 * makes Hashtable.put throw NullPointerException.
	 */
	protected void putProperty(String key, Object value, boolean fire)
	{
		Object oldValue = getProperty(key);
	
		if(oldValue != null && oldValue.equals(value))
			return;
		else
			m_properties.put(key, value);

		if(fire)
			firePropertyChange(key, oldValue, value);
	}

	protected Object getProperty(String key)
	{
		return m_properties.get(key);
	}
    
	protected void firePropertyChange(String propName, Object oldValue, Object newValue)
	{
		//Nothing to do.
	}
}
