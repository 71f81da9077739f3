package com.hp.mwlabs.tools.integration.fw.deployment;

import java.io.File;

/**
 * Contract for a server that applications are deployed to. Start, stop, ping and transfer report
 * success as a boolean; only config-file access and transferFile declare Exception.
 */
public interface AppDeploymentTarget {

/**
 * Set the configuration file for the target
 */ 
public void setConfigFile(File configFile) throws Exception;

/**
 * Get the configuration file for the target
 */ 
public File getConfigFile() throws Exception;

/**
 * Start the target server.
 * @return got the server to be started successfully or not
 */
public boolean startServer();
	
/**
 * Stop the target server
 * @return got the server to be stop successfully or not
 */
public boolean stopServer();
	
/**
 * Ascertain if target is currently running
 * @return currently running or not
 */
public boolean isRunning();

/**
 * Ascertain if target is running in debug mode
 * @return debug mode is enabled or not
 */
public boolean isDebugMode();

/**
 * Ping a running server
 * @return the server is alive or not.
 */
public boolean pingServer();
	
/**
 * get the target name
 * @return the name of the target
 */
public String getName();

/**
 * get the target description
 * @return the description of the target
 */
public String getDescription();

/**
 * Get the target's server options.
 * @return the options for the target
 */
public ServerOptions getOptions();

/**
 * Transfer the file to the target
 * @param file
 * @param uri
 * @return transfer successfully or not
 * @throws java.lang.Exception
 */
public boolean transferFile(File file, String uri) throws Exception;

/**
 * Add a listener for this target.
 */
public void addServerStatusListener(ServerStatusListener listener);

/**
 * Remove a listener for this target.
 */
public void removeServerStatusListener(ServerStatusListener listener);

/**
 * Is the target a remote one?
 * @return remote Y/N
 */
public boolean isRemote();

/**
 * Sets up the target for first use.
 */
public void initialize(ServerOptions options);

}
