/*
 * Adds two resource bundles to ResourceManager through its static methods and checks lookups
 * across them and the fallbacks.
 */
package com.hp.mwlabs.tools.integration.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ResourceManagerTest {
	@Test
	public void looksKeysUpInTheAddedBundles() {
		ResourceManager.addResource(ResourceManager.newResource("com/hp/mwlabs/tools/integration/webgain/HPASBundle"));
		ResourceManager.addResource(ResourceManager.newResource("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle"));
		assertEquals("HP Application Server", ResourceManager.getString("PluginName"));
		assertEquals("Pool Name", ResourceManager.getString("PoolName", "none"));
		// An unknown key gives an empty string from the one-argument getString. The two-argument
		// form returns the given default as is, even null.
		assertEquals("", ResourceManager.getString("NoSuchKey"));
		assertEquals("none", ResourceManager.getString("NoSuchKey", "none"));
		assertNull(ResourceManager.getString("NoSuchKey", null));
	}
}
