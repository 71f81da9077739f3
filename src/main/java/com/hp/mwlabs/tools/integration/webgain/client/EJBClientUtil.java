/*
 * Builds settings for a remote EJB client and turns them into a JNDI Context. createClientInfo
 * yields a mutable holder of name-server host, port, ORB domain, application name, EJB references
 * and extra environment entries. getInitialContext renders the holder as one XML descriptor string
 * through getClientInfoXML. It then places that string in the JNDI environment with a URL package
 * prefix, copies the extra entries over it and opens an InitialContext.
 */
package com.hp.mwlabs.tools.integration.webgain.client;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class EJBClientUtil {
    
    private static final String XML_HEADER="<?xml version = \"1.0\"?>";
    private static final String XML_END="/>";
    private static final String XML_CLIENTDESC_OPEN="<corba-client-descriptor>";
    private static final String XML_CLIENTDESC_CLOSE="</corba-client-descriptor>";
    /**
     * Fixed ORB initialization block naming the ORB classes; only the domain-name argument that
     * follows varies per client.
     */
    private static final String XML_ORBINIT_HEADER="<orb-initialization> "+
                                                    "<orb-class>com.iona.corba.art.artimpl.ORBImpl</orb-class> "+
                                                    "<orb-singleton-class>com.iona.corba.art.artimpl.ORBSingleton</orb-singleton-class> ";
    private static final String XML_ORBINIT_FOOTER="</orb-initialization>";
    private static final String XML_ARG="<argument ";
    private static final String XML_EJBREFS_OPEN="<ejb-refs>";
    private static final String XML_EJBREFS_CLOSE="</ejb-refs>";
    private static final String XML_DISTRIBUTED_HEADER="<distributed ";    
    private static final String XML_DISTRIBUTED_FOOTER="</distributed> ";
    private static final String XML_EJBMAP_HEADER="<ejb-ref-map ";
    
    EJBClientUtil() {}
    
    /**
     * Defaults are host and domain "localhost" and port 2809, so a fresh holder only needs an
     * application name and references before use.
     */
    static class EJBClientInfoImpl implements EJBClientInfo{
        private String applicationName;
        private String serverHostName;
        private int serverPort;
        private String orbDomainName;
        /**
         * The anonymous EJBRef objects keep Object identity equality, so adding the same name
         * twice stores two entries, and removal needs the exact object addEJBRef returned.
         */
        private Set refs;
        private Hashtable hash;
        
        public EJBClientInfoImpl() {
            serverHostName= "localhost";
            serverPort=2809;
            orbDomainName="localhost";
            refs=new HashSet();
            hash=new Hashtable();
        }

        public void setApplicationName(String name) {
            applicationName=name;
        }
        
        public String getApplicationName() {
            return applicationName;
        }
        
        public void setNameServerHost(String server) {
            serverHostName=server;
        }
        
        public String getNameServerHost() {
            return serverHostName;
        }
        
        
        public void setNameServerPort(int port) {
            serverPort=port;
        }
        
        public int getNameServerPort() {
            return serverPort;
        }
        
        public void setORBDomainName(String domain) {
            orbDomainName=domain;
        }
        
        public String getORBDomainName() {
            return orbDomainName;
        }
  
        /**
         * The arguments are captured as finals so the anonymous EJBRef can return them, which
         * makes each reference immutable once created.
         */
        public EJBRef addEJBRef(final String name,final String advertised) {
            final String refName=name;
            final String advertisedName=advertised;
            EJBRef ref=new EJBRef() {
                public String getName() { return refName; }
                public String getAdvertisedName() { return advertisedName; }
            };
            refs.add(ref);
            return ref;
        }
        
        public void removeEJBRef(EJBRef ref) {
            refs.remove(ref);
        }
        
        public EJBRef[] getEJBRefs() {
            // Copies the set into a new array whose order follows HashSet iteration, not insertion
            // order.
            return (EJBRef[])refs.toArray(new EJBRef[0]);
        }
        
        public void addToContext(String key, String value) {
            hash.put(key, value);
        }
        
        /**
         * Returns the live table, so later changes to it still reach any getInitialContext call
         * made afterwards.
         */
        public Hashtable getContextHash() {
            return hash;
        }
    }
    
    public static interface EJBClientInfo {
        public void setApplicationName(String name);
        public String getApplicationName();

        public void setNameServerHost(String host);
        public String getNameServerHost();
        public void setNameServerPort(int port);
        public int getNameServerPort();
       
        public void setORBDomainName(String domain);
        public String getORBDomainName();

        public EJBRef addEJBRef(String name, String advertisedName);  
        public void removeEJBRef(EJBRef ref);
        public EJBRef[] getEJBRefs();

        public void addToContext(String key, String value);
        public Hashtable getContextHash();
    }
    
    public static interface EJBRef {
        public String getName();
        public String getAdvertisedName();
    }
    
    public static EJBClientInfo createClientInfo() {
        return new EJBClientInfoImpl();
    }
    
    
    /**
     * Concatenates the fragments in fixed order and also prints the result to standard output. For
     * example, with the defaults, application "app" and one reference ("ejb/A", "A"), the
     * distributed element reads application-name="app" name-server-host="localhost"
     * name-server-port="2809" and holds one ejb-ref-map. An unset application name renders as the
     * text null.
     */
    private static String getClientInfoXML(EJBClientInfo info) {
        String xmlOut=XML_HEADER;
        xmlOut+=XML_CLIENTDESC_OPEN;
        
        xmlOut+=XML_ORBINIT_HEADER;
        xmlOut+=XML_ARG+"name=\"-ORBdomain_name\" value=\""+info.getORBDomainName()+"\""+XML_END;
        xmlOut+=XML_ORBINIT_FOOTER;
        xmlOut+=XML_EJBREFS_OPEN;
        xmlOut+=XML_DISTRIBUTED_HEADER;
        xmlOut+="application-name=\""+info.getApplicationName()+"\" "+
                "name-server-host=\""+info.getNameServerHost()+"\" "+
                "name-server-port=\""+(new Integer(info.getNameServerPort())).toString()+"\">";
        EJBRef[] refs=info.getEJBRefs();
        for (int i=0;i<refs.length;i++) {
            xmlOut+=XML_EJBMAP_HEADER+"ejb-ref-name=\""+refs[i].getName()+"\" "+
                    "advertised-name=\""+refs[i].getAdvertisedName()+"\""+
                    XML_END;
        }
        xmlOut+=XML_DISTRIBUTED_FOOTER;
        xmlOut+=XML_EJBREFS_CLOSE;
        
        xmlOut+=XML_CLIENTDESC_CLOSE;
        System.out.println(xmlOut);
        return xmlOut;
    }
  
    /**
     * The descriptor XML goes under the "hp.configuration.string" key. Extra entries are copied
     * afterwards, so an entry using that key or Context.URL_PKG_PREFIXES replaces the generated
     * value.
     */
    public static Context getInitialContext(EJBClientInfo info) {
        try {
            Hashtable env = new Hashtable();
            env.put(Context.URL_PKG_PREFIXES,"com.hp.mw.j2ee.corba.spi");
    
            env.put("hp.configuration.string", getClientInfoXML(info));
            
            //now add rest of the stuff from the client info..
            Hashtable h=info.getContextHash();
            Enumeration enu=h.keys();
            while (enu.hasMoreElements()) {
                String key=(String)enu.nextElement();
                env.put(key, h.get(key));
            }
            
            return new InitialContext(env);
        }
        catch (NamingException naming) {
            // A NamingException is swallowed and null returned, so callers must check the result
            // before lookups.
            return null;
        }
    }
}
