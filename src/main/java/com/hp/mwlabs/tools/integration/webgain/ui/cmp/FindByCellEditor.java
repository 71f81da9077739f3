/*
 * Edits nodes of the find-by tree in place, choosing the component by node type: a row of two text
 * fields around a comparator combo box for an Expression, a join combo box for a JoinOp, and a
 * disabled text field showing the value's text for anything else. getCellEditorValue then returns
 * either a new Expression built from the fields or the selected join op. Editing ends, through the
 * single registered listener, when focus leaves the expression row for another component or when a
 * join op is picked.
 */
package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventObject;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.TreeCellEditor;

public class FindByCellEditor implements TreeCellEditor {
	CellEditorListener listener = null;
	JTree theTree = null;
	public Object oldValue = null;

	JTextField stringEdit1 = new JTextField();
	JTextField stringEdit2 = new JTextField();
	/**
	 * Items are the shared Const operators; setSelectedItem matches by equals, which ComparatorOp
	 * compares on its text, so an expression's cloned operator still selects its entry.
	 */
	JComboBox compEdit = new JComboBox(Const.COMPARATOR_OPS);
	JComboBox joinEdit = new JComboBox(Const.JOIN_OPS);
	JPanel expressionEdit = new JPanel();
	int last = 0;
	//0=join
	//2=string

	public FindByCellEditor() {

		stringEdit1.setPreferredSize(new Dimension(120, 14));
		stringEdit2.setPreferredSize(new Dimension(120, 14));

		stringEdit1.setFont(new Font("Default", Font.PLAIN, 11));
		stringEdit2.setFont(new Font("Default", Font.PLAIN, 11));
		compEdit.setFont(new Font("Default", Font.PLAIN, 11));

		expressionEdit.setLayout(new BoxLayout(expressionEdit, BoxLayout.X_AXIS));
		expressionEdit.add(stringEdit1);
		expressionEdit.add(compEdit);
		expressionEdit.add(stringEdit2);

		compEdit.setOpaque(false);
		joinEdit.setOpaque(false);

		compEdit.setBackground(Color.white);
		joinEdit.setBackground(Color.white);

		FocusListener listen = new FocusListener() {
			public void focusGained(FocusEvent evt) {
			}

			public void focusLost(FocusEvent evt) {
				Component to = evt.getOppositeComponent();
				// Moving focus among the row's own three parts keeps the edit open; focus going
				// anywhere else saves and ends it.
				if (to == stringEdit1 || to == stringEdit2 || to == compEdit) {
					return;
				}
				saveCurrentEdit();
				listener.editingStopped(new ChangeEvent(this));
			}
		};

		stringEdit1.addFocusListener(listen);
		stringEdit2.addFocusListener(listen);
		compEdit.addFocusListener(listen);

		ActionListener action = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveCurrentEdit();
				listener.editingStopped(new ChangeEvent(this));
			}
		};
		joinEdit.addActionListener(action);
	}

	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
		oldValue = value;
		theTree = tree;
		if (value instanceof Expression) {
			stringEdit1.setEnabled(true);
			// the field is taken out of the panel while it edits another node; put it back first
			if (stringEdit1.getParent() != expressionEdit) {
				// Index 0 keeps value1 at the left of the row, before the comparator and value2;
				// stringEdit1 leaves the row whenever it is returned alone as the editor for a
				// non-expression node.
				expressionEdit.add(stringEdit1, 0);
			}
			Expression e = (Expression)value;
			stringEdit1.setText(e.getValue1());
			stringEdit2.setText(e.getValue2());
			compEdit.setSelectedItem(e.getComparatorOp());
			return expressionEdit;
		} else if (value instanceof JoinOp) {
			joinEdit.setSelectedItem(value);
			last = 0;
			return joinEdit;
		} else {
			stringEdit1.setEnabled(false);
			last = 2;
			stringEdit1.setText(value.toString());
			return stringEdit1;
		}
	}

	public void addCellEditorListener(CellEditorListener l) {
		// Only one listener is kept: a later add replaces it, and any remove clears it whichever
		// listener is passed.
		listener = l;
	}

	public void cancelCellEditing() {
	}

	public boolean isCellEditable(EventObject anEvent) {
		return true;
	}

	public void removeCellEditorListener(CellEditorListener l) {
		listener = null;
	}

	public Object getCellEditorValue() {
		if (oldValue instanceof Expression) {
			// A fresh Expression with no parent and the not flag clear, filled from the current
			// field texts and the selected comparator.
			Expression e = new Expression();
			e.setValue1(stringEdit1.getText());
			e.setValue2(stringEdit2.getText());
			e.setComparatorOp((ComparatorOp)compEdit.getSelectedItem());
			return e;
		} else {
			return joinEdit.getSelectedItem();
		}
	}

	private void saveCurrentEdit() {
	}

	public boolean stopCellEditing() {
		saveCurrentEdit();
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}
}
