/*
 * Holds per-bean data: a data source name, table name and schema, plus a table of finder method
 * signatures mapped to their SQL queries. It is Serializable so EJBStorageUtil can write it to and
 * read it from a .ser file.
 */
package com.hp.mwlabs.tools.integration.webgain.util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class to store information about an ejb
 *
 */
public class EJBInfo implements Serializable {
	/**
	 * String fields start as "", so their getters return null only after a setter is given null.
	 */
	private String m_dataSourceName = "";
	private String m_tableName = "";
	private String m_schema = "";
	/**
	 * A Hashtable, so a null signature or query passed to setFinderQuery throws
	 * NullPointerException.
	 */
	private Hashtable m_sqlQuerries = new Hashtable();
	
	public void setDataSourceName (String dsn){
		m_dataSourceName = dsn;
	}
	
	public String getDataSourceName (){
		return m_dataSourceName;
	}
	
	public String getTableName (){
		return m_tableName;
	}
	
	public void setTableName (String name){
		m_tableName = name;
	}
	
	public void setSchema (String schema){
		m_schema = schema;
	}
	
	public String getSchema (){
		return m_schema;
	}
	
	public void setFinderQuery (String signature, String query){
		m_sqlQuerries.put (signature, query);
	}
	
	public void removeFinderQuery (String signature){
		m_sqlQuerries.remove (signature);
	}
	
	public Enumeration getFinderMethods () {
		return m_sqlQuerries.keys ();
	}
	
	public String getFinderQuery (String signature){
		return (String)m_sqlQuerries.get (signature);
	}
}
