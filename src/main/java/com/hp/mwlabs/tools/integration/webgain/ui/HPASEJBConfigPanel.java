/*
 * Provides a Swing panel that edits deployment settings for a container-managed entity bean: a
 * schema name, a data source, a table name, and one SQL query per finder method. The constructor
 * checks the bean with isCMPEjb. Only a bean that passes gets its stored EJBInfo values loaded
 * into the fields and its home-interface "findBy" methods listed. Focus-lost handlers copy each
 * edited field into the shared EJBInfo and write it out with EJBStorageUtil.saveEJBInfo. Selecting
 * a finder in the list sets m_curIndex, which the query field and the Build button then use to tie
 * their query to that method's signature.
 */
package com.hp.mwlabs.tools.integration.webgain.ui;

import com.hp.mwlabs.tools.integration.webgain.ui.cmp.FindByDialog;
import com.hp.mwlabs.tools.integration.webgain.util.EJBInfo;
import com.hp.mwlabs.tools.integration.webgain.util.EJBStorageUtil;
import com.symantec.itools.vcafe.openapi.VisualCafe;
import com.symantec.itools.vcafe.openapi.VisualProject;
import com.tendril.api.DBField;
import com.tendril.api.EJBEntity;
import com.tendril.api.EJBField;
import com.tendril.api.MetaObject;
import com.tendril.api.SBInterface;
import com.tendril.api.SBMethod;
import com.tendril.api.SBejb;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class HPASEJBConfigPanel extends JPanel {

    /**
     * Declared but not read anywhere in this class.
     */
    public static String CMP_QUERY = "CMP_QUERY";
    /**
     * Attribute key under which the table, schema and data source handlers attach the EJBInfo to
     * the bean after a successful save.
     */
    public static String HPAS_EJBOPTIONS = "HPASEJBOptionsKey";

    
    /**
     * Set only when the constructor accepts the bean as container-managed; every handler that
     * saves reads its name from here.
     */
    private SBejb m_ejb;
    /**
     * Index of the selected finder, shared by the list model and m_methods; -1 means no finder is
     * selected, and the query and Build handlers then do nothing.
     */
    private int m_curIndex = -1;
    /**
     * Runs parallel to the finder list model: loadFinderMethod appends to both in the same call,
     * so list row i and element i here are the same SBMethod.
     */
    private Vector m_methods;
    /**
     * Holds the settings that the focus-lost and Build handlers edit in place and save as a whole.
     */
    private EJBInfo m_info;
    /**
     * Target project taken from the VisualCafe instance; it is passed to every save so the
     * settings are stored against that project.
     */
    private VisualProject m_project;

    // Editor Related UI Components
    private JTabbedPane jTabbedPane1;
    private JPanel tabRDBMS;
    private JPanel jPanel2;
    private JPanel jPanel9;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JTextField jTextFieldSchemaName;
    private JTextField jTextFieldDataSource;
    private JLabel jLabel2;
    private JTextField jTextFieldTable;
    private JPanel jPanel17;
    private JPanel tabFinders;
    private JPanel jPanel3;
    private JScrollPane jScrollPane4;
    private JList jListFinderMethods;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel6;
    private JPanel jPanel10;
    private JLabel jLabel9;
    private JComboBox jComboBoxReturns;
    private JLabel jLabel10;
    private JTextField jTextFieldName;
    private JLabel jLabel11;
    private JTextField jTextFieldArguments;
    private JLabel jLabel12;
    private JTextField jTextFieldQuery;
    private JButton jButtonBuild;

    /**
     * Builds the UI, then either disables the editors for a bean that is not a CMP entity or loads
     * its settings and finder methods.
     */
    public HPASEJBConfigPanel(SBejb ejb, EJBInfo info) {
        // Super constructor
        super();
        
        // Reads the target project before any handler can fire, because every save needs it.
        VisualCafe vc = VisualCafe.getVisualCafe();
        m_project = vc.getTargetProject();
        
        m_methods = new Vector();
        // Editor Related UI Components Definitions
        initComponents();

        // -------- Custom Initialization
        jListFinderMethods.setModel(new DefaultListModel());
        // The list and combo models are replaced only after initComponents has created the
        // components; later code casts them to these Default* models.
        jComboBoxReturns.setModel(new DefaultComboBoxModel());

        // For any other bean the constructor returns at this point, so m_ejb and m_info stay unset
        // and no finders or stored values are loaded.
        if (!isCMPEjb(ejb)) {
            // Disable gui items
            jTabbedPane1.setEnabled(false);
            jTextFieldDataSource.setEnabled(false);
            jTextFieldTable.setEnabled(false);
            jTextFieldSchemaName.setEnabled(false);
            return;
        }

        m_ejb = ejb;
        m_info = info;
        // Copies the stored schema, data source and table into the RDBMS fields.
        loadPrefs();
        // The combo starts with the bean's own name at index 0, followed by four collection types;
        // clearing the list selection later re-selects index 0, which is this bean-name entry.
        DefaultComboBoxModel model = (DefaultComboBoxModel)jComboBoxReturns.getModel();
        model.addElement(ejb.getName());
        model.addElement("java.util.Collection");
        model.addElement("java.util.List");
        model.addElement("java.util.Set");
        model.addElement("java.util.Vector");
        jComboBoxReturns.setSelectedIndex(model.getIndexOf(ejb.getName()));        
        // Fills the list and m_methods from the home interface once the combo is ready.
        loadFinderMethods();
        
        // Name, return type and arguments only display the selected finder's values and cannot be
        // edited, since the mouse handler overwrites them on each click.
        jTextFieldName.setEnabled(false);
        jComboBoxReturns.setEnabled(false);
        jTextFieldArguments.setEnabled(false);
    }
    
    /**
     * Walks every method of the bean's home interface and passes each to loadFinderMethod; with no
     * home interface the list stays empty.
     */
    private void loadFinderMethods() {
        EJBEntity entity = (EJBEntity)m_ejb;
        SBInterface inf = ((SBejb)entity).getHomeInterface();
        if (inf == null) {
            return;
        }
        Enumeration e = ((MetaObject)inf).getMethods();
        while(e.hasMoreElements()) {
            SBMethod method = (SBMethod)e.nextElement();
            loadFinderMethod(method);
        }
    }

    /**
     * Keeps a method only if its name starts with "findBy", for example "findByOwner" is listed
     * but "create" or "findAll" is not. It adds the name to the list and the method object to
     * m_methods together, so their positions stay matched.
     */
    private void loadFinderMethod(SBMethod method) {
        String name = method.getName();
        if (!name.startsWith("findBy")) {
            return;
        }
        DefaultListModel model = (DefaultListModel)jListFinderMethods.getModel();
        model.addElement(name);
        m_methods.addElement(method);
    }
    
    /**
     * Returns true only when the bean has type 2 and also reports that it is container managed.
     */
    private boolean isCMPEjb(SBejb ejb) {
        // type 2 is an entity bean
        if (ejb.getType() != 2) {
            return false;
        }

        // The cast is done only after the type check, so it is reached only for beans of type 2.
        EJBEntity entity = (EJBEntity)ejb;
        if (!entity.isContainerManaged()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fills the three RDBMS fields from m_info; the constructor calls it only after m_info is set.
     */
    private void loadPrefs() {
        jTextFieldSchemaName.setText(m_info.getSchema());
        jTextFieldDataSource.setText(m_info.getDataSourceName());
        jTextFieldTable.setText(m_info.getTableName());
    }

    /**
     * Lays out a tab pane with tabs at the bottom: an RDBMS tab with a label-and-field grid, and a
     * Finders tab split into two equal rows. The top row holds the finder list beside an empty
     * panel, and the bottom row holds the return type, name, arguments and query editors. It also
     * attaches the listeners that forward events to the handler methods below.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jTabbedPane1 = new JTabbedPane();
        tabRDBMS = new JPanel();
        jPanel2 = new JPanel();
        jPanel9 = new JPanel();
        jLabel6 = new JLabel();
        jLabel8 = new JLabel();
        jTextFieldSchemaName = new JTextField();
        jTextFieldDataSource = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldTable = new JTextField();
        jPanel17 = new JPanel();
        tabFinders = new JPanel();
        jPanel3 = new JPanel();
        jScrollPane4 = new JScrollPane();
        jListFinderMethods = new JList();
        jPanel7 = new JPanel();
        jPanel8 = new JPanel();
        jPanel6 = new JPanel();
        jPanel10 = new JPanel();
        jLabel9 = new JLabel();
        jComboBoxReturns = new JComboBox();
        jLabel10 = new JLabel();
        jTextFieldName = new JTextField();
        jLabel11 = new JLabel();
        jTextFieldArguments = new JTextField();
        jLabel12 = new JLabel();
        jTextFieldQuery = new JTextField();
        jButtonBuild = new JButton();
        setLayout(new BorderLayout(0, 0));

        jTabbedPane1.setTabPlacement(JTabbedPane.BOTTOM);

        tabRDBMS.setLayout(new BorderLayout(0, 0));

        jPanel2.setLayout(new BorderLayout(0, 0));

        // Width 0 with height 100 fixes the preferred height of the RDBMS area, and
        // BorderLayout.NORTH lets it stretch across.
        jPanel2.setPreferredSize(new Dimension(0, 100));
        jPanel9.setLayout(new GridBagLayout());

        // Label text is looked up by key in the HPASBundle resource bundle, as are the other
        // labels, the Build button and the save error message.
        jLabel6.setText(ResourceBundle.getBundle("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle").getString("PoolName"));
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        jPanel9.add(jLabel6, gridBagConstraints1);

        jLabel8.setText(ResourceBundle.getBundle("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle").getString("SchemaName"));
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setPreferredSize(new Dimension(200, 21));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        // Insets 8 pixels on top space this row away from the one above; the field in the same row
        // adds 6 pixels on the left to separate it from its label.
        gridBagConstraints1.insets = new Insets(8, 0, 0, 0);
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        jPanel9.add(jLabel8, gridBagConstraints1);

        jTextFieldSchemaName.setPreferredSize(new Dimension(200, 21));
        jTextFieldSchemaName.setMinimumSize(new Dimension(200, 21));
        // Leaving the schema field saves the value at once, with no separate apply step.
        jTextFieldSchemaName.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent event) {
                jTextFieldSchemaNameFocusLost(event);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(8, 6, 0, 0);
        jPanel9.add(jTextFieldSchemaName, gridBagConstraints1);

        jTextFieldDataSource.setPreferredSize(new Dimension(200, 21));
        jTextFieldDataSource.setMinimumSize(new Dimension(200, 21));
        jTextFieldDataSource.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jTextFieldDataSourceActionPerformed(event);
            }
        });
        jTextFieldDataSource.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent event) {
                jTextFieldDataSourceFocusLost(event);
            }
        });
        
        // This field gets no gridx or gridy, so GridBagLayout places it relative to the components
        // added before it.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        jPanel9.add(jTextFieldDataSource, gridBagConstraints1);

        jLabel2.setText("Table");
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(8, 0, 0, 0);
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        jPanel9.add(jLabel2, gridBagConstraints1);

        jTextFieldTable.setPreferredSize(new Dimension(120, 21));
        jTextFieldTable.setMinimumSize(new Dimension(120, 21));
        jTextFieldTable.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent event) {
                jTextFieldTableFocusLost(event);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(8, 6, 0, 0);
        jPanel9.add(jTextFieldTable, gridBagConstraints1);

        jPanel2.add(jPanel9, BorderLayout.NORTH);

        // A 150-pixel-wide empty panel on the east side, which keeps the fields away from the
        // right edge.
        jPanel17.setPreferredSize(new Dimension(150, 10));
        jPanel2.add(jPanel17, BorderLayout.EAST);

        tabRDBMS.add(jPanel2, BorderLayout.NORTH);

        jTabbedPane1.addTab("RDBMS", tabRDBMS);

        // Two rows of equal height: finder list on top, detail editors below.
        tabFinders.setLayout(new GridLayout(2, 1, 0, 0));

        jPanel3.setLayout(new GridLayout(1, 2, 0, 0));

        // Selection is read on mouse click, so the detail fields update when the user clicks a
        // row.
        jListFinderMethods.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                jListFinderMethodsMouseClicked(event);
            }
        });

        jScrollPane4.setViewportView(jListFinderMethods);

        jPanel3.add(jScrollPane4);

        jPanel7.setLayout(new BorderLayout(0, 0));

        jPanel8.setLayout(new GridBagLayout());

        jPanel7.add(jPanel8, BorderLayout.WEST);

        jPanel3.add(jPanel7);

        tabFinders.add(jPanel3);

        jPanel6.setLayout(new BorderLayout(0, 0));

        jPanel10.setLayout(new GridBagLayout());

        jLabel9.setText(ResourceBundle.getBundle("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle").getString("Returns"));
        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.insets = new Insets(5, 0, 0, 6);
        gridBagConstraints3.anchor = GridBagConstraints.NORTHEAST;
        // Extra width in this grid goes to the four columns in the ratio 1.5 : 7 : 10 : 20 (total
        // 38.5), because each column takes the largest weightx among its single-column components.
        // The column holding the name field therefore gets 20/38.5 of any spare width.
        gridBagConstraints3.weightx = 1.5;
        gridBagConstraints3.weighty = 2.0;
        jPanel10.add(jLabel9, gridBagConstraints3);

        // The return type combo is editable, but the constructor disables it for CMP beans, so it
        // only shows the type.
        jComboBoxReturns.setEditable(true);
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(5, 0, 0, 0);
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weightx = 7.0;
        gridBagConstraints3.weighty = 2.0;
        jPanel10.add(jComboBoxReturns, gridBagConstraints3);

        jLabel10.setText(ResourceBundle.getBundle("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle").getString("Lab_Name"));
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.insets = new Insets(5, 0, 0, 6);
        gridBagConstraints3.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints3.weightx = 10.0;
        gridBagConstraints3.weighty = 2.0;
        jPanel10.add(jLabel10, gridBagConstraints3);

        jTextFieldName.setPreferredSize(new Dimension(120, 21));
        jTextFieldName.setMinimumSize(new Dimension(120, 21));
        jTextFieldName.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent event) {
                jTextFieldNameFocusLost(event);
            }
        });

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.insets = new Insets(5, 0, 0, 0);
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weightx = 20.0;
        gridBagConstraints3.weighty = 2.0;
        jPanel10.add(jTextFieldName, gridBagConstraints3);

        jLabel11.setText(ResourceBundle.getBundle("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle").getString("Arguments"));
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.insets = new Insets(0, 0, 0, 6);
        gridBagConstraints3.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints3.weighty = 2.0;
        jPanel10.add(jLabel11, gridBagConstraints3);

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        // Spans columns 1 to 3 so the arguments field lines up under the return type, name label
        // and name field.
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(0, 0, 0, 6);
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weighty = 2.0;
        jPanel10.add(jTextFieldArguments, gridBagConstraints3);

        jLabel12.setText(ResourceBundle.getBundle("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle").getString("Query"));
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.insets = new Insets(0, 0, 0, 6);
        gridBagConstraints3.anchor = GridBagConstraints.NORTHEAST;
        // Rows 0 and 1 have weighty 2 and this row 18, so the query row takes 18/22 of any extra
        // height.
        gridBagConstraints3.weighty = 18.0;
        jPanel10.add(jLabel12, gridBagConstraints3);

        jTextFieldQuery.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent event) {
                jTextFieldQueryFocusLost(event);
            }
        });

        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(0, 0, 0, 6);
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weighty = 18.0;
        jPanel10.add(jTextFieldQuery, gridBagConstraints3);

        jButtonBuild.setText(ResourceBundle.getBundle("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle").getString("Build"));
        // Build opens the query-building dialog for the selected finder.
        jButtonBuild.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                jButtonBuildActionPerformed(event);
            }
        });

        gridBagConstraints3 = new GridBagConstraints();
        // Column 4 puts the button to the right of the query field, which spans columns 1 to 3.
        gridBagConstraints3.gridx = 4;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        jPanel10.add(jButtonBuild, gridBagConstraints3);

        jPanel6.add(jPanel10, BorderLayout.CENTER);

        tabFinders.add(jPanel6);

        jTabbedPane1.addTab("Finders", tabFinders);

        add(jTabbedPane1, BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * Stores the table name in m_info, saves it for this bean and project, and only then attaches
     * m_info to the bean. An IOException skips the attribute step and prints the bundle's
     * ERR_NOSAVE message, while m_info keeps the edited value.
     */
    final void jTextFieldTableFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldTableFocusLost
        m_info.setTableName(jTextFieldTable.getText());
        try {
            EJBStorageUtil.saveEJBInfo(m_ejb.getName(), m_project, m_info);
            m_ejb.setAttribute(HPAS_EJBOPTIONS, m_info);
        } catch (IOException ioe) {
            System.out.println(ResourceBundle.getBundle("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle").getString("ERR_NOSAVE"));
        }
    }//GEN-LAST:event_jTextFieldTableFocusLost

    /**
     * Pressing Enter in the data source field does nothing; the value is saved only when focus
     * leaves the field.
     */
    private void jTextFieldDataSourceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldDataSourceActionPerformed
    }//GEN-LAST:event_jTextFieldDataSourceActionPerformed

    /**
     * Same save sequence as the table handler, for the schema name.
     */
    final void jTextFieldSchemaNameFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldSchemaNameFocusLost
        m_info.setSchema(jTextFieldSchemaName.getText());
        try {
            EJBStorageUtil.saveEJBInfo(m_ejb.getName(), m_project, m_info);
            m_ejb.setAttribute(HPAS_EJBOPTIONS, m_info);
        } catch (IOException ioe) {
            System.out.println(ResourceBundle.getBundle("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle").getString("ERR_NOSAVE"));
        }
    }//GEN-LAST:event_jTextFieldSchemaNameFocusLost

    /**
     * Gathers what the finder dialog needs, shows it, and on OK stores and saves the resulting SQL
     * as the selected finder's query.
     */
    private void jButtonBuildActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBuildActionPerformed
        if (m_curIndex == -1) {
            return;
        }
        SBMethod method = (SBMethod)m_methods.elementAt(m_curIndex);
        EJBEntity entity = (EJBEntity)m_ejb;

        // One column name per bean field, taken from that field's mapped DBField, in the order the
        // entity lists its fields.
        Enumeration fields = entity.ejbFields();
        Vector columns = new Vector();
        while (fields.hasMoreElements()) {
            EJBField ejbField = (EJBField)fields.nextElement();
            DBField dbField  = ejbField.getDBField();
            columns.addElement(dbField.getName());
        }
        // One placeholder per finder parameter, numbered from 0: a finder with two parameters
        // gives "#arg_0#" and "#arg_1#". Only the parameter count is used, not the parameter
        // types.
        Vector types = new Vector();
        Enumeration params = method.getParameters();
        int typeIndex = 0;
        while(params.hasMoreElements()) {
            types.addElement("#arg_" + typeIndex + "#");
            typeIndex++;
            params.nextElement();
        }
        
        // Climbs the container chain until it reaches a Frame, which the dialog needs as its
        // owner.
        Container cp = this.getParent();
        while (!(cp instanceof Frame)) {
            cp = cp.getParent();
        }
        // The dialog starts from the current query text, so an existing query is edited rather
        // than replaced.
        FindByDialog dlg = new FindByDialog((Frame)cp, jTextFieldQuery.getText(), columns, types);
        dlg.show();
        // Only an OK close changes anything; otherwise the query field and m_info are left as they
        // were.
        if (dlg.getCloseOK()) {
            jTextFieldQuery.setText(dlg.getSQL());
            jTextFieldQuery.updateUI();
            // The query is keyed by the method signature, so overloaded finders with the same name
            // keep separate queries.
            m_info.setFinderQuery(method.getSignature(), jTextFieldQuery.getText());
            try {
                // Unlike the RDBMS handlers, this save does not attach m_info to the bean as an
                // attribute.
                EJBStorageUtil.saveEJBInfo(m_ejb.getName(), m_project, m_info);
            } catch (IOException ioe) {
                System.out.println(ResourceBundle.getBundle("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle").getString("ERR_NOSAVE"));
            }
        }
    }//GEN-LAST:event_jButtonBuildActionPerformed

    /**
     * Saves whatever is in the query field under the selected finder's signature, so a hand-typed
     * query is kept without using Build. With no finder selected, the text is not stored anywhere.
     */
    final void jTextFieldQueryFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldQueryFocusLost
        if (m_curIndex == -1) {
            return;
        }
        SBMethod method = (SBMethod)m_methods.elementAt(m_curIndex);
        String query = jTextFieldQuery.getText();
        m_info.setFinderQuery(method.getSignature(), query);
        try {
            EJBStorageUtil.saveEJBInfo(m_ejb.getName(), m_project, m_info);
        } catch (IOException ioe) {
            System.out.println(ResourceBundle.getBundle("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle").getString("ERR_NOSAVE"));
        }
    }//GEN-LAST:event_jTextFieldQueryFocusLost

    /**
     * Leaving the name field does nothing; the field is disabled and only displays the selected
     * finder's name.
     */
    final void jTextFieldNameFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldNameFocusLost
    }//GEN-LAST:event_jTextFieldNameFocusLost

    /**
     * Loads the clicked finder's name, arguments, stored query and return type into the editors
     * and records its index in m_curIndex for the query and Build handlers.
     */
    final void jListFinderMethodsMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jListFinderMethodsMouseClicked
        int index = jListFinderMethods.getSelectedIndex();

        // With no selection, every editor is reset, and the combo goes back to index 0, which
        // holds the bean name.
        if (index == -1) { // Selection Cleared
            m_curIndex = -1;
            jTextFieldName.setText("");
            jTextFieldArguments.setText("");
            jTextFieldQuery.setText("");
            jComboBoxReturns.setSelectedIndex(0);
            return;
        }

        m_curIndex = index;

        // Because the list and m_methods were filled together, the list index also indexes
        // m_methods.
        SBMethod method = (SBMethod)m_methods.elementAt(index);
        jTextFieldName.setText(method.getName());

        // Joins parameter entries with commas and no spaces, for example {"String", "int"} becomes
        // "String,int"; a null array leaves the field empty.
        String args[] = method.getParameterArray();
        String argList = new String();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    argList = argList + ",";
                }
                argList += args[i];
            }
        }
        jTextFieldArguments.setText(argList);

        // A finder with no stored query shows an empty field rather than the previous finder's
        // text.
        String query = m_info.getFinderQuery(method.getSignature());
        if (query != null) {
            jTextFieldQuery.setText(query);
        } else {
            jTextFieldQuery.setText("");
        }
        
        // When the method reports no return type, the bean's name is used instead, matching the
        // first combo entry.
        String returnType = method.getType(false);
        if (returnType == null) {
            returnType = m_ejb.getName();
        }
        DefaultComboBoxModel model = (DefaultComboBoxModel)jComboBoxReturns.getModel();
        // select the return type, adding it to the model first if it is not there yet
        if (model.getIndexOf(returnType) < 0) {
            model.addElement(returnType);
            jComboBoxReturns.setSelectedIndex(model.getIndexOf(returnType));
        } else {
            jComboBoxReturns.setSelectedIndex(model.getIndexOf(returnType));
        }
    }//GEN-LAST:event_jListFinderMethodsMouseClicked

    /**
     * Same save sequence as the table handler, for the data source name; the constructor fills
     * this field from the same value.
     */
    final void jTextFieldDataSourceFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldDataSourceFocusLost
        m_info.setDataSourceName(jTextFieldDataSource.getText());
        try {
            EJBStorageUtil.saveEJBInfo(m_ejb.getName(), m_project, m_info);
            m_ejb.setAttribute(HPAS_EJBOPTIONS, m_info);
        } catch (IOException ioe) {
            System.out.println(ResourceBundle.getBundle("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle").getString("ERR_NOSAVE"));
        }
    }//GEN-LAST:event_jTextFieldDataSourceFocusLost

}
