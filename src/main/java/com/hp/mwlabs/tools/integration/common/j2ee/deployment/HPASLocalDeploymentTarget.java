package com.hp.mwlabs.tools.integration.common.j2ee.deployment;

import com.hp.mwlabs.tools.integration.fw.deployment.AppDeploymentTarget;
import com.hp.mwlabs.tools.integration.fw.deployment.ServerOptions;
import com.hp.mwlabs.tools.integration.fw.deployment.ServerStatusEvent;
import com.hp.mwlabs.tools.integration.fw.deployment.ServerStatusListener;

import java.io.File;
import java.io.IOException;

/**
 * Running state is held in memory only. It changes only through startServer and stopServer, and
 * initialize must come first.
 */
public class HPASLocalDeploymentTarget implements AppDeploymentTarget, ServerStatusListener
{
	//~ Instance fields ------------------------------------------------------------------------

	private boolean m_isRunning;
	/**
	 * Set only by initialize. transferFile and startServer return false while it is unset, because
	 * m_options is still null then.
	 */
	private boolean m_isInitialized;
	private HPAS80ServerOptions m_options;

	//~ Constructors ---------------------------------------------------------------------------

	public HPASLocalDeploymentTarget()
	{
	}

	//~ Methods --------------------------------------------------------------------------------

	/**
	 * Return the type description of this DeploymentTarget for presentation to Development
	 * Environment users.
	 *
	 * @return The target's description.
	 */
	public String getDescription()
	{
		return "A Webgain deployment target for the HP Application Server";
	}

	/**
	 * Check to see if the server is running.
	 *
	 * @return true if the server is running; false otherwise
	 */
	public boolean isRunning()
	{
		return m_isRunning;
	}

	/**
	 * Indicates whether the HPASLocalDeploymentTarget is in debug mode, that is, whether the
	 * Application Server is configured to use the java debugger Java Debug Wire Protocol (JDWP). The
	 * JDWP agent must be specified such that transport is "dt_socket", server is "y", suspend is
	 * anything. For example:
	 *
	 * <pre>
	 * &lt;JVM args=&quot;-Xdebug -Xnoagent  -Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=8998&quot; /&gt;
	 * </pre>
	 *
	 * @return always true
	 */
	public boolean isDebugMode()
	{
		return true;
	}

	/**
	 * Return the name of this DeploymentTarget for presentation to the user.
	 *
	 * @return The DeploymentTarget's long name.
	 */
	public String getName()
	{
		return "HP-AS Deployment Target";
	}

	/**
	 * Specify the configuration file for this target. This target does not use one, so the file is
	 * ignored.
	 *
	 * @param file The configuration file.
	 *
	 * @throws Exception Declared by the DeploymentTarget contract.
	 */
	public void setConfigFile(File file) throws Exception
	{
	}

	/**
	 * This method indicates whether the application server runs on a non-local system.
	 *
	 * @return false, as this target runs the application server locally.
	 */
	public boolean isRemote()
	{
		return false;
	}

	/**
	 * Remove the specified ServerStatusListener. Listeners are not tracked by this target, so this
	 * method does nothing.
	 *
	 * @param sslistener The ServerStatusListener to be removed
	 */
	public void removeServerStatusListener(ServerStatusListener sslistener)
	{
	}

	/**
	 * Transfer a file to the server. The connection settings are read from the options, but no file
	 * is actually moved yet.
	 *
	 * @param source The file to move to the server
	 * @param destName The name of the file on the server
	 *
	 * @return true if the target has been initialized; false otherwise.
	 *
	 * @throws Exception Declared by the DeploymentTarget contract.
	 */
	public boolean transferFile(File source, String destName) throws Exception
	{
		// This guard runs before m_options is read, which avoids a NullPointerException on an
		// uninitialized target.
		if(!m_isInitialized)
		{
			return false;
		}

		String host = m_options.getAppServerHost();
		// getAppServerPort throws NullPointerException if no port was ever stored.
		String port = (new Integer(m_options.getAppServerPort())).toString();
		String jmx = m_options.getJmxService();

		return true;
	}

	/**
	 * Register the specified ServerStatusListener. Listeners are not tracked by this target, so this
	 * method does nothing.
	 *
	 * @param sslistener The ServerStatusListener to be added
	 */
	public void addServerStatusListener(ServerStatusListener sslistener)
	{
	}

	/**
	 * Mark the server as stopped.
	 *
	 * @return true if the server was running; false otherwise.
	 */
	public boolean stopServer()
	{
		// A second call returns false and changes nothing.
		if(!m_isRunning)
		{
			return false;
		}

		m_isRunning = false;

		return true;
	}

	/**
	 * Start the server and wait for the launch command to finish.
	 *
	 * @return true if the server was started; false if the target is not initialized, the server is
	 * 		  already running, no HP-AS directory is set or the launch failed.
	 */
	public boolean startServer()
	{
		// Both state checks come before m_options is used below.
		if(!m_isInitialized)
		{
			return false;
		}

		if(m_isRunning)
		{
			return false;
		}

		String hpasDir = m_options.getHPASDirectory();

		// The options Hashtable cannot hold null, so null here means the directory was never set.
		if(hpasDir == null)
		{
			return false;
		}

		// Adds a separator only if one is missing. On Windows, "dir" and "dir\" both become
		// "dir\bin\hpasw.exe".
		if(!hpasDir.endsWith(File.separator))
		{
			hpasDir += File.separator;
		}

		hpasDir +=
			"bin" + File.separator + "hpasw.exe";

		// The port is unboxed here. If no port is set, this throws NullPointerException, which
		// neither catch below handles, so it reaches the caller.
		hpasDir +=
			" -J-Xdebug -J-Xnoagent -J-Xrunjdwp:transport=dt_socket,address=8000,server=y,suspend=n -port "
			+ m_options.getAppServerPort() + " -group hpas";

		try
		{
			System.out.println("Running: " + hpasDir);

			Process p =
				Runtime.getRuntime().exec("cmd /c " + hpasDir);
			// Blocks until the launched command exits, so startServer returns only after that.
			p.waitFor();
			System.out.println("Executed!!");
		}
		catch(IOException ioe)
		{
			System.out.println("Unable to launch the HP Application Server");
			ioe.printStackTrace();

			// On either failure m_isRunning stays false, so a later call can try again.
			return false;
		}
		catch(InterruptedException iex)
		{
			System.out.println("Task interrupted");
			iex.printStackTrace();

			return false;
		}

		m_isRunning = true;

		return true;
	}

	/**
	 * Get the DeploymentTarget's server options instance.
	 *
	 * @return The DeploymentTarget's server options.
	 */
	public ServerOptions getOptions()
	{
		return m_options;
	}

	/**
	 * Called when the status of a server has changed.
	 *
	 * @param serverStatusEvent Contains information about the server which generated the event.
	 */
	public void statusChanged(ServerStatusEvent serverStatusEvent)
	{
	}

	/**
	 * A secondary means of determining the status of a server object is to call pingServer(). While the
	 * same information may be obtained by registering a ServerStatusListener, these two techniques are
	 * provided for flexibility as different Clients might have different needs.
	 *
	 * @return true if the server is running; false otherwise.
	 */
	public boolean pingServer()
	{
		// Reports the in-memory flag and does not contact the server.
		return m_isRunning;
	}

	/**
	 * Return the configuration file for this target. This target does not use one.
	 *
	 * @return always null
	 *
	 * @throws Exception Declared by the DeploymentTarget contract.
	 */
	public File getConfigFile() throws Exception
	{
		return null;
	}

	/**
	 * Set the DeploymentTarget's options which control how it stores and starts an application.
	 *
	 * @param options The Deployment's server options.
	 */
	public void initialize(ServerOptions options)
	{
		// The cast runs first, so a ServerOptions of another class throws ClassCastException and
		// leaves the target uninitialized. Passing null gets through the cast and marks the target
		// initialized without options.
		m_options = (HPAS80ServerOptions) options;

		m_isInitialized = true;
	}
}
