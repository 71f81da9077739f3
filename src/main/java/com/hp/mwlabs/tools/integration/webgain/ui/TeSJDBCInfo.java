/*
 * Holds the settings of one JDBC data source as plain strings: driver, connection URL, data source
 * name, database name, vendor name, user name and password. Each getter and setter reads or writes
 * its field directly with no checks, so any value, including null, is kept exactly as given. Every
 * field is a String, so an instance can be written whole with Java serialization.
 */
package com.hp.mwlabs.tools.integration.webgain.ui;

import java.io.Serializable;

/**
 * This class is used to keep information about JDBC provider.
 */

public class TeSJDBCInfo implements Serializable {

    public String getDriver() {
        return m_driver;
    }

    public void setDriver(String driver) {
        m_driver = driver;
    }

    public String getJdbcUrl() {
        return m_jdbcURL;
    }

    public void setJdbcUrl(String url) {
        m_jdbcURL = url;
    }

    public void setDataSourceName(String dsn) {
        m_dataSourceName = dsn;
    }

    public String getDataSourceName() {
        return m_dataSourceName;
    }

    public String getVendorName() {
        return m_vendorName;
    }

    public void setVendorName(String name) {
        m_vendorName = name;
    }
    
     public  String getUserName(){
         return m_username;
     }
    
  
    public  void   setUserName(String  name){
         m_username  = name;     
     } 
    
    public  String getPassword(){
         return m_password;
     }
    
  
    public  void   setPassword(String  pass){
         m_password  = pass;     
     } 

    public String getDatabaseName() {
        return m_databaseName;
    }
    
    public void   setDatabaseName(String  db){
     
          m_databaseName = db;
    }  
    
     /**
      * All seven fields start as null until their setters are called.
      */
     private String  m_jdbcURL;
     private String  m_dataSourceName;
     private String  m_databaseName;
     private  String m_vendorName;
     private  String m_username;
     private  String m_password;
     private  String m_driver;
   
  
}
