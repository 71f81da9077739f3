// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.tendril.api;

import java.util.Vector;

/** An interface of a bean, such as its home interface. */
public class SBInterface extends MetaObject {
	public SBInterface(Vector methods) {
		super(methods);
	}
}
