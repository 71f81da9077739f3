/*
 * Stores an application server target's settings in a Hashtable, keyed by the PROP_ constant
 * strings, and each getter reads back what its matching setter stored. Host, JMX service and
 * directory are kept as strings and the port as a boxed Integer. A string getter returns null for
 * a key that was never set.
 */
package com.hp.mwlabs.tools.integration.common.j2ee.deployment;

import com.hp.mwlabs.tools.integration.fw.deployment.ServerOptions;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;

public class HPAS80ServerOptions extends ServerOptions
{
	//~ Instance fields ------------------------------------------------------------------------

	private transient PropertyChangeSupport m_listeners = new PropertyChangeSupport(this);

    //~ Static fields --------------------------------------------------------------------------

	public static final String PROP_APPSERVERHOST = "appServerHost";
	/**
	 * The PROP_ strings are the only keys written to m_settings, so they also name the stored
	 * settings.
	 */
	public static final String PROP_APPSERVERPORT = "appServerPort";
	public static final String PROP_JMXSERVICE = "jmxService";
	public static final String PROP_HPASDIRECTORY = "hpasDirectory";

    //~ Instance fields ------------------------------------------------------------------------

 	private Hashtable m_settings = new Hashtable();

    //~ Constructors ---------------------------------------------------------------------------

    public HPAS80ServerOptions()
    {
    }

    //~ Methods --------------------------------------------------------------------------------

	public void setHPASDirectory(String directory)
	{
		// Hashtable rejects null values, so passing null to any string setter throws
		// NullPointerException instead of clearing the setting.
		m_settings.put(PROP_HPASDIRECTORY, directory);
	}

	public String getHPASDirectory()
	{
		return (String) m_settings.get(PROP_HPASDIRECTORY);
	}

	public void setAppServerPort(int port)
	{
		// The port is boxed so it can sit in the same table as the string values.
		m_settings.put(PROP_APPSERVERPORT, new Integer(port));
	}

	public int getAppServerPort()
	{
		// The stored Integer is unboxed, so calling this before setAppServerPort has run throws
		// NullPointerException instead of returning a default port.
		return (Integer) m_settings.get(PROP_APPSERVERPORT);
	}

	public void setAppServerHost(String host)
	{
		m_settings.put(PROP_APPSERVERHOST, host);
	}

	public String getAppServerHost()
	{
		return (String) m_settings.get(PROP_APPSERVERHOST);
	}

	public void setJmxService(String service)
	{
		m_settings.put(PROP_JMXSERVICE, service);
	}

	public String getJmxService()
	{
		return (String) m_settings.get(PROP_JMXSERVICE);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
	}

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
	}
}
