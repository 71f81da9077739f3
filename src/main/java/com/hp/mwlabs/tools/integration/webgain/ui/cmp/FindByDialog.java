/*
 * Modal dialog that shows a FindByPanel built from the given SQL, columns and variables above an
 * OK/Cancel row. OK sets m_ok before hiding and disposing, while Cancel and the window's close box
 * leave it false, so after the dialog closes getCloseOK reports which way it ended and getSQL
 * reads the panel's find-by code.
 */
package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class FindByDialog extends JDialog {
	public FindByDialog(Frame parent, String sql, Vector columns, Vector variables) {
		// Modal, so showing the dialog blocks the caller until one of the close paths runs.
		super(parent, true);
		initComponents();
		m_panel = new FindByPanel(sql, columns, variables);
		// The panel goes to the content pane's centre, the button row having been placed at SOUTH
		// by initComponents; setSize afterwards overrides the size computed by pack there.
		getContentPane().add(m_panel);
		setSize(480, 300);
	}
	FindByPanel m_panel;
	private boolean m_ok = false;

	public boolean getCloseOK() {
		return m_ok;
	}

	public String getSQL() {
		return m_panel.getFindByCode();
	}

	private void cancelButtonActionPerformed(ActionEvent evt) {
		hide();
		dispose();
	}

	private void okButtonActionPerformed(ActionEvent evt) {
		m_ok = true;
		hide();
		dispose();
	}

	private JPanel jPanel1;
	private JButton okButton;
	private JButton cancelButton;

	private void initComponents() {
		jPanel1 = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		}
		);

		jPanel1.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

		okButton.setFont(new Font("Default", Font.PLAIN, 11));
		okButton.setText("OK");
		okButton.setMargin(new Insets(2, 8, 2, 8));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		}
		);

		jPanel1.add(okButton);

		cancelButton.setFont(new Font("Default", Font.PLAIN, 11));
		cancelButton.setText("Cancel");
		cancelButton.setMargin(new Insets(2, 8, 2, 8));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		}
		);

		jPanel1.add(cancelButton);

		getContentPane().add(jPanel1, BorderLayout.SOUTH);

		pack();
	}
	/** Closes the dialog */
	final void closeDialog(WindowEvent evt) {
		setVisible(false);
		dispose();
	}

}
