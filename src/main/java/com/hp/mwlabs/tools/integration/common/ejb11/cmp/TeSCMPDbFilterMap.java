/*
 * Describes a database filter map: a name, preprocessor and translator names, a select-list type,
 * several boolean options, a filter clause text, and an ordered list of inputs. write emits a
 * DBFilterMap element with every setting as an attribute, then a FilterClause element holding the
 * clause text. Next it has each input write its own Input element with a single DATA_TYPE metadata
 * item, and ends with the end tag. Inputs are created only through addNewFilterInput, which fills
 * every field an input's write reads.
 */
package com.hp.mwlabs.tools.integration.common.ejb11.cmp;

import com.hp.mwlabs.tools.integration.common.util.XMLConstants;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class TeSCMPDbFilterMap implements XMLConstants {
  private static final String THIS_ENTITY = "DBFilterMap";
  private static final String ENTITY_FILTERCLAUSE = "FilterClause";

  private String m_name;
  private String m_preprocessor;
  private String m_stylesheet;
  private String m_translator;
  private String m_selectListType;
  private boolean m_useDocDir;
  private boolean m_isMethod;
  private boolean m_userModified;
  private boolean m_useDistinct;
  private boolean m_useCountStar;
  private boolean m_selectAll;
  private String m_filterClause;

  private List m_filterInputs;
  
  public TeSCMPDbFilterMap(String name) {
    // Defaults: empty preprocessor, the default translator class name, select list type
    // "AllColumns", useDocDir and isMethod true, the other four flags false.
    this(name, null, null, "AllColumns", true, true, false, false, false, false);
  }

  public TeSCMPDbFilterMap(String name, String preprocessor, String translator, String selectListType, boolean useDocDir, boolean isMethod, boolean userModified, boolean useDistinct, boolean useCountStar, boolean selectAll) {
    m_name = name;
    // A null preprocessor becomes empty and a null translator becomes the default class name.
    // Other null strings are concatenated as the text "null" when written.
    m_preprocessor = preprocessor == null ? "" : preprocessor;
    m_translator = translator == null ? "com.bluestone.xml.XSLOutTranslator" : translator;
    m_selectListType = selectListType;
    m_useDocDir = useDocDir;
    m_isMethod = isMethod;
    m_userModified = userModified;
    m_useDistinct = useDistinct;
    m_useCountStar = useCountStar;
    m_selectAll = selectAll;
    // The stylesheet and the filter clause start as empty strings, so write prints empty attribute
    // or element text for them until set.
    m_stylesheet = new String();
    m_filterClause = new String();
    m_filterInputs = new ArrayList();
  }

  public void setFilterClause(String clause) {
    m_filterClause = clause;
  }

  public String getFilterClause() {
    return m_filterClause;
  }

  public void setName(String name) {
    m_name = name;
  }
  
  public String getName() {
    return m_name;
  }

  public void setPreprocessor(String ppc) {
    m_preprocessor = ppc;
  }
  
  public String getPreprocessor() {
    return m_preprocessor;
  }

  public void setTranslator(String translator) {
    m_translator = translator;
  }
  
  public String getTranslator() {
    return m_translator;
  }

  public void setSelectListType(String selectListType) {
    m_selectListType = selectListType;
  }
  
  public String getSelectListType() {
    return m_selectListType;
  }

  public void setUseDocDir(boolean isUseDocDir) {
    m_useDocDir = isUseDocDir;
  }
  
  public boolean isUseDocDir() {
    return m_useDocDir;
  }

  public void setIsMethod(boolean isIsMethod) {
    m_isMethod = isIsMethod;
  }
  
  public boolean isIsMethod() {
    return m_isMethod;
  }

  public void setUserModified(boolean isUserModified) {
    m_userModified = isUserModified;
  }
  
  public boolean isUserModified() {
    return m_userModified;
  }

  public void setUseDistinct(boolean isUseDistinct) {
    m_useDistinct = isUseDistinct;
  }
  
  public boolean isUseDistinct() {
    return m_useDistinct;
  }
  
  public void setUseCountStar(boolean useCountStar) {
    m_useCountStar = useCountStar;
  }
  
  public boolean getUseCountStar() {
    return m_useCountStar;
  }
  
  public void setSelectAll(boolean isSelectAll) {
    m_selectAll = isSelectAll;
  }
  
  public boolean isSelectAll() {
    return m_selectAll;
  }

  /**
   * Contract for one filter input; write must emit the input's whole element, including its
   * metadata, to the given stream.
   */
  public static interface Input {
    public void setName(String name);
    public String getName();
    public void setKey(boolean isKey);
    public boolean isKey();
    public String getMappedTo();
    public void setMappedTo(String mappedTo);
    public TeSCMPTableMap.MetaData getType();
    public void setType(TeSCMPTableMap.MetaData type);
    public void write(OutputStream o) throws IOException;
  }

  /**
   * Private, so instances come only from addNewFilterInput. write dereferences m_type, so a type
   * must be set before writing, which addNewFilterInput always does.
   */
  private static class DbFilterInput implements Input, XMLConstants {
    private static String THIS_ENTITY = "Input";
    private static String ENTITY_METADATA = "MetaData";
    private static String ENTITY_METADATAITEMS = "MetaDataItems";

    private boolean m_isKey;
    private String m_mappedTo;
    private String m_name;
    private TeSCMPTableMap.MetaData m_type;

    public boolean isKey() {
      return m_isKey;
    }

    public String getMappedTo() {
      return m_mappedTo;
    }

    public TeSCMPTableMap.MetaData getType() {
      return m_type;
    }

    public String getName() {
      return m_name;
    }

    public void setMappedTo(String mapTo) {
      m_mappedTo = mapTo;
    }

    public void setName(String name) {
      m_name = name;
    }
  
    public void setKey(boolean isKey) {
      m_isKey = isKey;
    }

    public void setType(TeSCMPTableMap.MetaData type) {
      m_type = type;
    }

    public void write(OutputStream o) throws IOException {
      String output = new String();
      
      // The key flag is written as "True"/"False" with capitals, unlike the lowercase booleans on
      // the DBFilterMap element itself.
      output += ENTITY_OPEN + THIS_ENTITY + " name=\"" + m_name + "\" isKey=\"" + (m_isKey ? "True" : "False") + "\" mappedTo=\"" + m_mappedTo + "\"" + ENTITY_CLOSE + LF;
      output += ENTITY_OPEN + ENTITY_METADATAITEMS + ENTITY_CLOSE + LF;
      // Exactly one MetaData element is written, taken from the input's single type item.
      output += ENTITY_OPEN + ENTITY_METADATA + " name=\"" + m_type.getName() + "\" value=\"" + m_type.getValue() + "\"" + ENTITY_END + LF;
      output += ENTITY_OPEN_END + ENTITY_METADATAITEMS + ENTITY_CLOSE + LF; 
      output += ENTITY_OPEN_END + THIS_ENTITY + ENTITY_CLOSE + LF; 
      
      o.write(output.getBytes());
    }
  }

  /**
   * Appends a new input on every call, with no duplicate check. The int type is wrapped as a
   * metadata item named DATA_TYPE whose value is its decimal text; for example, type 12 gives
   * name="DATA_TYPE" value="12". It is copied to a final local so the anonymous class can capture
   * it.
   */
  public void addNewFilterInput(String name, boolean isKey, String mappedTo, int type) {
    final int dataType = type;
    TeSCMPTableMap.MetaData meta = new TeSCMPTableMap.MetaData() {
      public String getName() {
        return "DATA_TYPE";
      }
      public String getValue() {
        return new Integer(dataType).toString();
      }
    };
    Input input = new DbFilterInput();
    input.setName(name);
    input.setKey(isKey);
    input.setMappedTo(mappedTo);
    input.setType(meta);
    m_filterInputs.add(input);
  }
  
  /**
   * Returns the internal list itself, not a copy, so changes made through it show up in later
   * writes.
   */
  public Collection getFilterInputs() {
    return m_filterInputs;
  }

  /**
   * Removal uses equals; DbFilterInput declares none, so pass the same instance obtained from
   * getFilterInputs.
   */
  public void removeFilterInput(Input input) {
    m_filterInputs.remove(input);
  }

  public void write(OutputStream o) throws IOException {
    String output = new String();
    
    // Attributes are written in a fixed order with lowercase true/false values; stylesheet is
    // always included even when empty.
    output += ENTITY_OPEN + THIS_ENTITY + " name=\"" + m_name + "\" " + "preprocessor=\"" + m_preprocessor + "\" " + "stylesheet=\"" + m_stylesheet + "\" " + "translator=" + "\"" + m_translator + "\" " + "useDocDir=\"" + (m_useDocDir ? "true" : "false") + "\" " + "isMethod=\"" + (m_isMethod ? "true" : "false") + "\" " + "userModified=\"" + (m_userModified ? "true" : "false") + "\"" + " selectListType=\"" + m_selectListType + "\" " + "useDistinct=\"" + (m_useDistinct ? "true" : "false") + "\" " + "useCountStar=\"" + (m_useCountStar ? "true" : "false") + "\" " + "selectAll=\"" + (m_selectAll ? "true" : "false") + "\"" + ENTITY_CLOSE + LF;
    // The filter clause is written as the text content of its own element, inserted as-is.
    output += ENTITY_OPEN + ENTITY_FILTERCLAUSE + ENTITY_CLOSE + m_filterClause + ENTITY_OPEN_END + ENTITY_FILTERCLAUSE + ENTITY_CLOSE + LF;
    
    o.write(output.getBytes());

    Iterator it = m_filterInputs.iterator();
    while (it.hasNext()) {
      // The list is filled by addNewFilterInput, which adds only DbFilterInput objects, so this
      // cast matches what that method stores.
      DbFilterInput input = (DbFilterInput)it.next();
      input.write(o);
    }

    output = ENTITY_OPEN_END + THIS_ENTITY + ENTITY_CLOSE + LF;
    o.write(output.getBytes());
  }
}
