package com.hp.mwlabs.tools.integration.fw.deployment;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Factory for AppDeploymentTargets.
 *
 */
public abstract class DeploymentKit {

	/**
	 * Values for the kind argument of registerDeploymentTarget. How each kind is honoured by
	 * createDeploymentTarget is left to the subclass.
	 */
	public static final int SINGLETON_MODE = 0;
	public static final int NORMAL_MODE = 1;

/**
 * Creates a target of the specified type.
 *
 * @param typeId the id of the target type
 * 
 * @return an instance of an AppDeploymentTarget
 */ 
public abstract AppDeploymentTarget createDeploymentTarget(String typeId);


/**
 * Registers a deployment target type with this DeploymentKit.
 *
 * @param targetClass - The class describing the target type.
 * @param name - The name to give to the target type.
 * @param kind - kind of deployment target, (singleton vs normal)
 */
public abstract void registerDeploymentTarget(Class targetClass, String name,
                                              int kind);

/**
 * De-Registers a deployment target type from this DeploymentKit.
 * @param id - the registration key of the target type.
 */
public abstract void deregisterDeploymentTarget(String id);

/**
 * Reads the settings of the deployment kit.
 * The class may override if it wishes.
 */
public void readSettings(ObjectInput oi) { }

/**
 * Writes the settings of the deployment kit.
 * The class may override if it wishes.
 */
public void writeSettings(ObjectOutput oo) { }

}
