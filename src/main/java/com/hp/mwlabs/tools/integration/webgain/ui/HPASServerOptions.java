/*
 * Preference panel holding connection and installation settings for an application server,
 * starting from hard-coded defaults. serialize writes every field into a Hashtable tagged with
 * SID, and deserialize reads such a table back only when the tag matches. save returns an empty
 * string and load does nothing, so persistence of these values goes only through the Hashtable
 * pair. init resets everything to the defaults again.
 */
package com.hp.mwlabs.tools.integration.webgain.ui;

import com.tendril.api.SBPreferencePanel;

import java.util.Hashtable;

public class HPASServerOptions implements SBPreferencePanel
{
    
	/**
	 * Tag written into and checked by the Hashtable form; it also serves as the section name.
	 */
	public static final String SID="HPAS80";
    
    public static final String PROP_INSTALLDIR = "installDir";
    public static final String PROP_SERVERHOST = "serverHost";
    public static final String PROP_SERVERPORT = "serverPort";
    public static final String PROP_EJBSERVICE = "ejbService";
    public static final String PROP_HTTPPORT = "httpPort";
	public static final String PROP_AUTHREQUIRED = "authRequired";
	public static final String PROP_AUTHSTRING = "authString";
	public static final String PROP_HPASDIRECTORY = "hpasDirectory";

	private String m_installDir;
    private String m_serverHost;
    private int m_serverPort;
    private String m_ejbService;
    private int m_httpPort;
	private boolean m_authRequired;
	private String m_authString;
	private String m_hpasDirectory;

	public HPASServerOptions()
	{
		super();
		// Fields are filled with defaults at construction, so getters never see unset values
		// before deserialize.
		initialize(true);
	}

	public String getHPASDirectory()
	{
		return m_hpasDirectory;
	}

	public void setHPASDirectory(String dir)
	{
		m_hpasDirectory=dir;
	}
		
	public boolean isAuthRequired()
	{
		return m_authRequired;
	}

	public void setAuthRequired(boolean required)
	{
		m_authRequired=required;
	}

	public void setAuthString(String authString)
	{
		m_authString=authString;
	}

	public String getAuthString()
	{
		return m_authString;
	}

	public void setInstallDir(String installDir)
    {
        m_installDir=installDir;
    }
    
    public String getInstallDir()
    {
        return m_installDir;
    }

    public void setServerHost(String serverHost)
    {
        m_serverHost=serverHost;
    }
    
    public String getServerHost()
    {
        return m_serverHost;
    }
    
    public void setServerPort(int serverPort)
    {
        m_serverPort = serverPort;
    }
    
    public int getServerPort()
    {
        return m_serverPort;
    }
    
    public void setEjbService(String service)
    {
        m_ejbService = service;
    }
    
    public String getEjbService()
    {
        return m_ejbService;
    }
    
    public void setHttpPort(int httpPort)
    {
        m_httpPort = httpPort;
    }
    
    public int getHttpPort()
    {
        return m_httpPort;
    }
    
    /**
     * The debug flag has no effect; every call restores the same defaults, including an empty auth
     * string with authentication required.
     */
    private void initialize(boolean debug)
    {
		//Hard-coded defaults.
		m_installDir="c:\\hpmw\\radpak";
		m_serverPort=2000;
		m_httpPort=9090;
		m_ejbService="*:name=kernel.j2ee-partition,type=as.j2ee";
		m_serverHost="localhost";
		m_authRequired=true;
		m_authString="";
		m_hpasDirectory="c:\\hpmw\\hpas";
    }
          
	/**
	 * Ports are boxed as Integer and the auth flag as Boolean, matching the casts in deserialize.
	 * A null String field makes Hashtable.put throw NullPointerException.
	 */
	public Hashtable serialize()
	{
        Hashtable ht = new Hashtable();
        ht.put("SID", SID);
        ht.put(PROP_EJBSERVICE, m_ejbService);
        ht.put(PROP_SERVERHOST, m_serverHost);
        ht.put(PROP_SERVERPORT, new Integer(m_serverPort));
        ht.put(PROP_INSTALLDIR, m_installDir);
        ht.put(PROP_HTTPPORT, new Integer(m_httpPort));
        ht.put(PROP_AUTHREQUIRED, new Boolean(m_authRequired));
        ht.put(PROP_AUTHSTRING, m_authString);
        ht.put(PROP_HPASDIRECTORY, m_hpasDirectory);

		return ht;
	}
    
    public void deserialize(Hashtable ht)
    {
        String sid = (String) ht.get("SID");
        // A missing or different tag leaves every field unchanged, so tables written by other
        // panels are ignored.
        if(sid == null || !sid.equals(SID))
            return;
        
        // Absent string keys here become null fields, unlike the auth string and directory handled
        // below.
        m_ejbService = (String)ht.get(PROP_EJBSERVICE);
        m_serverHost = (String)ht.get(PROP_SERVERHOST);
        // A missing port key throws NullPointerException on intValue after ejbService and
        // serverHost have already been overwritten.
        m_serverPort = ((Integer)ht.get(PROP_SERVERPORT)).intValue();
        m_installDir = (String)ht.get(PROP_INSTALLDIR);
        m_httpPort = ((Integer)ht.get(PROP_HTTPPORT)).intValue();
		String auth=(String)ht.get(PROP_AUTHSTRING);
		// Tables without an auth string get an empty one, and tables without the flag default to
		// requiring authentication.
		m_authString=(auth==null?new String(""):auth);
		Boolean req=(Boolean)ht.get(PROP_AUTHREQUIRED);
		m_authRequired=(req==null?true:req.booleanValue());
		String dir=(String)ht.get(PROP_HPASDIRECTORY);
		// Older tables without the HP-AS directory keep the current one.
		m_hpasDirectory=(dir==null?m_hpasDirectory:dir);
    }

    public boolean hasGUI() { return true; }
    /**
     * Calling init discards any values loaded by deserialize and restores the defaults.
     */
    public void init() { initialize(true); }
    public String getName() {
        return "HP Application Server Options";
    }
    
    public String getSectionName() {
        return SID;
    }
	public void dismiss(boolean ok) {}

    /**
     * Returns an empty string without encoding the fields; load likewise ignores its input.
     */
    public String save(String newline) { return ""; }
	public void load(String s, String newline) {}
}
