/*
 * Models one bean entity for XML export: a name, a path, a set of property names, and ordered
 * lists of table maps and DB filter maps. Callers fill it through the add and remove methods.
 * write then emits a BeanEntity start tag and one BeanProperty element per property. After those
 * it hands the same stream to each table map and then each filter map, which write their own
 * elements, and finally closes the tag.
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

public class TeSCMPBeanEntity implements XMLConstants {
  private static final String THIS_ENTITY = "BeanEntity";
  private static final String ENTITY_BEANPROPERTY = "BeanProperty";

  private String m_name;
  private String m_path;
  
  /**
   * A HashSet, so adding the same property name twice keeps one entry, and the output order of
   * properties is not the order they were added.
   */
  private Set m_beanProperties;
  private List m_tableMaps;
  private List m_dbFilterMaps;
  
  public TeSCMPBeanEntity(String name) {
    // When only a name is given it also serves as the path, so both attributes print the same
    // value.
    this(name, name);
  }

  public TeSCMPBeanEntity(String name, String path) {
    m_name = name;
    m_path = path;
    m_beanProperties = new HashSet();
    m_tableMaps = new ArrayList();
    m_dbFilterMaps = new ArrayList();
  }
  
  public String getName() {
    return m_name;
  }

  public String getPath() {
    return m_path;
  }

  public void addBeanProperty(String property) {
    m_beanProperties.add(property);
  }

  public void removeBeanProperty(String property) {
    m_beanProperties.remove(property);
  }

  /**
   * Builds a new array from the set on each call, so changing the array does not change the
   * entity; element order follows set iteration and is unspecified.
   */
  public String[] getBeanProperties() {
    return (String[])m_beanProperties.toArray(new String[0]);
  }

  public void addTableMap(TeSCMPTableMap tableMap) {
    m_tableMaps.add(tableMap);
  }

  /**
   * List.remove drops the first element equal to the argument; TeSCMPTableMap declares no equals,
   * so only the same instance that was added is removed.
   */
  public void removeTableMap(TeSCMPTableMap tableMap) {
    m_tableMaps.remove(tableMap);
  }

  public TeSCMPTableMap[] getTableMaps() {
    return (TeSCMPTableMap[])m_tableMaps.toArray(new TeSCMPTableMap[0]);
  }

  public void addDbFilterMap(TeSCMPDbFilterMap filterMap) {
    m_dbFilterMaps.add(filterMap);
  }

  public void removeDbFilterMap(TeSCMPDbFilterMap filterMap) {
    m_dbFilterMaps.remove(filterMap);
  }

  public TeSCMPDbFilterMap[] getDbFilterMaps() {
    return (TeSCMPDbFilterMap[])m_dbFilterMaps.toArray(new TeSCMPDbFilterMap[0]);
  }

  public int getBeanProperyCount() {
    return m_beanProperties.size();
  }

  public int getTableMapSize() {
    return m_tableMaps.size();
  }

  public int getDbFilterMapSize() {
    return m_dbFilterMaps.size();
  }

  public void write(OutputStream o) throws IOException {
    String output = new String();
    
    //<BeanEntity name= path=>
    output += ENTITY_OPEN + THIS_ENTITY + " name=\"" + m_name + "\" path=\"" + m_path + "\"" + ENTITY_CLOSE + LF;
    o.write(output.getBytes());
    
    // BeanPropert(ies)
    Iterator it = m_beanProperties.iterator();
    // Property lines are collected into one string and written in a single call; the empty check
    // below skips the write when the set has no entries.
    output = "";
    while (it.hasNext()) {
      String property = (String)it.next();
      output += ENTITY_OPEN + ENTITY_BEANPROPERTY + " name=\"" + property + "\"" + ENTITY_END + LF;
    }
    if (!output.equals("")) {
      o.write(output.getBytes());
    }
    
    // TableMap(s)
    it = m_tableMaps.iterator();
    // Each table map writes straight to the shared stream, so table maps land after the properties
    // and before the filter maps, in the order they were added.
    while (it.hasNext()) {
      TeSCMPTableMap map = (TeSCMPTableMap)it.next();
      map.write(o);
    }
    
    // DbFilterMap(s)
    it = m_dbFilterMaps.iterator();
    while (it.hasNext()) {
      TeSCMPDbFilterMap map = (TeSCMPDbFilterMap)it.next();
      map.write(o);
    }

    // The end tag is written last, after every child has written itself.
    output = ENTITY_OPEN_END + THIS_ENTITY + ENTITY_CLOSE + LF;
    o.write(output.getBytes());
  }
}
