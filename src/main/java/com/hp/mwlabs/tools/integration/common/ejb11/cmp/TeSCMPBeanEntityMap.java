/*
 * Writes a whole bean entity document: an XML declaration, a BeanEntityMap root carrying name,
 * docType and location, at most one nested bean entity, then the root end tag, after which the
 * stream is flushed.
 */
package com.hp.mwlabs.tools.integration.common.ejb11.cmp;

import com.hp.mwlabs.tools.integration.common.util.XMLConstants;

import java.io.IOException;
import java.io.OutputStream;

public class TeSCMPBeanEntityMap implements XMLConstants {
  private static final String THIS_ENTITY = "BeanEntityMap";

  private String m_name;
  private String m_docType;
  private String m_location;

  private TeSCMPBeanEntity m_beanEntity;
  
  /**
   * With only a name, docType copies the name and location is empty rather than null.
   */
  public TeSCMPBeanEntityMap(String name) {
    m_name = name;
    m_docType = name;
    m_location = "";
  }

  public TeSCMPBeanEntityMap(String name, String docType) {
    m_name = name;
    m_docType = docType;
    m_location = "";
  }

  public TeSCMPBeanEntityMap(String name, String docType, String location) {
    m_name = name;
    m_docType = docType;
    m_location = location;
  }

  public String getName() {
    return m_name;
  }

  public String getDocType() {
    return m_docType;
  }

  public String getLocation() {
    return m_location;
  }

  public void setBeanEntity(TeSCMPBeanEntity beanEntity) {
    m_beanEntity = beanEntity;
  }

  public TeSCMPBeanEntity getBeanEntity() {
    return m_beanEntity;
  }

  public void write(OutputStream o) throws IOException {
    String output = new String();
    
    //<?xml version="1.0"?>
    output += XML_HEADER_START + "1.0" + XML_HEADER_END + LF;
    //<BeanEntityMap name= docType= location=>
    output += ENTITY_OPEN + THIS_ENTITY + " name=\"" + m_name + "\" docType=\"" + m_docType + "\" location=\"" + m_location + "\" " + ENTITY_CLOSE;
    // No line break follows the root start tag, so the entity's first line continues on the same
    // line.
    o.write(output.getBytes());
    
    // With no entity set, the root element is written with nothing inside it.
    if (m_beanEntity != null) {
      m_beanEntity.write(o);
    }
    
    output = ENTITY_OPEN_END + THIS_ENTITY + ENTITY_CLOSE;
    o.write(output.getBytes());
    // Flushes but does not close the stream; closing it stays with the caller.
    o.flush();
  }
}
