/*
 * Fills a client info, adds two references and removes one. getInitialContext must then put a
 * generated configuration XML and the URL package prefixes into the context environment.
 */
package com.hp.mwlabs.tools.integration.webgain.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import javax.naming.Context;

import org.junit.Test;

public class EJBClientUtilTest {
	@Test
	public void initialContextCarriesTheClientDescriptor() throws Exception {
		EJBClientUtil.EJBClientInfo info = EJBClientUtil.createClientInfo();
		info.setApplicationName("bank");
		info.setNameServerPort(2900);
		info.addEJBRef("ejb/Account", "AccountHome");
		EJBClientUtil.EJBRef teller = info.addEJBRef("ejb/Teller", "TellerHome");
		// Removing the returned reference keeps it out of the generated XML, which holds only the
		// Account entry.
		info.removeEJBRef(teller);
		// a provider that the JDK ships, so the environment can be read back
		info.addToContext(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");

		// No host was set, so the generated XML names localhost as the name server host.
		Hashtable env = EJBClientUtil.getInitialContext(info).getEnvironment();
		String xml = (String)env.get("hp.configuration.string");
		assertTrue(xml.contains("<distributed application-name=\"bank\" name-server-host=\"localhost\" name-server-port=\"2900\">"
				+ "<ejb-ref-map ejb-ref-name=\"ejb/Account\" advertised-name=\"AccountHome\"/></distributed>"));
		assertEquals("com.hp.mw.j2ee.corba.spi", env.get(Context.URL_PKG_PREFIXES));
	}
}
