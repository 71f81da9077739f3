/*
 * Looks up localized strings across a process-wide set of registered bundles. A caller builds a
 * Resource from a bundle name or class, registers it with addResource, and getString then asks
 * each registered bundle in turn until one has the key. The set is a HashSet, so the order of the
 * search is undefined: if two bundles define the same key, either value may be returned.
 */
package com.hp.mwlabs.tools.integration.common.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceManager
{
	private static HashSet m_resources = new HashSet();

	public static void addResource(Resource res)
	{
		m_resources.add(res);
	}

	public static Resource newResource(String bundle)
	{
		// Only builds the Resource; it is not searched until it is passed to addResource.
		return new Resource(bundle);
	}

	public static synchronized String getString(String key)
	{
		Iterator it = m_resources.iterator();
		String val = null;

		while(it.hasNext())
		{
			Resource r = (Resource) it.next();

			try
			{
				// A bundle without the key throws MissingResourceException; catching it lets the
				// search go on to the next bundle.
				val = r.getString(key);
			}
			catch(MissingResourceException ex)
			{
				val = null;
			}

			if(val != null)
			{
				break;
			}
		}

		// When no bundle has the key, the result is an empty string rather than null, so callers
		// cannot tell a missing key from an empty value.
		return (val != null) ? val : new String();
    }

	public static synchronized String getString(String key, String defaultVal)
	{
		Iterator it = m_resources.iterator();
		String val = null;

		while(it.hasNext())
		{
			Resource r = (Resource) it.next();

			try
			{
				val = r.getString(key);
			}
			catch(MissingResourceException ex)
			{
				val = null;
			}

			if(val != null)
			{
				break;
			}
		}

		// Unlike the one-argument form, a missing key yields the caller's default, which may be
		// null.
		return (val != null) ? val : defaultVal;
    }

	public static class Resource
	{
		private ResourceBundle m_bundle;

		public Resource(String bundle)
		{
			// ResourceBundle.getBundle throws the unchecked MissingResourceException when no
			// bundle has this base name, so a bad name fails here rather than at lookup time.
			m_bundle = ResourceBundle.getBundle(bundle);
		}

		public Resource(String bundle, Locale locale) throws MissingResourceException
		{
			m_bundle = ResourceBundle.getBundle(bundle, locale);
		}

		public Resource(Class bundle) throws MissingResourceException
		{
			// The class's fully qualified name is used as the bundle base name, for example a
			// class com.x.Msgs loads the bundle com.x.Msgs.
			m_bundle = ResourceBundle.getBundle(bundle.getName());
		}

		public Resource(Class bundle, Locale locale) throws MissingResourceException
		{
			m_bundle = ResourceBundle.getBundle(bundle.getName(), locale);
		}

		public String getString(String key) throws MissingResourceException
		{
			return m_bundle.getString(key);
		}
	}
}
