/*
 * Builds a two-column property/value grid for editing an HP-AS server options object and keeps
 * that object in step with the fields. The constructor takes the options object, creates the
 * components, then copies the current values into them. After that, each text field writes its
 * text back to the same object when it loses focus, and the check box writes its state as soon as
 * it is clicked. The object, not the panel, therefore holds the edited values, and no separate
 * save step is needed.
 */
package com.hp.mwlabs.tools.integration.webgain.ui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** This panel is used to configure the HP-AS application server options.
 *  When HPASServerOptions object is passed, panel loads values from this
 *  object, adjusts GUI based on it. When focuses are lost from fields, its values
 *  are stored into the HPASServerOptions object.
 */
public class HPASServerOptionsPanel extends JPanel {

    /**
     * Shared with the caller and written to directly by every listener below, so changes show up
     * in the caller's object at once.
     */
    private HPASServerOptions m_options;

	private javax.swing.JPanel jPanel1;
    private JLabel jLabelInstallDir;
    private JTextField jTextFieldInstallDir;
    private JLabel jLabelHost;
    private JTextField jTextFieldHost;
    private JLabel jLabelPort;
    private JTextField jTextFieldPort;
    private JLabel jLabelAuthRequired;
    private JCheckBox jCheckBoxAuthRequired;
    
    private JLabel jLabelAuthString;
    private JTextField jTextFieldAuthString;
    private JLabel jLabelProperty;
    private JLabel jLabelValue;
    private JLabel jLabel1;
    private JTextField jTextFieldHPASDirectory;

	/**
	 * initComponents must run before loadOptions, because loadOptions writes into fields that
	 * initComponents creates; a null options object fails in loadOptions.
	 */
	public HPASServerOptionsPanel(HPASServerOptions options) {
		m_options = options;
		initComponents();
        loadOptions();
	}

    /**
     * Copies each stored value into its control. The HP-AS directory field is not filled here, so
     * it starts empty.
     */
    private void loadOptions(){
        jTextFieldInstallDir.setText(m_options.getInstallDir());
        jTextFieldHost.setText(m_options.getServerHost());
        // String concatenation turns the port into text, so a port of 8080 is shown as "8080".
        jTextFieldPort.setText("" + m_options.getServerPort());
        jTextFieldAuthString.setText(m_options.getAuthString());
        jCheckBoxAuthRequired.setSelected(m_options.isAuthRequired());
        // The HP-AS directory row is kept in the layout but not shown
        jTextFieldHPASDirectory.setVisible(false);
        jLabel1.setVisible(false);
    }
    
    /**
     * Creates every control and adds them to the inner panel in pairs, label first and then its
     * editor. Each text field gets a focus listener and the check box gets an action listener.
     */
    private void initComponents() {
 
        // Header and the first three row labels come from this bundle; a missing bundle or key
        // throws MissingResourceException and the panel is not built.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/hp/mwlabs/tools/integration/webgain/ui/HPASBundle"); 
        jPanel1 = new javax.swing.JPanel();
        jLabelProperty = new JLabel();
        jLabelValue = new JLabel();
        jLabelInstallDir = new JLabel();
        
        jTextFieldInstallDir = new JTextField();
        jLabelHost = new JLabel();
        jTextFieldHost = new JTextField();
        jLabelPort = new JLabel();
        jTextFieldPort = new JTextField();
        jLabelAuthRequired = new JLabel();
        jCheckBoxAuthRequired = new JCheckBox();
        jLabelAuthString = new JLabel();
        jTextFieldAuthString = new JTextField();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldHPASDirectory = new javax.swing.JTextField();
        setLayout(new java.awt.BorderLayout());
        // Seven rows by two columns fit the header pair plus six label/editor pairs, 14 components
        // in all. GridLayout fills row by row in add order, so moving an add call shifts every
        // later pair.
        jPanel1.setLayout(new GridLayout(7, 2));
        // Because the panel sits at NORTH of a BorderLayout, it keeps this preferred height while
        // its width stretches with the container.
        jPanel1.setPreferredSize(new java.awt.Dimension(80, 140));
        jPanel1.setMinimumSize(new java.awt.Dimension(80, 100));
        jLabelProperty.setText(bundle.getString("Property"));
        jLabelProperty.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelProperty.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel1.add(jLabelProperty);
        jLabelValue.setText(bundle.getString("Value"));
        jLabelValue.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelValue.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel1.add(jLabelValue);
        jLabelInstallDir.setText(bundle.getString("InstallDir"));
        jLabelInstallDir.setBackground(java.awt.Color.white);
        jLabelInstallDir.setBorder(new javax.swing.border.LineBorder(java.awt.Color.black));
        jLabelInstallDir.setOpaque(true);
        jPanel1.add(jLabelInstallDir);
        jTextFieldInstallDir.setBorder(new javax.swing.border.LineBorder(java.awt.Color.black));
        jTextFieldInstallDir.addFocusListener(new java.awt.event.FocusAdapter() {
		    public void focusLost(java.awt.event.FocusEvent evt) {
			    jTextFieldInstallDirFocusLost(evt);
		    }
		});
       
        jPanel1.add(jTextFieldInstallDir);
        jLabelHost.setText(bundle.getString("AppServerHost"));
        jLabelHost.setBackground(java.awt.Color.white);
        jLabelHost.setBorder(new javax.swing.border.LineBorder(java.awt.Color.black));
        jLabelHost.setOpaque(true);
        jPanel1.add(jLabelHost);
        jTextFieldHost.setBorder(new javax.swing.border.LineBorder(java.awt.Color.black));
        jTextFieldHost.addFocusListener(new java.awt.event.FocusAdapter() {
		    public void focusLost(java.awt.event.FocusEvent evt) {
			    jTextFieldHostFocusLost(evt);
		    }
		});
       
        jPanel1.add(jTextFieldHost);
        jLabelPort.setText(bundle.getString("AppServerPort"));
        jLabelPort.setBackground(java.awt.Color.white);
        jLabelPort.setBorder(new javax.swing.border.LineBorder(java.awt.Color.black));
        jLabelPort.setOpaque(true);
        jPanel1.add(jLabelPort);
        jTextFieldPort.setBorder(new javax.swing.border.LineBorder(java.awt.Color.black));
        jTextFieldPort.addFocusListener(new java.awt.event.FocusAdapter() {
		    public void focusLost(java.awt.event.FocusEvent evt) {
			    jTextFieldPortFocusLost(evt);
		    }
		});
       
        jPanel1.add(jTextFieldPort);
        // This label and the two below use fixed English text rather than bundle keys.
        jLabelAuthRequired.setText("Authentication Required");
        jLabelAuthRequired.setBackground(java.awt.Color.white);
        jLabelAuthRequired.setBorder(new javax.swing.border.LineBorder(java.awt.Color.black));
        jLabelAuthRequired.setOpaque(true);
        jPanel1.add(jLabelAuthRequired);
        jCheckBoxAuthRequired.setBackground(java.awt.Color.white);
        jCheckBoxAuthRequired.setBorder(new javax.swing.border.LineBorder(java.awt.Color.black));
        jCheckBoxAuthRequired.setHorizontalTextPosition(SwingConstants.LEADING);
        jCheckBoxAuthRequired.setHorizontalAlignment(SwingConstants.CENTER);
        jCheckBoxAuthRequired.setOpaque(true);
        // An action listener fires on each click, so the stored flag changes immediately rather
        // than waiting for focus to leave.
        jCheckBoxAuthRequired.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent evt) {
            	   jCheckBoxAuthRequiredActionPerformed(evt);
               }
		   });
        jPanel1.add(jCheckBoxAuthRequired);
        jLabelAuthString.setText("Authentication String");
        jLabelAuthString.setBackground(java.awt.Color.white);
        jLabelAuthString.setBorder(new javax.swing.border.LineBorder(java.awt.Color.black));
        jLabelAuthString.setOpaque(true);
        jPanel1.add(jLabelAuthString);
        jTextFieldAuthString.setBorder(new javax.swing.border.LineBorder(java.awt.Color.black));
        jTextFieldAuthString.addFocusListener(new java.awt.event.FocusAdapter() {
		    public void focusLost(java.awt.event.FocusEvent evt) {
			    jTextFieldAuthStringFocusLost(evt);
		    }
		});
       
        jPanel1.add(jTextFieldAuthString);
        jLabel1.setText("HP-AS Directory");
        jLabel1.setBackground(java.awt.Color.white);
        jLabel1.setBorder(new javax.swing.border.LineBorder(java.awt.Color.black));
        jLabel1.setOpaque(true);
        jPanel1.add(jLabel1);
        jTextFieldHPASDirectory.setBorder(new javax.swing.border.LineBorder(java.awt.Color.black));
        jTextFieldHPASDirectory.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldHPASDirectoryFocusLost(evt);
            }
        });
        jPanel1.add(jTextFieldHPASDirectory);
        // Placed at NORTH, so any extra vertical space in this panel stays empty below the grid.
        add(jPanel1, java.awt.BorderLayout.NORTH);
    }

    

    
     /**
      * Stores the text of the hidden directory field. The field is never filled from the options
      * and is not visible, so it can only reach the options if something makes it visible and
      * focused.
      */
     final void jTextFieldHPASDirectoryFocusLost(FocusEvent evt) {
               m_options.setHPASDirectory(jTextFieldHPASDirectory.getText());
      }
    
    
    
    private void jCheckBoxAuthRequiredActionPerformed(ActionEvent evt) {
    	m_options.setAuthRequired(jCheckBoxAuthRequired.isSelected());
    }

    /**
     * As with the other text fields, text typed but not yet followed by a focus change is not in
     * the options object.
     */
    final void jTextFieldAuthStringFocusLost(FocusEvent evt) {
		m_options.setAuthString(jTextFieldAuthString.getText());
    }

    final void jTextFieldPortFocusLost(FocusEvent evt) {
       // Trims the text and parses it as a decimal integer, so " 8080 " stores 8080. Empty or
       // non-numeric text throws NumberFormatException inside the focus listener, and the previous
       // port stays stored.
       m_options.setServerPort(new Integer(jTextFieldPort.getText().trim()));
    }

    final void jTextFieldHostFocusLost(FocusEvent evt) {
		m_options.setServerHost(jTextFieldHost.getText());
    }

    final void jTextFieldInstallDirFocusLost(FocusEvent evt) {
		m_options.setInstallDir(jTextFieldInstallDir.getText());
    }
}
