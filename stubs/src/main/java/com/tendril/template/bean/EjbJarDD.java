// Stand-in for the IDE's API (the IDE that loads the plug-in can't be had here).
package com.tendril.template.bean;

import com.webgain.api.deploy.DeploymentUnit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The IDE's default descriptor generator: a plain ejb-jar.xml naming each bean of the unit. */
public class EjbJarDD {
	public String[] generateDD(DeploymentUnit depUnit, int type) throws IOException {
		String xml = "<?xml version=\"1.0\"?>\r\n<ejb-jar>\r\n<enterprise-beans>\r\n";
		for (int i = 0; i < depUnit.getEJBs().length; i++) {
			String kind = depUnit.getEJBs()[i].getType() == 2 ? "entity" : "session";
			xml += "<" + kind + "><ejb-name>" + depUnit.getEJBs()[i].getName() + "</ejb-name></" + kind + ">\r\n";
		}
		xml += "</enterprise-beans>\r\n</ejb-jar>\r\n";
		File file = new File(depUnit.getDirectory(), "ejb-jar.xml");
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(xml.getBytes());
		} finally {
			out.close();
		}
		return new String[] { file.getAbsolutePath() };
	}
}
