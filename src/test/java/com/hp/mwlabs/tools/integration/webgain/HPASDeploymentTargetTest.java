/*
 * Exercises the deployment target against the tool folders under stubs. The tests cover identity
 * and capability flags, server options saved to and loaded from a Hashtable, server start checked
 * through the server log, and descriptor generation from bean data stored in a project plus an H2
 * table. They also cover the EJB compiler run on a jar and the final deployment. Launched tools
 * are found under the install directory of the options. noisy builds such a directory to check
 * that the target reads both outputs of a tool to the end. The tests with a timeout fail instead
 * of hanging if it does not.
 */
package com.hp.mwlabs.tools.integration.webgain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.mwlabs.tools.integration.webgain.ui.HPASServerOptions;
import com.hp.mwlabs.tools.integration.webgain.util.EJBInfo;
import com.hp.mwlabs.tools.integration.webgain.util.EJBStorageUtil;
import com.symantec.itools.vcafe.openapi.VisualCafe;
import com.symantec.itools.vcafe.openapi.VisualProject;
import com.tendril.api.EJBEntity;
import com.tendril.api.EJBField;
import com.tendril.api.SBInterface;
import com.tendril.api.SBMethod;
import com.tendril.api.SBejb;
import com.webgain.api.deploy.DeploymentUnit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HPASDeploymentTargetTest {
	/**
	 * Resolved against the working directory when the class loads.
	 */
	static final File HPAS = new File("stubs/drive_c/hpmw/hpas").getAbsoluteFile();
	static final String RADPAK = new File("stubs/drive_c/hpmw/radpak").getAbsolutePath();

	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void identifiesItselfAndItsCapabilities() {
		HPASDeploymentTarget target = new HPASDeploymentTarget();
		assertEquals("HP Application Server", target.getName());
		assertEquals("HPAS80", target.getSID());
		assertFalse(target.canRemoteControl());
		assertTrue(target.hasBeanOptions() && target.canHotDeploy() && target.hasServerOptions());
		assertTrue(target.isCMPSupported("HPAS80") && target.isMetaFile("ejb-jar.xml"));
	}

	@Test
	public void serverOptionsRoundTripThroughTheirTable() {
		HPASDeploymentTarget target = new HPASDeploymentTarget();
		HPASServerOptions options = (HPASServerOptions)target.createServerOptions();
		// createServerOptions returns the same object each time, the one the target keeps.
		// validServerOptions rejects anything that is not an options object.
		assertTrue(options == target.createServerOptions() && target.validServerOptions(options));
		assertFalse(target.validServerOptions("options"));
		options.setServerPort(3000);
		options.setAuthString("secret");
		// Flattens the options into a table, which can later be loaded into other options objects.
		Hashtable table = target.getServerOptions(options);

		HPASDeploymentTarget loaded = new HPASDeploymentTarget();
		HPASServerOptions fresh = new HPASServerOptions();
		loaded.loadServerOptions(table, fresh);
		assertEquals(3000, fresh.getServerPort());
		assertEquals("secret", fresh.getAuthString());

		// A table carrying a different SID is not applied. The options fall back to their defaults
		// instead: port 2000 and an empty auth string.
		table.put("SID", "OTHER");
		loaded.loadServerOptions(table, fresh);
		assertEquals(2000, fresh.getServerPort());
		assertEquals("", fresh.getAuthString());

		fresh.setServerPort(3000);
		// init also resets the port to its default of 2000.
		fresh.init();
		assertEquals(2000, fresh.getServerPort());
	}

	@Test
	public void startServerLaunchesHPASWithThePortOfTheOptions() throws Exception {
		HPASDeploymentTarget target = new HPASDeploymentTarget();
		HPASServerOptions options = (HPASServerOptions)target.createServerOptions();
		options.setServerPort(24680);
		// A successful start appends a line to the server log naming the port taken from the
		// options, here 24680.
		assertTrue(target.startServer(options, new StringBuffer()));
		assertTrue(log().endsWith("HP-AS server up on port 24680, group hpas, debug mode (JDWP address 8000)\n"));
		// A second start on a target that already started fails, and so does a start given an
		// argument that is not an options object.
		assertFalse(target.startServer(options, new StringBuffer()));
		assertFalse(new HPASDeploymentTarget().startServer("options", new StringBuffer()));
	}

	@Test
	public void launchCheckReachesTheLauncher() throws Exception {
		// Remembers the current log length, so only text written during this test is searched.
		int before = log().length();
		// main returns before the server writes its line. The loop polls up to 100 times at 100
		// ms, about ten seconds, for the port 20000 line.
		com.hp.mwlabs.tools.integration.webgain.Test.main(new String[0]);
		for (int i = 0; i < 100 && !log().substring(before).contains("port 20000, group hpas"); i++) {
			Thread.sleep(100);
		}
		// Unlike the start above, this line has no debug suffix.
		assertTrue(log().substring(before).contains("HP-AS server up on port 20000, group hpas\n"));
	}

	@Test(timeout = 60000)
	public void generateDDWritesAMapPerCMPBeanBeforeTheDescriptors() throws Exception {
		// Opens a project on a new empty file. The bean data saved below is stored there.
		VisualProject project = VisualCafe.getVisualCafe().openProject(m_folder.newFile("sample.vpj").getPath());
		// H2 keeps this database in a file under target. CREATE TABLE IF NOT EXISTS lets a rerun
		// reuse the table, whose columns match the fields built by account.
		Connection conn = DriverManager.getConnection("jdbc:h2:./target/sampledb", "sample", "sample");
		conn.createStatement().execute("CREATE TABLE IF NOT EXISTS TESTACCOUNT (ID INT PRIMARY KEY, OWNER VARCHAR(40), BALANCE DOUBLE)");
		conn.close();
		EJBInfo info = new EJBInfo();
		info.setDataSourceName("SampleDS");
		info.setTableName("TESTACCOUNT");
		// The finder is keyed by its full signature, and #arg_n# marks the n-th parameter.
		info.setFinderQuery("findByBalanceRange(double,double)", "balance >= #arg_0# AND balance < #arg_1#");
		EJBStorageUtil.saveEJBInfo("Account", project, info);
		HPASDeploymentTarget target = new HPASDeploymentTarget();
		// a deployer that prints much is read to its end
		((HPASServerOptions)target.createServerOptions()).setInstallDir(noisy("hpasdeployer.exe"));

		String dir = m_folder.getRoot().getPath();
		// Only Account is built as an EJBEntity. Teller is a plain SBejb and gets no map.
		String[] files = target.generateDD(new DeploymentUnit(dir, new SBejb[] { account("Account"), new SBejb("Teller", 1, null) }), 1);
		// One map for the one CMP bean, listed before ejb-jar.xml. The map file is named map.xml
		// followed by the bean name.
		assertEquals(2, files.length);
		assertEquals(new File(dir, "map.xmlAccount").getAbsolutePath(), files[0]);
		assertEquals(new File(dir, "ejb-jar.xml").getAbsolutePath(), files[1]);
		String map = new String(Files.readAllBytes(new File(files[0]).toPath()));
		assertTrue(map.contains("<Column name=\"ID\" isKey=\"True\" mappedTo=\"id\">"));
		assertTrue(map.contains("<Column name=\"OWNER\" isKey=\"False\" mappedTo=\"owner\">"));
		assertTrue(map.contains("<Column name=\"BALANCE\" isKey=\"False\" mappedTo=\"balance\">"));
		// In the written clause, tokens are spaced, each placeholder gains the JDBC type of the
		// matching double parameter, and the comparison signs are escaped as XML entities.
		assertTrue(map.contains("<FilterClause> balance &gt;= #arg_0,java.sql.Types.DOUBLE# AND balance &lt; #arg_1,java.sql.Types.DOUBLE# </FilterClause>"));
		// The DATA_TYPE value 8 is the int value of Types.DOUBLE, the type of the second finder
		// parameter.
		assertTrue(map.contains("<Input name=\"arg_1\" isKey=\"False\" mappedTo=\"\">\r\n<MetaDataItems>\r\n<MetaData name=\"DATA_TYPE\" value=\"8\"/>"));

		// a CMP bean with no stored pool stops the descriptors
		try {
			// Nothing was saved for Loan.
			target.generateDD(new DeploymentUnit(dir, new SBejb[] { account("Loan") }), 1);
			fail();
		} catch (IOException e) {
			assertEquals("No JDBC pool is set for this CMP bean.", e.getMessage());
		}
		// No map is left behind for the bean that failed.
		assertFalse(new File(dir, "map.xmlLoan").exists());
	}

	@Test(timeout = 60000)
	public void processJarRunsTheEJBCompiler() throws Exception {
		HPASDeploymentTarget target = new HPASDeploymentTarget();
		HPASServerOptions options = (HPASServerOptions)target.createServerOptions();
		// Uses the tool folder under stubs directly, without the flooding wrapper.
		options.setInstallDir(RADPAK);
		StringBuffer msg = new StringBuffer();
		assertTrue(target.processJar(jar("beans.jar"), options, null, msg));
		// The compiler's output lists the entries of the jar built by jar.
		assertTrue(msg.toString().contains("  Account.class\n"));
		// The client jar is written next to the input jar.
		assertTrue(new File(m_folder.getRoot(), "client_dep.jar").exists());

		// a compiler that prints much to its error output is read to its end
		options.setInstallDir(noisy("hpejbc.exe"));
		msg = new StringBuffer();
		assertTrue(target.processJar(jar("beans.jar"), options, null, msg));
		assertTrue(msg.toString().contains("  Account.class\n"));

		msg = new StringBuffer();
		// Strings passed where a jar path and an options object belong make the call fail, and the
		// reason is written to the message buffer.
		assertFalse(target.processJar("beans.jar", "options", null, msg));
		assertTrue(msg.toString().contains("The server options are not HP Application Server options."));
	}

	@Test(timeout = 60000)
	public void finalizeDeploysTheJar() throws Exception {
		HPASDeploymentTarget target = new HPASDeploymentTarget();
		HPASServerOptions options = (HPASServerOptions)target.createServerOptions();
		options.setInstallDir(noisy("hpasdeployer.exe"));
		options.setAuthString("secret");
		// A file left by an earlier run is removed, so its existence afterwards proves this run
		// deployed it.
		File deployed = new File(HPAS, "deploy/deployed.jar");
		deployed.delete();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The deployer's report is echoed to System.out, so that stream is captured and restored
		// in the finally block.
		System.setOut(new PrintStream(printed, true));
		try {
			assertTrue(target.finalize(false, new SBejb[0], jar("deployed.jar"), options, new StringBuffer()));
		} finally {
			System.setOut(out);
		}
		assertTrue(deployed.exists());
		// The report names the default host and port 2000, and says credentials were given because
		// an auth string is set.
		assertTrue(printed.toString().contains("Deployed deployed.jar to localhost:2000, credentials given"));

		// a deployer that cannot be launched is a failure
		options.setInstallDir(m_folder.getRoot().getPath());
		assertFalse(target.finalize(false, new SBejb[0], jar("deployed.jar"), options, new StringBuffer()));
	}

	/**
	 * Builds an entity bean with create, findByPrimaryKey and a finder taking two doubles. Its
	 * three fields map to the columns of TESTACCOUNT. The name is used both as the bean name and
	 * as the return type of create and findByPrimaryKey.
	 */
	static EJBEntity account(String name) {
		Vector methods = new Vector();
		methods.addElement(new SBMethod("create", name, new String[] { "int" }));
		methods.addElement(new SBMethod("findByPrimaryKey", name, new String[] { "java.lang.Integer" }));
		methods.addElement(new SBMethod("findByBalanceRange", "java.util.Collection", new String[] { "double", "double" }));
		Vector fields = new Vector();
		fields.addElement(new EJBField("id", "ID"));
		fields.addElement(new EJBField("owner", "OWNER"));
		fields.addElement(new EJBField("balance", "BALANCE"));
		return new EJBEntity(name, new SBInterface(methods), true, fields);
	}

	/** An install folder whose tool prints 100000 characters to each of its outputs, then runs the stand-in. */
	private String noisy(String tool) throws Exception {
		// A new folder on each call, so two noisy directories never collide. The returned install
		// directory is the parent of bin.
		File bin = new File(m_folder.newFolder(), "bin");
		bin.mkdir();
		File script = new File(bin, tool);
		// The shell script writes 100000 bytes to standard error, then 100000 to standard output.
		// It then replaces itself with the real tool of the same name, so the tool's own
		// arguments, output and exit status come through.
		Files.write(script.toPath(), ("#!/bin/sh\nyes | head -c 100000 >&2\nyes | head -c 100000\nexec " + RADPAK + "/bin/" + tool + " \"$@\"\n").getBytes());
		script.setExecutable(true);
		return bin.getParent();
	}

	/**
	 * A jar holding one entry, Account.class, with three arbitrary bytes. Only the entry name is
	 * checked later.
	 */
	private String jar(String name) throws Exception {
		File file = new File(m_folder.getRoot(), name);
		JarOutputStream out = new JarOutputStream(new FileOutputStream(file));
		out.putNextEntry(new ZipEntry("Account.class"));
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		return file.getPath();
	}

	/**
	 * Returns an empty string while the server log does not exist, so the offset taken before a
	 * launch is 0.
	 */
	private static String log() throws Exception {
		File log = new File(HPAS, "logs/hpas.log");
		return log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
	}
}
