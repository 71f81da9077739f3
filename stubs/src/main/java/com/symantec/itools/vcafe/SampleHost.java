// Sample host: plays the IDE's part for the plug-in (the IDE that loads it can't be had here). It opens
// a sample project under target/, makes the sample pool's table, builds two beans with the stand-in
// bean model, and shows the plug-in's panels with Start Server and Deploy, all through DeploymentTarget.
package com.symantec.itools.vcafe;

import com.hp.mwlabs.tools.integration.webgain.HPASDeploymentTarget;
import com.symantec.itools.vcafe.openapi.VisualCafe;
import com.tendril.api.DeploymentTarget;
import com.tendril.api.EJBEntity;
import com.tendril.api.EJBField;
import com.tendril.api.SBInterface;
import com.tendril.api.SBMethod;
import com.tendril.api.SBejb;
import com.webgain.api.deploy.DeploymentUnit;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class SampleHost {
	private static final File PROJECT = new File("target", "sampleproject").getAbsoluteFile();
	private static final File SAVED_OPTIONS = new File(PROJECT, "server.ser");

	private DeploymentTarget m_plugin = new HPASDeploymentTarget();
	private Object m_options = m_plugin.createServerOptions();
	private SBejb[] m_beans;
	private JTextArea m_output = new JTextArea(12, 80);

	public static void main(String[] args) throws Exception {
		PROJECT.mkdirs();
		VisualCafe.getVisualCafe().openProject(new File(PROJECT, "sample.vpj").getPath());
		Connection conn = DriverManager.getConnection("jdbc:h2:./target/sampledb", "sample", "sample");
		conn.createStatement().execute("CREATE TABLE IF NOT EXISTS ACCOUNT (ID INT PRIMARY KEY, OWNER VARCHAR(40), BALANCE DOUBLE)");
		conn.close();
		new SampleHost().show();
	}

	private SampleHost() throws Exception {
		Vector methods = new Vector();
		methods.addElement(new SBMethod("create", "Account", new String[] { "int", "java.lang.String" }));
		methods.addElement(new SBMethod("findByPrimaryKey", "Account", new String[] { "java.lang.Integer" }));
		methods.addElement(new SBMethod("findByOwner", "java.util.Collection", new String[] { "java.lang.String" }));
		methods.addElement(new SBMethod("findByBalanceRange", "java.util.Collection", new String[] { "double", "double" }));
		Vector fields = new Vector();
		fields.addElement(new EJBField("id", "ID"));
		fields.addElement(new EJBField("owner", "OWNER"));
		fields.addElement(new EJBField("balance", "BALANCE"));
		m_beans = new SBejb[] { new EJBEntity("Account", new SBInterface(methods), true, fields), new SBejb("Teller", 1, null) };
		if (SAVED_OPTIONS.exists()) {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(SAVED_OPTIONS));
			m_plugin.loadServerOptions((Hashtable)in.readObject(), m_options);
			in.close();
		}
	}

	private void show() {
		final JFrame frame = new JFrame("Sample host: " + m_plugin.getName());
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Server", m_plugin.getServerPanel(m_options));
		for (int i = 0; i < m_beans.length; i++)
			tabs.addTab(m_beans[i].getName(), m_plugin.getEJBPanel(m_beans[i]));
		JButton start = new JButton("Start Server");
		start.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				StringBuffer msg = new StringBuffer();
				print("startServer: " + m_plugin.startServer(m_options, msg) + "\n" + msg);
			}
		});
		JButton deploy = new JButton("Deploy");
		deploy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				deploy();
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(start);
		buttons.add(deploy);
		JPanel top = new JPanel(new BorderLayout());
		top.add(tabs, BorderLayout.CENTER);
		top.add(buttons, BorderLayout.SOUTH);
		m_output.setEditable(false);
		frame.getContentPane().add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, new JScrollPane(m_output)));
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				saveOptions();
				System.exit(0);
			}
		});
		frame.pack();
		frame.setVisible(true);
	}

	/** generateDD, a jar of the files it returns, processJar, finalize. */
	private void deploy() {
		try {
			StringBuffer msg = new StringBuffer();
			String[] files = m_plugin.generateDD(new DeploymentUnit(PROJECT.getPath(), m_beans), 1);
			print("generateDD: " + String.join(", ", files));
			File jar = new File(PROJECT, "sample.jar");
			JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
			for (int i = 0; i < files.length; i++) {
				String name = new File(files[i]).getName();
				out.putNextEntry(new ZipEntry(name.equals("ejb-jar.xml") ? "META-INF/" + name : name));
				out.write(Files.readAllBytes(new File(files[i]).toPath()));
			}
			out.close();
			print("jar: " + jar);
			print("processJar: " + m_plugin.processJar(jar.getPath(), m_options, null, msg) + "\n" + msg);
			print("finalize: " + m_plugin.finalize(false, m_beans, jar.getPath(), m_options, msg));
			saveOptions();
		} catch (Exception e) {
			print("deploy failed: " + e);
		}
	}

	private void saveOptions() {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(SAVED_OPTIONS));
			out.writeObject(m_plugin.getServerOptions(m_options));
			out.close();
		} catch (Exception e) {
			print("unable to save the server options: " + e);
		}
	}

	private void print(String text) {
		System.out.println(text);
		m_output.append(text + "\n");
	}
}
