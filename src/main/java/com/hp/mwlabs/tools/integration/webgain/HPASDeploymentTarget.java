package com.hp.mwlabs.tools.integration.webgain;

import com.hp.mwlabs.tools.integration.common.ejb11.cmp.TeSCMPBeanEntity;
import com.hp.mwlabs.tools.integration.common.ejb11.cmp.TeSCMPBeanEntityMap;
import com.hp.mwlabs.tools.integration.common.ejb11.cmp.TeSCMPDbFilterMap;
import com.hp.mwlabs.tools.integration.common.ejb11.cmp.TeSCMPTableMap;
import com.hp.mwlabs.tools.integration.common.io.HPBufferedInputStream;
import com.hp.mwlabs.tools.integration.common.j2ee.deployment.HPAS80ServerOptions;
import com.hp.mwlabs.tools.integration.common.j2ee.deployment.HPASLocalDeploymentTarget;
import com.hp.mwlabs.tools.integration.fw.deployment.AppDeploymentTarget;
import com.hp.mwlabs.tools.integration.webgain.ui.HPASEJBConfigPanel;
import com.hp.mwlabs.tools.integration.webgain.ui.HPASServerOptions;
import com.hp.mwlabs.tools.integration.webgain.ui.HPASServerOptionsPanel;
import com.hp.mwlabs.tools.integration.webgain.ui.TeSJDBCInfo;
import com.hp.mwlabs.tools.integration.webgain.ui.cmp.FindByUtils;
import com.hp.mwlabs.tools.integration.webgain.util.EJBInfo;
import com.hp.mwlabs.tools.integration.webgain.util.EJBStorageUtil;
import com.symantec.itools.vcafe.openapi.Attributes;
import com.symantec.itools.vcafe.openapi.VisualCafe;
import com.symantec.itools.vcafe.openapi.VisualProject;
import com.symantec.itools.vcafe.openapi.options.DirectoriesOptions;
import com.symantec.itools.vcafe.openapi.options.ProjectOptionSet;
import com.tendril.api.DBField;
import com.tendril.api.DeploymentTarget;
import com.tendril.api.EJBEntity;
import com.tendril.api.EJBField;
import com.tendril.api.MetaObject;
import com.tendril.api.SBInterface;
import com.tendril.api.SBMethod;
import com.tendril.api.SBParameter;
import com.tendril.api.SBejb;
import com.tendril.template.bean.EjbJarDD;
import com.webgain.api.deploy.DeploymentUnit;

import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 
 * This class is the Visual Cafe Deployment plug-in for  HP Application Server.  Its unique ID as a plug is PFPI_<b>HPAS80</b>,
 * and this SID is returned in the <B>getSID()</B> method.
 *  
 * The class implements DeploymentTarget based on the knowledge that  the HPAS Container will be used as the deployment target.
 * All the methods are overridden to provide the plug-in specific functionality. 
 * 
 */
public class HPASDeploymentTarget extends EjbJarDD implements DeploymentTarget {
	private static final String BUNDLE = "com/hp/mwlabs/tools/integration/webgain/HPASBundle";
	/**
	 * The bundle is loaded when the class initializes, and a missing bundle makes class loading
	 * fail.
	 */
	private static ResourceBundle m_bundle = ResourceBundle.getBundle(BUNDLE);
	private HPASServerOptions m_options;
	private static final String LF = "\r\n";
	
	private static final String MAP_XMLFILE = "map.xml";
    private static final String CLIENT_CO_PROJECT = "CO_PROJECT";
    private AppDeploymentTarget m_server;
  /**
   * Returns whether the Deployment Target can remotely control the App Server. If false - users will be prompted to manually start the appServer.
   * 
   * @return boolean
	*/
	public boolean canRemoteControl() {
		return false;
	}
	/**
	 * Return true is this deployment target supports Bean specific options.
	 * 
	 * @return boolean
	*/
	public boolean hasBeanOptions() {
		return true;
	}
   /**
	 * Returns true in case the deployment target supports HotDeployment feature.
	 * 
	 * @return boolean
	 */
	public boolean canHotDeploy() {
		return true;
	}
	/**
	 * Returns the user friendly name.
	 * 
	 * @return String user friendly name
	 */
	public String getName() {	
		
		return m_bundle.getString("PluginName");
		
	}
	/**
	 * Returns whether the App Server supports Container Managed Persistence
	 * 
	 * @param SID String
	 * @return boolean
	 */
	
	public boolean isCMPSupported(String SID) {
		
		return true;
	
	}
	/**
	 * Returns the unique SID of the development target.
	 * <B>Caution:</B> The SID should be the same as the one used in the pfpi.name property.
	 * e.g. if this DD plug-in's name is <b>PFPI_HPAS80</b>, the SID should be <b>HPAS80</b>.
	 * 
	 * @return String SID.
	 */
	public String getSID() {
		// This must match the suffix of the pfpi name.
		return HPASServerOptions.SID;
	}
	/**
	 * Returns if the App Server has Server Options. If true, use the APIs <B>createServerOptions</B>, <B>getServerPanel</B>,
	 * <B>loadServerOptions</B> and <B>startServer</B>.
	 * 
	 * @return boolean
	 */
	public boolean hasServerOptions() {
		return true;
	}
	/**
	 * Gives an object representing the server options and returns it in hashtable form.
	 * 
	 * @param Object obj that represents the server options.
	 * @return Hashtable
	 */
	public Hashtable getServerOptions(Object options) {
		// Once m_options is set, the argument is ignored and the cached options are serialized.
		if (m_options != null) {
			return m_options.serialize();
		}
		
		if (options instanceof HPASServerOptions) {
			m_options = (HPASServerOptions)options;
			return m_options.serialize();
		}
		
		// Defaults built here are returned but not cached.
		return new HPASServerOptions().serialize();
	}
	/**
	 * Determines whether the options are valid.
	 * @param Object obj 
	 * @return boolean
	 */
	public boolean validServerOptions(Object options) {
		return (options instanceof HPASServerOptions);
	}
	/**
	 * Creates an object representing the server options and returns that object.
	 * 
	 * @return Object that represents the server options.
	 */
	public Object createServerOptions() {
		// Every caller shares the same cached instance.
		if (m_options == null) m_options = new HPASServerOptions();
		return m_options;
	}
	/**
	 * Returns an object that represents the Server Options Panel.
	 * @param Object obj - should be an Object.
	 * 
	 * @return Container
	 */
	public Container getServerPanel(Object options) {
		// Options of any other type get a panel on fresh defaults, not on m_options.
		if (!(options instanceof HPASServerOptions)) return new HPASServerOptionsPanel(new HPASServerOptions());
		return new HPASServerOptionsPanel((HPASServerOptions)options);
	}
	/** 
	 * Populates an object used to describe the server options from the saved hashtable.
	* @param Hashtable
	*
	* @param Object
	*
	*/
	public void loadServerOptions(Hashtable ht, Object options) {
		String id = (String)ht.get("SID");
		
		// A table with no SID, or one saved under another SID, is replaced by defaults, so foreign
		// settings never reach deserialize.
		if ((id == null) || !(id.equals(HPASServerOptions.SID))) {
			ht = new HPASServerOptions().serialize();
		}
		
		// When options is not an HPASServerOptions, m_options is used instead, so it must already
		// have been set by createServerOptions or an earlier load.
		HPASServerOptions opts = (options instanceof HPASServerOptions) ? (HPASServerOptions)options : m_options;
		
		opts.deserialize(ht);
		
		m_options = opts;

	}
	/**
	 * Starts the App Server
	 * @param Object obj, StringBuffer buff
	 * @return boolean
	 */
	public boolean startServer(Object options, StringBuffer msg) {
		if (!(options instanceof HPASServerOptions)) {
			System.out.println(m_bundle.getString("InvalidOptions"));
			return false;
		}
		
		// m_server is assigned only below, so after the first start every later call returns
		// false.
		if (m_server != null) return false;
		
		HPASServerOptions serverOptions = (HPASServerOptions)options;
		// The panel's options are copied into the shared HPAS80 form. The EJB service becomes the
		// JMX service.
		HPAS80ServerOptions serverOptions80 = new HPAS80ServerOptions();
		serverOptions80.setAppServerHost(serverOptions.getServerHost());
		serverOptions80.setAppServerPort(serverOptions.getServerPort());
		serverOptions80.setHPASDirectory(serverOptions.getHPASDirectory());
		serverOptions80.setJmxService(serverOptions.getEjbService());

		m_server = new HPASLocalDeploymentTarget();
		m_server.initialize(serverOptions80);
		
		return m_server.startServer();
	
	}
	/**
	 * Get the CMP information provided to us and generate the map.xml files, on a per bean basis.
	* @param depUnit DeploymentUnit
	* @return String[] 
	*/
	public String[] processCMPInfo(DeploymentUnit depUnit) throws IOException {
		SBejb[] ejbs = depUnit.getEJBs();
		List list = new ArrayList();
		
		// A null EJB array gives null, which generateDD treats as no map files. A bean whose map
		// fails stops the descriptors with the error.
		if (ejbs == null) return null;
		
		String dir = depUnit.getDirectory();
		
		try {
			for (int i = 0; i < ejbs.length; i++) {
				if (ejbs[i] instanceof EJBEntity) {
					EJBEntity entityEjb = (EJBEntity)ejbs[i];
					if (entityEjb.isContainerManaged()) {
						list.add(createMapXML(entityEjb, dir));
					}
				}
			
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e.getMessage());
		}
		
		
		return (String[])list.toArray(new String[0]);
	}
	/**
	 * Returns the value after the label of a "--name:value" token.
	* @param text String
	* @return String 
	*/
	private String getValue(String text) {
		// Splits at the first colon only, so colons inside the value are kept. For example,
		// "--jdbcurl:jdbc:odbc:x" gives "jdbc:odbc:x". A token with no colon, or with nothing
		// after it, gives "".
		int pos = text.indexOf(":");
		
		if (pos < 0) return "";
		
		if (pos + 1 >=text.length()) return "";
		
		return text.substring(pos + 1);
	}
	/**
	 * Initialize the JDBC info based on the returned pool information.
	* @param text String,  TeSJDBCInfo
	*/
	private void initJdbcInfo(String text, TeSJDBCInfo info) {
	
		
		// The defaults are the literal string "null", not Java null, so a key missing from the
		// output reaches the driver as "null". The database and vendor names are never parsed, so
		// they always stay "null".
		info.setDriver("null");
		info.setUserName("null");
		info.setPassword("null");
		info.setDatabaseName("null");
		info.setVendorName("null");
		info.setJdbcUrl("null");
		
		// Tokens are split on whitespace, so a value that contains a space is cut at that space.
		// When a key appears twice, the later value wins.
		StringTokenizer stok = new StringTokenizer(text);
		
		
		
		while (stok.hasMoreElements()) {
			String next = stok.nextToken();
			
			
			if (next.startsWith("--driver:")) {
				info.setDriver(getValue(next));
			}
			
			if (next.startsWith("--jdbcurl:")) {
				info.setJdbcUrl(getValue(next));
			}
			
			if (next.startsWith("--username:")) {
				info.setUserName(getValue(next));
			}
			if (next.startsWith("--password:")) {
				info.setPassword(getValue(next));
			}
			
		}
		
	}
	/**
	 * Assuming that a jdbc datasource name is specified, get its information by running hpasdeployer
	 * against the server and reading the file it writes.
	* @param dsn String
	* @return TeSJDBCInfo 
	*/
	private TeSJDBCInfo getJDBCInfo(String dsn) throws IOException {	
		TeSJDBCInfo info = new TeSJDBCInfo();
		
		VisualCafe vcafe = VisualCafe.getVisualCafe();

		String tempFile = vcafe.getInstallDirectory();
		if (!tempFile.endsWith(File.separator)) tempFile = tempFile + File.separator;
		
		tempFile = tempFile + "Bin" + File.separator + "sb" + File.separator + "Temp" + File.separator + "jdbc.info";
		
		
		String appHost = m_options.getServerHost();
		int port = m_options.getServerPort();
		String hpasDeploy = m_options.getInstallDir();
		
		
		if (!hpasDeploy.endsWith(File.separator)) hpasDeploy = hpasDeploy + File.separator;
		// Prefixing lets "MyPool" and "jdbc/MyPool" name the same pool.
		if (!dsn.startsWith("jdbc/")) dsn = "jdbc/" + dsn;
		
		// The last argument is the file that hpasdeployer writes the pool settings into. That file
		// is read back below.
		hpasDeploy = hpasDeploy + "bin" + File.separator + "hpasdeployer -cmp -host " + appHost + " -port " + port + " -pool " + dsn + " -authent " + m_options.getAuthString() + " " + tempFile; 
		
		try {
			Process p = new ProcessBuilder(("cmd /c " + hpasDeploy).split("\\s+")).redirectErrorStream(true).start();
			HPBufferedInputStream pis = new HPBufferedInputStream(p.getInputStream());

			// The output is read to its end, so the deployer never waits on a full pipe.
			while (pis.read() != -1);
			// The file is read only after the process has exited, so its content is complete.
			p.waitFor();
			
			pis.close();
			
			
			FileInputStream  is = new FileInputStream(tempFile);
			byte[] bytes = new byte[is.available()];
			is.read(bytes);
			is.close();
			
			String output = new String(bytes);
			
			
			initJdbcInfo(output, info);
			
		}
		
		catch (InterruptedException ie) {
			
		}
		
		return info;
	
	}
	/**
	 * Create a map.xml file.
	* @param entityEjb EJBEntity, dir String
	* @return String
	*/
	private String createMapXML(EJBEntity entityEjb, String dir) throws IOException, SQLException {
		Hashtable tb = new Hashtable();
		
		VisualCafe vcafe = VisualCafe.getVisualCafe();
		VisualProject vproject = vcafe.getTargetProject();
		
		// A missing stored entry, a blank data source and unset server options all raise the same
		// ERR_NOJDBC error.
		EJBInfo opts = EJBStorageUtil.findEJBInfo(((SBejb)entityEjb).getName(), vproject);
		
		if (opts == null) throw new IOException(m_bundle.getString("ERR_NOJDBC"));
		
		
		
		String dsn = opts.getDataSourceName();

		
		if ((dsn == null) || dsn.equals("")) {
			
			throw new IOException(m_bundle.getString("ERR_NOJDBC"));
		}
		
		if (m_options == null) {
			throw new IOException(m_bundle.getString("ERR_NOJDBC"));
		}
		
		// The server is queried once for every CMP bean.
		TeSJDBCInfo info = getJDBCInfo(opts.getDataSourceName());
		
		
		TeSCMPBeanEntityMap map = generateCMPBeanEntityMap(entityEjb, info, opts);
		
		
		String name = ((SBejb)entityEjb).getName();
		
		// The bean name is appended to the constant. For example, bean "Account" gives
		// "map.xmlAccount".
		name = MAP_XMLFILE + name;
		
		String outDir = new String();
		
		if (!dir.endsWith(File.separator)) {
			outDir = outDir + dir + File.separator;
		}
		else 
			outDir = outDir + dir;
		
		File f = new File(outDir + name);

		FileOutputStream fos = new FileOutputStream(f);



		try {
			map.write(fos);
		} finally {
			fos.close();
		}

		return f.getAbsolutePath();

		
		
	}
	/**
	 * Create the bean entity map    object.
	* @param entityEjb EJBEntity,TeSJDBCInfo info,EJBInfo options
	* @return TeSCMPBeanEntityMap
	*/
	private TeSCMPBeanEntityMap generateCMPBeanEntityMap(EJBEntity entityEjb, TeSJDBCInfo info, EJBInfo options) throws SQLException {
		TeSCMPBeanEntityMap map = new TeSCMPBeanEntityMap(((SBejb)entityEjb).getName());
		
		TeSCMPBeanEntity entity = new TeSCMPBeanEntity(((SBejb)entityEjb).getName());
		
		Enumeration vars = entityEjb.ejbFields();
		
		while (vars.hasMoreElements()) {
			EJBField ejbField = (EJBField)vars.nextElement();
			
			String propName = ejbField.getVar().getName();
			
		
			entity.addBeanProperty(propName);
			
		}
		
		TeSCMPTableMap tableMap = new TeSCMPTableMap(options.getTableName());
		tableMap.setDataSource(options.getDataSourceName());
		tableMap.setSchema(options.getSchema());
		// There is no catalog and no join: each bean maps to exactly one table.
		tableMap.setCatalog("");
		tableMap.setJoin(false, "");
		
		TeSCMPTableMap.Column[] columns = getDbColumns(entityEjb, info, options);
		
		for (int j = 0; j < columns.length; j++)
			tableMap.addColumn(columns[j]);
		
		entity.addTableMap(tableMap);
		
		TeSCMPDbFilterMap[] filterMaps = getDbFilterMaps(entityEjb, info, options);
		
		for (int k = 0; k < filterMaps.length; k++) {
			entity.addDbFilterMap(filterMaps[k]);
		}
		
		
		map.setBeanEntity(entity);
		
		return map;
	}
	/**
	 * Build the filtermaps for the findBy methods of the home interface.
	* @param entityEjb EJBEntity,TeSJDBCInfo info,EJBInfo options
	* @return TeSCMPDbFilterMap[]
	*/
	private TeSCMPDbFilterMap[] getDbFilterMaps(EJBEntity entityEjb, TeSJDBCInfo info, EJBInfo options) throws SQLException {
		SBInterface iface = ((SBejb)entityEjb).getHomeInterface();
		
		Enumeration methods = ((MetaObject)iface).getMethods();
		
		List dbFilters = new ArrayList();
	
		
		TeSCMPDbFilterMap filterMap = null;
		
		while (methods.hasMoreElements()) {
			SBMethod method = (SBMethod)methods.nextElement();
			
			String name = method.getName();
			
			
			
			// Only home methods whose names start with findBy get a filter map.
			if (!(name.startsWith("findBy")))
				continue;
			
			//findBy Method
			
			String filterClause = options.getFinderQuery(method.getSignature());
			
			
			filterMap = new TeSCMPDbFilterMap(name);
			
			// The placeholders follow the parameter order, for example
			// "#arg_0,java.sql.Types.INTEGER#".
			Vector args = getArgSQLTypes(method);
			
			
			
			// A finder with no stored query still gets an empty filter clause, plus one input per
			// parameter.
			if ((filterClause == null) || filterClause.equals("")) {
				filterClause = "";
			}
			else {
				filterClause = FindByUtils.replaceArgs(filterClause, args);
			}
			
			// Escaping runs after the placeholders are substituted, so the substituted text is
			// escaped as well.
			filterClause = cleanXML(filterClause);
			
			
			
			filterMap.setFilterClause(filterClause);
			
			for (int j = 0; j < args.size(); j++) {
				
				// each arg has the form "#arg_<n>,<sql type>#"
				String arg = (String)args.elementAt(j);
				// Each arg has the form "#arg_1,java.sql.Types.DATE#". Taking the text from after
				// the comma up to the final '#' gives "java.sql.Types.DATE". Input j is named
				// arg_j, so it matches placeholder j.
				String argType = arg.substring(arg.indexOf(",") + 1, arg.length() - 1);
				filterMap.addNewFilterInput("arg_" + j , false, "", getSQLType(argType));
				
			}
			
			dbFilters.add(filterMap);
		}
		
		return (TeSCMPDbFilterMap[])dbFilters.toArray(new TeSCMPDbFilterMap[0]);
	}
	/**
	 * Add a filter input for each "#name,type#" entry of the filter clause.
	* @param filterClause String
	*/
	private void addFilterMaps(String filterClause, TeSCMPDbFilterMap filterMap, Vector args) {
		// Each "#name,type#" pair becomes one input. For example, "#id,java.sql.Types.INTEGER#"
		// gives input "id" of type INTEGER. A segment with no comma is skipped, and a '#' with no
		// closing partner ends the scan.
		int pos = 0;
		
		int found = filterClause.indexOf("#", pos);
		
		int argCount = 0;
		
		while (found > -1) {
			
			pos = filterClause.indexOf("#", found + 1);
			
			if (pos < 0) return;
			
			
			int valid = filterClause.indexOf(",", found);
			
			if (valid != -1) {
				
				String input = filterClause.substring(found + 1, valid);
				String type = filterClause.substring(valid + 1, pos);
				
				filterMap.addNewFilterInput(input, false, "", getSQLType(type));
			}
			
			
			found = filterClause.indexOf("#", pos);
			
		}
		
	}
	/**
	 * Extract param info for the where clause in a find method.
	* @param method SBMethod
	* @return Vector 
	*/
	public static Vector getArgSQLTypes(SBMethod method) {
		int argc = 0;
		
		Enumeration parameters = method.getParameters();
		
		Vector args = new Vector();		
		
		while (parameters.hasMoreElements()) {
			SBParameter param = (SBParameter)parameters.nextElement();
			
			String paramType = param.getType(false);
			String sqlType = getSQLTypeAsString(paramType);
			args.addElement("#arg_" + argc + "," + sqlType + "#");
			
			argc++;
		}
		
		return args;
	}
	/**
	 * Convert java data type to sql type.
	* @param javaType String
	* @return String
	*/
	private static String getSQLTypeAsString(String javaType) {
		// Only unqualified names match, so "java.lang.String" or "java.util.Date" falls through to
		// VARCHAR.
		if (javaType.equals("String")) return "java.sql.Types.VARCHAR";
		
		if (javaType.equals("int")) return "java.sql.Types.INTEGER";
		

		if (javaType.equals("Date")) return "java.sql.Types.DATE";
		
		
		
		if (javaType.equals("double")) return "java.sql.Types.DOUBLE";
		
		if (javaType.equals("float")) return "java.sql.Types.FLOAT";
		
		if (javaType.equals("short")) return "java.sql.Types.SMALLINT";
		
		//Any other type is mapped to VARCHAR.
		
		return "java.sql.Types.VARCHAR";
	}
	/**
	 * Convert a sql data type description to sql type.
	* @param typeName String
	* @return int
	*/
	private int getSQLType(String typeName) {
		
			if (typeName.equals("java.sql.Types.VARCHAR")) {
				
				return Types.VARCHAR;
			}
			
			
			if (typeName.equals("java.sql.Types.INTEGER")) {
				
				return Types.INTEGER;
			}
			
			
			
			if (typeName.equals("java.sql.Types.DATE")) {
				return Types.DATE;
			}
			
			
			if (typeName.equals("java.sql.Types.DOUBLE")) {
				return Types.DOUBLE;
			}
			
			if (typeName.equals("java.sql.Types.FLOAT"))
				return Types.FLOAT;
			
			if (typeName.equals("java.sql.Types.SMALLINT"))
				return Types.SMALLINT;
		
			return Types.VARCHAR;
		}
		
	
	/**
	 * Get the java sql types for each database column.
	* @param entityEjb EJBEntity, TeSJDBCInfo info
	* @return Column[]
	*/
	private TeSCMPTableMap.Column[] getDbColumns(EJBEntity entityEjb, TeSJDBCInfo info, EJBInfo options) throws SQLException {
		
		List columns = new ArrayList();
		
		
		TeSCMPTableMap.Column col = null;
		
		
		String databaseName = info.getDatabaseName();
		String driver = info.getDriver();
		String jdbcUrl = info.getJdbcUrl();
		String password = info.getPassword();
		String username = info.getUserName();
		
		
		Vector primaryKeys = new Vector();
		
		Connection conn = getJDBCConnection(driver, jdbcUrl, username, password, databaseName);
		DatabaseMetaData metaData = conn.getMetaData();

		
		
		// An empty schema becomes null, so the primary key lookup is not filtered by schema.
		String schema = options.getSchema().equals("") ? null : options.getSchema();
		
		ResultSet rs = metaData.getPrimaryKeys(null, schema, options.getTableName());

		
		
		while (rs.next()) {
			// Column 4 of the getPrimaryKeys result is COLUMN_NAME.
			primaryKeys.addElement(rs.getString(4));
		}
		
		
		//CATALOG_NAME SCHEMA_NAME TABLE_NAME COLUMN_NAME KEY_SEQ PRIMARY_KEY_NAME
		
		rs.close();
		
		// The same schema filter as the primary key lookup, so same-named tables in other schemas
		// contribute no rows.
		rs = metaData.getColumns(null, schema, options.getTableName(), null);
		
		//TABLE_CATALOG TABLE_SCHEM TABLE_NAME COLUMN_NAME  DATA_TYPE TYPE_NAME COLUMN_SIZE BUFFER_LENGTH
		//DECIMAL_DIGITS NUM_PREC_RADIX NULLABLE REMARKS COLUMN_DEF
		//SQL_DATA_TYPE SQL_DATETIME_SUB CHAR_OCTET_LENGTH ORDINAL_POSITION IS_NULLABLE  SCOPE_CATLOG SCOPE_SCHEMA  SCOPE_TABLE  SOURCE_DATA_TYPE
		
		//Find the field.
		
		while (rs.next()) {
			
			
			// The fields are enumerated again for every column row. Names match
			// case-insensitively, while the primary key test is an exact, case-sensitive match.
			Enumeration dbFieldNames = entityEjb.ejbFields();
			String colName = rs.getString(4);
			
			while (dbFieldNames.hasMoreElements()) {
				EJBField field = (EJBField)dbFieldNames.nextElement();
				DBField dbField = field.getDBField();
				if (dbField.getName().equalsIgnoreCase(colName)) {
					col = new TeSCMPTableMap.Column(colName, primaryKeys.contains(colName), field.getVar().getName());
					
					// The metadata items follow getColumns columns 1 to 18 in order, except item
					// 7, which is always "0". Numeric columns are stored as strings, and getInt or
					// getShort turns SQL NULL into 0.
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[0], rs.getString(1));
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[1], rs.getString(2));
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[2], rs.getString(3));
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[3], rs.getString(4));
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[4], new Short(rs.getShort(5)).toString());
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[5], rs.getString(6));
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[6], new Integer(rs.getInt(7)).toString());
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[7], "0");
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[8], new Integer(rs.getInt(9)).toString());
					
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[9], new Integer(rs.getInt(10)).toString());
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[10], new Integer(rs.getInt(11)).toString());
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[11], rs.getString(12));
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[12], rs.getString(13));
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[13], new Integer(rs.getInt(14)).toString());
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[14], new Integer(rs.getInt(15)).toString());
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[15], new Integer(rs.getInt(16)).toString());
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[16], new Integer(rs.getInt(17)).toString());
					col.addMetaDataItem(TeSCMPTableMap.METADATA_ITEMS[17], rs.getString(18));
					
					columns.add(col);
					
				}
			}
			
			
		}
		
		rs.close();
		
		conn.close();
		
		
		
		
		
		return (TeSCMPTableMap.Column[])columns.toArray(new TeSCMPTableMap.Column[0]);
	
	}
	/**
	 * Return a JDBC connection using provided public methods and parameters.
	* @param driver String, jdbcUrl String, username String, password String,  String databaseName
	* @return Connection
	*/
	private Connection getJDBCConnection(String driver, String jdbcUrl, String username, String password, String databaseName) throws SQLException {
		Connection conn = null;
		
		try {
			// Loading the driver class lets it register with DriverManager. Any failure is turned
			// into an SQLException that names the driver.
			Class.forName(driver).newInstance();
		}catch(Exception ex) {

			throw new SQLException(m_bundle.getString("Err_SQL1") + driver + m_bundle.getString("Err_SQL2"));
		}
		
		conn = DriverManager.getConnection(jdbcUrl, username, password);
		
		return conn;
	}
	/**
	 * This method loads the EJBInfo object all EJBs.
	* @param ejbs SBejb[]
	*/
	private void processCMPBeans(SBejb[] ejbs) {
		ArrayList list = new ArrayList();
		
		for (int i = 0; i < ejbs.length; i++)
			list.add(ejbs[i].getName());
		

		VisualCafe vcafe = VisualCafe.getVisualCafe();
		VisualProject vproject = vcafe.getTargetProject();

		try {
			EJBStorageUtil.synchronizeEJBInfo((String[])list.toArray(new String[0]), vproject);
		}catch (IOException ioe) {
			System.out.println(m_bundle.getString("Err_UnableToSync"));
		
		}
	}
	
	public boolean isMetaFile(String filename) {
		// Every file name counts as a metadata file.
		return true;
	}
	/**
	 * This method calls the Default implementation, and adds CMP information to it.
	* @param depUnit DeploymentUnit, depType int
	* @return String[] 
	*/
	public String[] generateDD(DeploymentUnit depUnit, int type) throws IOException {
		List ddList = new ArrayList();
		
		String[] mapXML = null;
		
		// Only type 1 produces CMP map files.
		if (type == 1) {
			System.out.println(m_bundle.getString("GeneratingCmp"));
			mapXML = processCMPInfo(depUnit);
		}
		
		
		// Map files are listed before the descriptors from the default implementation.
		String[] generatedDD = super.generateDD(depUnit, type);
		
		if (mapXML != null) {
			for (int i = 0 ; i < mapXML.length; i++)
				ddList.add(mapXML[i]);
		}
		
		for (int j = 0; j < generatedDD.length; j++)
			ddList.add(generatedDD[j]);
		
		return (String[])ddList.toArray(new String[0]);
	
	}
	 
	 /**
	  * This method calls hpejbc to process the jar and create the client jar as well.
	 * @param jarPath String
	 * @return boolean
	 */
	public boolean processJar(String jarPath, Object options, Object additional, StringBuffer msg) {
		msg.append(m_bundle.getString("ProcessingJar") + jarPath + "\n");
		if (!(options instanceof HPASServerOptions)) {
			msg.append(m_bundle.getString("InvalidOptions") + "\n");
			return false;
		}
		
		HPASServerOptions opt = (HPASServerOptions)options;
	
	
		String hpasEJBC = opt.getInstallDir();

		if (!hpasEJBC.endsWith(File.separator)) hpasEJBC = hpasEJBC + File.separator;
		
		hpasEJBC = hpasEJBC + "bin" + File.separator + "hpejbc.exe -target hpas -verbose -clientjar client_dep.jar " + jarPath;
		try {
			Process p = new ProcessBuilder(hpasEJBC.split("\\s+")).redirectErrorStream(true).start();
			
			HPBufferedInputStream pis = new  HPBufferedInputStream(p.getInputStream());
			HPBufferedInputStream pis2 = new  HPBufferedInputStream(p.getErrorStream());
			
			
			StringBuffer buff = new StringBuffer();
			
			int ch = 0;
			
			// Error output is merged into standard output, so neither pipe fills while the other is
			// read; both are appended to msg before waiting.
			while (((ch = pis.read()) != -1))
				buff.append((char)ch);
			
			ch = 0;

			while (((ch = pis2.read()) != -1))
				buff.append((char)ch);
			
			
			
			
			msg.append(buff.toString());
			
			p.waitFor();
			
			pis.close();
			pis2.close();
		
		}catch (java.io.IOException ioe) {
			return false;
			
		}catch (InterruptedException ie) {
			return false;
		}

		return true;
	}
	/**
	 * 
	 * This method finalizes deployment by running hpasdeployer on the jar.
	 * 
	 * @param jarPath String
	 * @param bDeliverOnly boolean
	 * @param SBejb[]
	 * @param StringBuffer 
	 * @return boolean
	 */
	public boolean finalize(boolean bDeliverOnly, SBejb[] beans, String jarPath, Object options, StringBuffer msg) {
		
		if (!(options instanceof HPASServerOptions)) {
			
			return false;
		}
					

		HPASServerOptions opts = (HPASServerOptions)options;
		String hpasDeploy = opts.getInstallDir();
		
		if (!hpasDeploy.endsWith(File.separator)) hpasDeploy = hpasDeploy + File.separator;
		
		// Whether -authent is passed depends on the cached m_options, while the auth string comes
		// from opts. Both must be set.
		if (m_options.isAuthRequired())
			hpasDeploy = hpasDeploy + "bin" + File.separator + "hpasdeployer.exe -host " + opts.getServerHost() + " -port " + opts.getServerPort() + " -authent " + opts.getAuthString() + " " + jarPath;
		else
			hpasDeploy = hpasDeploy + "bin" + File.separator + "hpasdeployer.exe -host " + opts.getServerHost() + " -port " + opts.getServerPort() + " " + jarPath;
		
		// keep the credentials out of the console output
		String shownCommand = hpasDeploy.replace(" -authent " + opts.getAuthString() + " ", " -authent **** ");
		System.out.println(m_bundle.getString("Deploying")  + shownCommand);
		try {
			Process p = new ProcessBuilder(hpasDeploy.split("\\s+")).redirectErrorStream(true).start();
			HPBufferedInputStream hpis = new HPBufferedInputStream(p.getInputStream());
			
			StringBuffer buff = new StringBuffer();
			int c = 0;
			
			while ((c = hpis.read()) != -1)
				buff.append((char)c);
			
			System.out.println(buff.toString());
			
			p.waitFor();
			
			
		}catch (IOException ioe) {
			ioe.printStackTrace();
			return false;
		}catch (InterruptedException ie) {
			ie.printStackTrace();
			return false;
		}
		
		
		
		
		// A deployer that could not be launched, or a wait that was interrupted, returned false
		// above.
		return true;
	
	}
	/**
	 * Loads an object representing EJB options from the bean attribute.
	 * @param bean SBejb
	 * 
	 * @return Object that represents the EJB options
	 */
	private EJBInfo getOptions(SBejb bean) {
		if (bean != null) {
			
			try {
				VisualCafe vcafe = VisualCafe.getVisualCafe();
				VisualProject vproject = vcafe.getTargetProject();

				
				
				// An options object already attached to the bean is first saved to project storage
				// and then read back, so the attribute and the storage agree.
				Object obj = bean.getAttribute(HPASEJBConfigPanel.HPAS_EJBOPTIONS);
				
				
				if (obj != null) {
					if (obj instanceof EJBInfo) {
						EJBStorageUtil.synchronizeEJBInfo(bean.getName(), vproject, (EJBInfo)obj);
					}
				}
				
				EJBInfo info = EJBStorageUtil.findEJBInfo(bean.getName(), vproject);
				
				
				// A bean with no stored options gets a fresh EJBInfo, which is attached. After an
				// IOException, the fresh object is not attached.
				if (info == null) info = new EJBInfo();
				
				bean.setAttribute(HPASEJBConfigPanel.HPAS_EJBOPTIONS, info);
				
				return info;
				
				
			}catch (IOException ioe) {
				
				return new EJBInfo();
			}
		}
		// A null bean gives null, and getEJBPanel then returns no panel.
		return null;
	}
	
	/**
	 * Returns an object that represents the EJB Options Panel.
	 * @param SBejb bean
	 * 
	 * @return Container
	 */
	public Container getEJBPanel(SBejb bean) {
		EJBInfo options = getOptions(bean);
		
		if (options != null) {
			return new HPASEJBConfigPanel(bean, options);
		
		}
		
		return null;
		
	}
	
	/**
	 * Return a char substitution.
	* @param text String, ch char
	* @return String 
	*/
	private static String replaceChar(String text, char ch, String replace) {
		
		// Each occurrence of ch is replaced, and the search resumes one past the replaced
		// position, so the first character of the replacement is never searched again. For
		// example, replaceChar("a&b", '&', "&amp;") gives "a&amp;b". The replacement must not
		// contain ch after its first character, or the loop keeps finding new matches.
		for (int pos = text.indexOf(ch, 0); ((pos < (text.length())) && (pos >= 0)); pos = text.indexOf(ch, pos + 1)) {
			
			String end = "";
			
			if ((pos + 1) < text.length()) {
				end = text.substring(pos + 1);
			}
			
			text = text.substring(0,pos) + replace + end;
		
			
			// Stops once the replaced character was the last one in the text.
			if ((pos + 1) >= text.length()) break;
		}
		
		
		
		return text;
	}
	/**
	 * This method escapes the XML special characters of a string.
	* @param text String
	* @return String
	*/
	public static String cleanXML(String text) {
		
		
		// The ampersand is escaped first so that the ampersands brought in by the later entities
		// are not escaped a second time.
		text = replaceChar(text, '&', "&amp;");
		
		
		text = replaceChar(text, '<', "&lt;");
		text = replaceChar(text, '>', "&gt;");
		text = replaceChar(text, '"', "&quot;");
		text = replaceChar(text, '\'', "&apos;");
		
		
		return text;
	}
	 private void modifyClientProject(HPASServerOptions   opts)
      {
        VisualCafe   vcafe = VisualCafe.getVisualCafe();
        
        vcafe.startWaitCursor();

        VisualProject   curProject = vcafe.getTargetProject();
        Attributes   attr = curProject.getAttributes();
        String   coProjectStr = (String) attr.getPersistentAttributeValue(VisualProject.class, CLIENT_CO_PROJECT);
          
        // With no client project recorded, the classpath is left unchanged.
        if (coProjectStr == null)
          return ;
          
        VisualProject   clientProject = vcafe.openProject(coProjectStr);
        
        vcafe.stopWaitCursor();
        
        ProjectOptionSet   pos = clientProject.getOptionSet();
        
        DirectoriesOptions   dirop = pos.getDirectoriesOptions();
        
        String   classPath = null;
        
        /* get the classpath from the options */
        classPath = dirop.getClassPath();

        // The omg.jar path from the HPAS install is appended only when the client project already
        // has a classpath.
        if (classPath != null) {
          String   installDir = opts.getInstallDir();

          if (!installDir.endsWith(File.separator)) 
            installDir = installDir + File.separator;
           
          classPath = classPath + File.pathSeparator + installDir
          	+ "orbix" + File.separator + "orbix_art" + File.separator + "1.2" + File.separator + "classes" + File.separator + "omg.jar";
          
          dirop.setClassPath(classPath);
        
          }
        }
	}
