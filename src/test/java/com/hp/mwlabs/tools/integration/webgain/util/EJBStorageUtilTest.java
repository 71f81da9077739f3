/*
 * Checks, with a project file in a temporary folder, that settings saved under a bean name are
 * found again, that synchronizing one bean keeps what is already stored, and that synchronizing
 * with a name list leaves a .ser file only for listed beans while other files stay.
 */
package com.hp.mwlabs.tools.integration.webgain.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.symantec.itools.vcafe.openapi.VisualProject;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EJBStorageUtilTest {
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void savesFindsAndSynchronizesBeanSettings() throws Exception {
		VisualProject project = new VisualProject(new File(m_folder.getRoot(), "sample.vpj"));
		// A fresh project holds no settings yet, so the lookup gives null.
		assertNull(EJBStorageUtil.findEJBInfo("A", project));

		EJBInfo info = new EJBInfo();
		info.setDataSourceName("SampleDS");
		// The query is keyed by the method signature with qualified parameter types.
		info.setFinderQuery("findByOwner(java.lang.String)", "OWNER = #arg_0#");
		EJBStorageUtil.saveEJBInfo("A", project, info);
		EJBInfo found = EJBStorageUtil.findEJBInfo("A", project);
		assertEquals("SampleDS", found.getDataSourceName());
		assertEquals("OWNER = #arg_0#", found.getFinderQuery("findByOwner(java.lang.String)"));

		// stored settings win over the ones handed in
		EJBInfo other = new EJBInfo();
		other.setDataSourceName("OtherDS");
		EJBStorageUtil.synchronizeEJBInfo("A", project, other);
		EJBStorageUtil.synchronizeEJBInfo("B", project, other);
		// A had SampleDS saved earlier and keeps it, while B had nothing stored and so takes
		// OtherDS.
		assertEquals("SampleDS", EJBStorageUtil.findEJBInfo("A", project).getDataSourceName());
		assertEquals("OtherDS", EJBStorageUtil.findEJBInfo("B", project).getDataSourceName());

		// x.txt is not a bean file, so it must still be there after the list synchronization.
		m_folder.newFile("x.txt");
		EJBStorageUtil.synchronizeEJBInfo(new String[] { "A" }, project);
		assertTrue(new File(m_folder.getRoot(), "A.ser").exists());
		assertFalse(new File(m_folder.getRoot(), "B.ser").exists());
		assertTrue(new File(m_folder.getRoot(), "x.txt").exists());
	}
}
