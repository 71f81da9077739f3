/*
 * Turns a find-by SQL clause into an editable tree and writes it back. The constructor parses the
 * SQL into a root Bunch, gives one FindByCellEditor to both the FindByTreeModel and the tree, and
 * lays out the tree, the command buttons and the two lists. Each entry point first calls
 * stopEditing, so a pending cell edit reaches the model before it is read or changed. Those entry
 * points are button presses, list picks and getFindByCode. After a change, reload attaches the
 * model again, expands every row and selects the clause that was touched. getFindByCode renders
 * the root back to SQL.
 */
package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Builds a find-by clause: the clause tree, buttons that change the selected clause, and the lists
 * of columns and variables that fill the left and right side of the selected expression.
 */
public class FindByPanel extends JPanel {
	/**
	 * Root group parsed from the constructor's SQL. Without a selection, new clauses go here.
	 */
	private Bunch m_root;
	private FindByTreeModel m_model;
	/**
	 * Package-visible, like the two lists, so code in the same package can drive the tree and
	 * lists directly.
	 */
	JTree m_tree = new JTree();
	JList m_columns;
	JList m_variables;

	public FindByPanel(String sql, Vector columns, Vector variables) {
		m_root = new Bunch(sql);
		m_model = new FindByTreeModel(m_root, m_tree);
		// The model and the tree share this one editor instance, so the model works with the same
		// editor the tree shows.
		FindByCellEditor editor = new FindByCellEditor();
		m_model.setEditor(editor);
		m_tree.setCellRenderer(new FindByCellRenderer());
		m_tree.setCellEditor(editor);
		m_tree.setEditable(true);
		// When editing is interrupted, for example by a press on another row, the tree stops the
		// edit instead of cancelling it. That keeps the typed value rather than dropping it.
		m_tree.setInvokesStopCellEditing(true);

		JPanel buttons = new JPanel(new GridLayout(6, 1));
		// Each label is also the button's action command, which buttonActionPerformed compares as
		// a string, so renaming a label changes the command.
		String[] commands = { "Expression", "Group", "NOT", "Up", "Down", "Delete" };
		for (int i = 0; i < commands.length; i++) {
			JButton button = new JButton(commands[i]);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					buttonActionPerformed(evt.getActionCommand());
				}
			});
			buttons.add(button);
		}

		m_columns = new JList(columns);
		m_variables = new JList(variables);
		// One listener serves both lists. listValueChanged tells them apart by the event source.
		ListSelectionListener choose = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				listValueChanged((JList)evt.getSource());
			}
		};
		m_columns.addListSelectionListener(choose);
		m_variables.addListSelectionListener(choose);
		JPanel lists = new JPanel(new GridLayout(1, 2));
		lists.add(new JScrollPane(m_columns));
		lists.add(new JScrollPane(m_variables));

		setLayout(new BorderLayout());
		add(new JScrollPane(m_tree), BorderLayout.CENTER);
		add(buttons, BorderLayout.EAST);
		add(lists, BorderLayout.SOUTH);
		// Expands every row for the first display. The root is passed so that it is selected if it
		// is a clause.
		reload(m_root);
	}

	public String getFindByCode() {
		// Commits an edit still open in the tree, so its text is part of the result.
		m_tree.stopEditing();
		// toSQL pads every token with spaces, for example " a = 1 AND b = 2 ", so the ends are
		// trimmed.
		return m_root.toSQL().trim();
	}

	/**
	 * A pending edit is kept first. New clauses go into the selected group, or the group holding
	 * the selected node.
	 */
	final void buttonActionPerformed(String command) {
		m_tree.stopEditing();
		TreePath path = m_tree.getSelectionPath();
		// With nothing selected, the root is the target group.
		Object selected = (path == null) ? m_root : path.getLastPathComponent();
		// When the selection is not a group, its parent on the tree path is used. A null path
		// always yields the root, which is a Bunch, so getParentPath is reached only when a path
		// exists.
		Bunch group = (selected instanceof Bunch) ? (Bunch)selected : (Bunch)path.getParentPath().getLastPathComponent();

		if (command.equals("Expression")) {
			selected = group.newExpression();
		} else if (command.equals("Group")) {
			selected = group.newBunch();
		} else if (!(selected instanceof AbstractClause)) {
			return;
		} else if (command.equals("NOT")) {
			((AbstractClause)selected).toggleNot();
		} else if (command.equals("Up")) {
			((AbstractClause)selected).moveUp();
		} else if (command.equals("Down")) {
			((AbstractClause)selected).moveDown();
		} else {
			((AbstractClause)selected).delete();
			// After a delete, the parent group becomes the node to select.
			selected = ((AbstractClause)selected).getParent();
		}
		// Selects the new or changed clause, so a newly added expression can be edited straight
		// away.
		reload(selected);
	}

	final void listValueChanged(JList list) {
		m_tree.stopEditing();
		Object selected = m_tree.getLastSelectedPathComponent();
		// Skips events whose selected value is null, such as the one fired by clearSelection
		// below. Also skips picks made while no expression is selected.
		if (list.getSelectedValue() == null || !(selected instanceof Expression)) {
			return;
		}
		// The columns list fills the left side of the expression. The variables list fills the
		// right side.
		if (list == m_columns) {
			((Expression)selected).setValue1((String)list.getSelectedValue());
		} else {
			((Expression)selected).setValue2((String)list.getSelectedValue());
		}
		// Clearing lets the same item be picked again. The event this fires has a null value and
		// is skipped.
		list.clearSelection();
		reload(selected);
	}

	/**
	 * The model fires no events, so the tree is given it again and expanded, then the node is
	 * selected.
	 */
	private void reload(Object node) {
		// Setting null first makes the next call a real change of model. Setting the same model
		// twice in a row would be seen as no change, and the tree would keep its cached rows.
		m_tree.setModel(null);
		m_tree.setModel(m_model);
		// getRowCount grows as rows are expanded, so the loop also reaches rows inside nested
		// groups.
		for (int i = 0; i < m_tree.getRowCount(); i++) {
			m_tree.expandRow(i);
		}
		if (node instanceof AbstractClause) {
			m_tree.setSelectionPath(pathTo((AbstractClause)node));
		}
	}

	/**
	 * Recurses up through the parents, so the path starts at the clause with no parent and ends at
	 * the given clause.
	 */
	private TreePath pathTo(AbstractClause clause) {
		if (clause.getParent() == null) {
			return new TreePath(clause);
		}
		return pathTo(clause.getParent()).pathByAddingChild(clause);
	}
}
