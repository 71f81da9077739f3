/*
 * Drives the two option panels through their focus-lost and click handlers. Private Swing fields
 * are read by reflection. Each check confirms that the values end up in the options object or in
 * the project's bean storage. The handlers are called directly with null events, so they must not
 * read their event.
 */
package com.hp.mwlabs.tools.integration.webgain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.mwlabs.tools.integration.webgain.HPASDeploymentTarget;
import com.hp.mwlabs.tools.integration.webgain.util.EJBInfo;
import com.hp.mwlabs.tools.integration.webgain.util.EJBStorageUtil;
import com.symantec.itools.vcafe.openapi.VisualCafe;
import com.symantec.itools.vcafe.openapi.VisualProject;
import com.tendril.api.EJBEntity;
import com.tendril.api.EJBField;
import com.tendril.api.SBInterface;
import com.tendril.api.SBMethod;
import com.tendril.api.SBejb;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PanelsTest {
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void serverPanelStoresFieldsIntoTheOptions() throws Exception {
		HPASDeploymentTarget target = new HPASDeploymentTarget();
		HPASServerOptions options = (HPASServerOptions)target.createServerOptions();
		HPASServerOptionsPanel panel = (HPASServerOptionsPanel)target.getServerPanel(options);
		// Before any edit, the field shows the default install directory from the options.
		assertEquals("c:\\hpmw\\radpak", field(panel, "jTextFieldInstallDir").getText());
		field(panel, "jTextFieldInstallDir").setText("/opt/radpak");
		panel.jTextFieldInstallDirFocusLost(null);
		// The spaces around the number are trimmed before parsing, which gives port 3000.
		field(panel, "jTextFieldPort").setText(" 3000 ");
		panel.jTextFieldPortFocusLost(null);
		field(panel, "jTextFieldAuthString").setText("secret");
		panel.jTextFieldAuthStringFocusLost(null);
		((JCheckBox)get(panel, "jCheckBoxAuthRequired")).doClick();
		assertEquals("/opt/radpak", options.getInstallDir());
		assertEquals(3000, options.getServerPort());
		assertEquals("secret", options.getAuthString());
		assertFalse(options.isAuthRequired());
	}

	@Test
	public void ejbPanelSavesPoolTableAndFinderQueries() throws Exception {
		VisualProject project = VisualCafe.getVisualCafe().openProject(m_folder.newFile("sample.vpj").getPath());
		Vector methods = new Vector();
		methods.addElement(new SBMethod("create", "Account", new String[] { "int" }));
		methods.addElement(new SBMethod("findByOwner", "java.util.Collection", new String[] { "java.lang.String" }));
		Vector fields = new Vector();
		fields.addElement(new EJBField("owner", "OWNER"));
		EJBEntity account = new EJBEntity("Account", new SBInterface(methods), true, fields);

		HPASEJBConfigPanel panel = (HPASEJBConfigPanel)new HPASDeploymentTarget().getEJBPanel(account);
		field(panel, "jTextFieldDataSource").setText("SampleDS");
		panel.jTextFieldDataSourceFocusLost(null);
		field(panel, "jTextFieldTable").setText("ACCOUNT");
		panel.jTextFieldTableFocusLost(null);
		JList finders = (JList)get(panel, "jListFinderMethods");
		// Only findByOwner is listed, not create.
		assertEquals(1, finders.getModel().getSize());
		finders.setSelectedIndex(0);
		panel.jListFinderMethodsMouseClicked(null);
		// Selecting a finder shows its parameter types by simple name, so java.lang.String shows
		// as String.
		assertEquals("String", field(panel, "jTextFieldArguments").getText());
		field(panel, "jTextFieldQuery").setText("OWNER = #arg_0#");
		panel.jTextFieldQueryFocusLost(null);

		EJBInfo stored = EJBStorageUtil.findEJBInfo("Account", project);
		assertEquals("SampleDS", stored.getDataSourceName());
		assertEquals("ACCOUNT", stored.getTableName());
		// The query is stored under the finder's full signature with qualified parameter types.
		assertEquals("OWNER = #arg_0#", stored.getFinderQuery("findByOwner(java.lang.String)"));
		assertTrue(account.getAttribute(HPASEJBConfigPanel.HPAS_EJBOPTIONS) instanceof EJBInfo);
		// A fresh panel for the same bean reads the saved values back.
		panel = (HPASEJBConfigPanel)new HPASDeploymentTarget().getEJBPanel(account);
		assertEquals("SampleDS", field(panel, "jTextFieldDataSource").getText());

		// A bean built as a plain SBejb rather than an EJBEntity gets a panel whose data source
		// field is disabled.
		panel = (HPASEJBConfigPanel)new HPASDeploymentTarget().getEJBPanel(new SBejb("Teller", 1, null));
		assertFalse(field(panel, "jTextFieldDataSource").isEnabled());
	}

	private static JTextField field(Object panel, String name) throws Exception {
		return (JTextField)get(panel, name);
	}

	/**
	 * getDeclaredField finds only fields declared on the panel's own class, not inherited ones.
	 */
	private static Object get(Object panel, String name) throws Exception {
		Field field = panel.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(panel);
	}
}
