/*
 * Describes how a bean maps to one database table: a name, a preprocessor, data source, catalog,
 * schema, a join clause with an outer-join flag, and an ordered list of columns. Each column
 * carries a key flag, a mapped-to name and a set of metadata name/value items. write emits a
 * TableMap element with DataSource, Catalog, Schema and JoinClause children. Each column then
 * writes itself with its MetaDataItems block, and the end tag closes the element. The nested
 * MetaData interface is also the type DbFilterMap uses for its inputs' DATA_TYPE item.
 */
package com.hp.mwlabs.tools.integration.common.ejb11.cmp;

import com.hp.mwlabs.tools.integration.common.util.XMLConstants;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TeSCMPTableMap implements XMLConstants {
  private static final String THIS_ENTITY = "TableMap";
  private static final String ENTITY_DATASOURCE = "DataSource";
  private static final String ENTITY_CATALOG = "Catalog";
  private static final String ENTITY_SCHEMA = "Schema";
  private static final String ENTITY_JOINCLAUSE = "JoinClause";

  /**
   * Public list of metadata item names callers can use as names for addMetaDataItem; it includes
   * DATA_TYPE, the name the filter map uses for its inputs.
   */
  public static final String[] METADATA_ITEMS = new String[] { "TABLE_CAT", "TABLE_SCHEME", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "COLUMN_SIZE", "BUFFER_LENGTH", "DECIMAL_DIGITS", "NUM_PREC_RADIX","NULLABLE", "REMARKS","COLUMN_DEF", "SQL_DATA_TYPE","SQL_DATETIME_SUB", "CHAR_OCTET_LENGTH","ORDINAL_POSITION", "IS_NULLABLE"};

  private String m_name;
  private String m_preprocessor;
  private String m_dataSource;
  private String m_joinClause;
  private String m_catalog;
  private String m_schema;
  private boolean m_useOuterJoin;

  private List m_columns;
  
  public TeSCMPTableMap(String name) {
    // With only a name, the preprocessor is empty. Data source, catalog, schema and join clause
    // always start empty, so write prints empty elements until they are set.
    this(name, "");
  }

  public TeSCMPTableMap(String name, String preprocessor) {
    m_name = name;
    // The preprocessor is stored as given; a null here is written as the text "null".
    m_preprocessor = preprocessor;
    m_dataSource = "";
    m_catalog = "";
    m_schema = "";
    m_joinClause = "";
    m_useOuterJoin = false;
    m_columns = new ArrayList();
  }

  public void addColumn(Column column) {
    m_columns.add(column);
  }

  public void removeColumn(Column column) {
    m_columns.remove(column);
  }

  public Column[] getColumns() {
    return (Column[])m_columns.toArray(new Column[0]);
  }

  public String getName() {
    return m_name;
  }

  public String getPreProcessor() {
    return m_preprocessor;
  }

  public String getDataSource() {
    return m_dataSource;
  }

  public void setDataSource(String dataSource) {
    m_dataSource = dataSource;
  }

  public String getCatalog() {
    return m_catalog;
  }

  public void setCatalog(String catalog) {
    m_catalog = catalog;
  }

  public String getSchema() {
    return m_schema;
  }

  public void setSchema(String schema) {
    m_schema = schema;
  }

  /**
   * The outer-join flag and clause are set together because the JoinClause element writes both at
   * once.
   */
  public void setJoin(boolean useOuterJoin, String joinClause) {
    m_useOuterJoin = useOuterJoin;
    m_joinClause = joinClause;
  }

  public String getJoinClause() {
    return m_joinClause;
  }

  public boolean usesOuterJoin() {
    return m_useOuterJoin;
  }
  
  public void write(OutputStream o) throws IOException {
    String output = new String();
    
    output += ENTITY_OPEN + THIS_ENTITY + " name=\""
          + m_name + "\" "
          + "preprocessor=\"" + m_preprocessor + "\""
          + ENTITY_CLOSE + LF;
    output += ENTITY_OPEN + ENTITY_DATASOURCE + ENTITY_CLOSE + m_dataSource + ENTITY_OPEN_END + ENTITY_DATASOURCE + ENTITY_CLOSE + LF;
    output += ENTITY_OPEN + ENTITY_CATALOG + ENTITY_CLOSE + m_catalog + ENTITY_OPEN_END + ENTITY_CATALOG + ENTITY_CLOSE + LF;
    output += ENTITY_OPEN + ENTITY_SCHEMA + ENTITY_CLOSE + m_schema + ENTITY_OPEN_END + ENTITY_SCHEMA + ENTITY_CLOSE + LF;
    // The flag is a capitalized "True"/"False" attribute, and the join clause text is the
    // element's content.
    output += ENTITY_OPEN + ENTITY_JOINCLAUSE + " useOuterJoin=\"" + (m_useOuterJoin ? "True" : "False") + "\"" + ENTITY_CLOSE + m_joinClause + ENTITY_OPEN_END + ENTITY_JOINCLAUSE + ENTITY_CLOSE + LF;
    
    o.write(output.getBytes());
    
    // Columns write themselves in insertion order directly to the stream after the header
    // children.
    Iterator it = m_columns.iterator();
    while (it.hasNext()) {
      Column column = (Column)it.next();
      column.write(o);
    }

    // The end tag has no trailing line break, so whatever the caller writes next starts on the
    // same line.
    output = ENTITY_OPEN_END + THIS_ENTITY + ENTITY_CLOSE;
    o.write(output.getBytes());
  }

  public static interface MetaData {
    public String getName();
    public String getValue();
  }

  public static class Column implements XMLConstants {
    private static String THIS_ENTITY = "Column";
    private static String ENTITY_METADATAITEMS = "MetaDataItems";
    private static String ENTITY_METADATA = "MetaData";

    private String m_name;
    private boolean m_isKey;
    private String m_mappedTo;

    /**
     * A HashSet, so output order of metadata items is unspecified. Items built by
     * addMetaDataItem(String, String) are anonymous objects with identity equality, so the same
     * name added twice yields two entries.
     */
    private Set m_metaDataItems;
    
    public Column(String name, boolean isKey, String mappedTo) {
      m_name = name;
      m_isKey = isKey;
      m_mappedTo = mappedTo;
      m_metaDataItems = new HashSet();
    }

    public void addMetaDataItem(MetaData item) {
      m_metaDataItems.add(item);
    }

    public void removeMetaDataItem(MetaData item) {
      m_metaDataItems.remove(item);
    }

    /**
     * Wraps the pair in a MetaData whose getters return the captured values; for example,
     * ("COLUMN_SIZE", "10") writes name="COLUMN_SIZE" value="10". The parameters are final so the
     * anonymous class can capture them.
     */
    public void addMetaDataItem(final String name, final String value) {
      MetaData item = new MetaData() {
        public String getName() {
          return name;
        }
        public String getValue() {
          return value;
        }
      };
      addMetaDataItem(item);
    }

    public MetaData[] getMetaDataItems() {
      return (MetaData[]) m_metaDataItems.toArray(new MetaData[0]);
    }

    public String getName() {
      return m_name;
    }
  
    public void setName(String name) {
      m_name = name;
    }
  
    public boolean isKey() {
      return m_isKey;
    }
  
    public void setKey(boolean isKey) {
      m_isKey = isKey;
    }
  
    public String getMappedTo() {
      return m_mappedTo;
    }

    public void setMappedTo(String mappedTo) {
      m_mappedTo = mappedTo;
    }

    public void write(OutputStream o) throws IOException {
      String output = new String();
      
      output += ENTITY_OPEN + THIS_ENTITY + " name=\""
            + m_name + "\" "
            + "isKey=\"" + (m_isKey ? "True" : "False") + "\" "
            + "mappedTo=\"" + m_mappedTo + "\""
            + ENTITY_CLOSE + LF;

      output += ENTITY_OPEN + ENTITY_METADATAITEMS + ENTITY_CLOSE + LF;

      o.write(output.getBytes());
      
      // All metadata lines are batched into one string. With no items it is empty, and the write
      // below sends zero bytes.
      output = "";
      Iterator it = m_metaDataItems.iterator();
      while (it.hasNext()) {
        MetaData item = (MetaData)it.next();
        output += ENTITY_OPEN + ENTITY_METADATA
              + " name=\"" + item.getName() + "\" "
              + "value=\"" + item.getValue() + "\""  
              + ENTITY_END + LF;
      }

      o.write(output.getBytes());
      output = new String();

      // Both end tags go out together, closing MetaDataItems before Column so the nesting matches
      // the start tags.
      output += ENTITY_OPEN_END + ENTITY_METADATAITEMS + ENTITY_CLOSE + LF; 
      output += ENTITY_OPEN_END + THIS_ENTITY + ENTITY_CLOSE + LF; 

      o.write(output.getBytes());
    }
  }
}
