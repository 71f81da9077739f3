/*
 * Draws find-by tree nodes with one reused JLabel, restyled on each call: clauses are italic when
 * isValid fails, expressions magenta, bunches blue with the root prefixed by 'Find By SQL:',
 * operators green and strings orange, and a selected or focused row turns white on blue.
 */
package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

public class FindByCellRenderer implements TreeCellRenderer {
	JLabel label = new JLabel();

	public FindByCellRenderer() {
		label.setOpaque(true);
	}

	/**
	 * The label is shared, so each branch must set text, font and colour itself; nothing is reset
	 * between calls.
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		if (value instanceof AbstractClause) {
			if (((AbstractClause)value).isValid()) {
				label.setFont(new Font("Default", Font.PLAIN, 12));
			} else {
				label.setFont(new Font("Default", Font.ITALIC, 12));
			}
			if (value instanceof Expression) {
				label.setText(value.toString());
				label.setForeground(Color.magenta.darker());
			} else if (value instanceof Bunch) {
				if (((Bunch)value).getParent() != null) {
					label.setText(value.toString());
				} else {
					label.setText("Find By SQL:" + value.toString());
				}
				label.setForeground(Color.blue.darker());
			}
		} else {
			label.setFont(new Font("Default", Font.PLAIN, 11));
			if (value instanceof JoinOp) {
				label.setText(value.toString());
				label.setForeground(Color.green.darker().darker());
			} else if (value instanceof ComparatorOp) {
				label.setText(value.toString());
				label.setForeground(Color.green.darker().darker());
			} else if (value instanceof String) {
				if (value.toString().length() == 0) {
					// An empty string becomes nine spaces so the cell keeps a visible width.
					label.setText("         ");
				} else {
					label.setText(value.toString());
				}
				label.setForeground(Color.orange.darker());
			}
		}

		if (selected || hasFocus) {
			label.setBackground(Color.blue.darker());
			label.setForeground(Color.white);
		} else {
			label.setBackground(Color.white);
		}
		return label;
	}
}
