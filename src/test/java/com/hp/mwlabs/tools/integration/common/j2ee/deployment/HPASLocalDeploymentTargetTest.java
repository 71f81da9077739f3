/*
 * Walks the local deployment target through its life cycle. startServer and transferFile both
 * refuse before initialize, and startServer still refuses until the options carry a server
 * directory. After that, the server starts once and reports itself running and reachable, a second
 * start fails, and stop succeeds only once.
 */
package com.hp.mwlabs.tools.integration.common.j2ee.deployment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class HPASLocalDeploymentTargetTest {
	@Test
	public void startsOnlyOnceInitializedAndStopsOnce() throws Exception {
		HPASLocalDeploymentTarget target = new HPASLocalDeploymentTarget();
		assertFalse(target.startServer());
		assertFalse(target.transferFile(new File("beans.jar"), "beans.jar"));

		HPAS80ServerOptions options = new HPAS80ServerOptions();
		options.setAppServerHost("localhost");
		options.setAppServerPort(24681);
		options.setJmxService("jmx");
		target.initialize(options);
		// Host, port and JMX service are not enough for a start.
		assertFalse(target.startServer());
		options.setHPASDirectory("c:\\hpmw\\hpas");
		assertTrue(target.startServer());
		assertTrue(target.isRunning() && target.pingServer());
		assertFalse(target.startServer());
		// The target keeps the very options object it was given. This is why setting the directory
		// after initialize still takes effect.
		assertSame(options, target.getOptions());
		assertTrue(target.transferFile(new File("beans.jar"), "beans.jar"));

		assertTrue(target.stopServer());
		assertFalse(target.stopServer());
		assertFalse(target.isRunning() || target.pingServer());
	}
}
