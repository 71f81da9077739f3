/*
 * Covers how Bunch parses and writes clauses, argument replacement in FindByUtils, child indexing
 * in FindByTreeModel, and the FindByPanel buttons, lists and in-place editor. After reload, the
 * panel's tree shows the root on row 0, the first expression on row 1, the AND join on row 2 and
 * the nested group on row 3. The row-based tests rely on that order, because the model lists joins
 * between clauses.
 */
package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class FindByTest {
	static final String SQL = "X = #ARG_0# AND (Y > 1 OR NOT Z < 2)";

	@Test
	public void parsesAndWritesNotAndNestedGroups() {
		// Parsing uppercases the keywords, spaces every token and puts groups in parentheses.
		Bunch root = new Bunch("a = 1 and NOT (b <= 2 OR c LIKE 'x%') AND d <> e");
		assertEquals(" a = 1 AND NOT ( b <= 2 OR c LIKE 'x%' ) AND d <> e ", root.toSQL());
		assertTrue(root.isValid());
		// getExpList holds the clauses and getOpList the joins between them. Index 1 here is the
		// NOT group.
		Bunch nested = (Bunch)root.getExpList().elementAt(1);
		assertTrue(nested.isNot() && nested.getParent() == root);
		assertEquals(Const.LIKE, ((Expression)nested.getExpList().elementAt(1)).getComparatorOp());

		assertFalse(new Bunch("a = 1 AND b").isValid());
		// An empty Bunch writes an empty string, with no padding.
		assertEquals("", new Bunch().toSQL());
	}

	@Test
	public void extraSpacesAroundJoinsChangeNothing() {
		assertEquals(" ( a = 1 ) OR ( b = 2 ) AND NOT c = 3 OR d = 4 ", new Bunch("(a = 1)   OR  (b = 2)   AND   NOT c = 3 OR d = 4").toSQL());
	}

	@Test
	public void replacesArgumentPlaceholders() {
		Vector args = new Vector();
		args.addElement("5");
		args.addElement("'z'");
		// #arg_0# becomes 5 and #Arg1# becomes 'z'. #arg_2# has no matching value and stays as is.
		// Keywords are also uppercased.
		assertEquals(" x = 5 AND ( y <> 'z' OR #arg_2# < 'Z' ) ", FindByUtils.replaceArgs("x = #arg_0# and (y <> #Arg1# or #arg_2# < 'Z')", args));

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			FindByUtils.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains(" NOT table1.column3 <> #ahahahaha# AND ( NOT ( blah2 = #ah2ah2ah2# ) ) "));
	}

	@Test
	public void panelGivesItsClauseBack() {
		assertEquals("X = #ARG_0# AND ( Y > 1 OR NOT Z < 2 )", panel().getFindByCode());
	}

	@Test
	public void treeModelIndexesNestedGroups() {
		Bunch root = new Bunch("A = 1 AND B = 2 AND (C = 3 OR D = 4)");
		FindByTreeModel model = new FindByTreeModel(root, new JTree());
		Object nested = root.getExpList().elementAt(2);
		// Model indices count joins too. Clauses sit at even positions and joins at odd ones, so
		// expression 2 is child 4 and join 1 is child 3.
		assertEquals(nested, model.getChild(root, 4));
		assertEquals(4, model.getIndexOfChild(root, nested));
		assertEquals(3, model.getIndexOfChild(root, root.getOpList().elementAt(1)));
	}

	@Test
	public void buttonsChangeTheSelectedClause() {
		FindByPanel panel = panel();
		JTree tree = panel.m_tree;
		// Row 1 is an expression, so the new expression goes into its parent, the root, and is
		// appended at the end.
		tree.setSelectionRow(1);
		click(panel, "Expression");
		Expression added = (Expression)tree.getLastSelectedPathComponent();
		added.setValue1("W");
		added.setValue2("3");
		// The new expression has no comparator, so two spaces separate its sides.
		assertEquals("X = #ARG_0# AND ( Y > 1 OR NOT Z < 2 ) AND W  3", panel.getFindByCode());

		tree.setSelectionRow(3);
		click(panel, "NOT");
		assertEquals("X = #ARG_0# AND NOT ( Y > 1 OR NOT Z < 2 ) AND W  3", panel.getFindByCode());
		click(panel, "Down");
		// With the group selected, Group adds an empty group inside it, written as ().
		click(panel, "Group");
		assertEquals("X = #ARG_0# AND W  3 AND NOT ( Y > 1 OR NOT Z < 2 AND () )", panel.getFindByCode());

		// The first Delete removes the empty group and selects its parent, so the second removes
		// the NOT group.
		click(panel, "Delete");
		click(panel, "Delete");
		assertEquals("X = #ARG_0# AND W  3", panel.getFindByCode());
	}

	@Test
	public void editInTheTreeIsKept() throws Exception {
		// on the event thread, as a user's edits and clicks are
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				editInTheTree();
			}
		});
	}

	private static void editInTheTree() {
		FindByPanel panel = panel();
		JTree tree = panel.m_tree;
		tree.startEditingAtPath(tree.getPathForRow(1));
		FindByCellEditor editor = (FindByCellEditor)tree.getCellEditor();
		editor.stringEdit1.setText("OWNER");
		// Moving focus from the first field to the comparator box keeps the edit open.
		focusLost(editor.stringEdit1, editor.compEdit);
		assertTrue(tree.isEditing());
		editor.compEdit.setSelectedItem(Const.LIKE);
		editor.stringEdit2.setText("'A%'");
		// Losing focus to nothing outside the editor ends the edit.
		focusLost(editor.compEdit, null);
		assertFalse(tree.isEditing());

		tree.startEditingAtPath(tree.getPathForRow(2));
		editor.joinEdit.setSelectedItem(Const.OR);
		assertEquals("OWNER LIKE 'A%' OR ( Y > 1 OR NOT Z < 2 )", panel.getFindByCode());

		// a pending edit is kept when a button is pressed
		tree.startEditingAtPath(tree.getPathForRow(1));
		editor.stringEdit1.setText("NAME");
		click(panel, "NOT");
		assertEquals("NOT NAME LIKE 'A%' OR ( Y > 1 OR NOT Z < 2 )", panel.getFindByCode());

		// and when the next click lands on another node of the tree
		tree.startEditingAtPath(tree.getPathForRow(1));
		editor.compEdit.setSelectedItem(Const.GREATER_THAN_OR_EQUAL_TO);
		Rectangle row = tree.getRowBounds(2);
		// A press on another row ends the open edit by stopping it, so the new comparator is kept.
		tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, row.x + 1, row.y + 1, 1, false, MouseEvent.BUTTON1));
		assertEquals("NOT NAME >= 'A%' OR ( Y > 1 OR NOT Z < 2 )", panel.getFindByCode());

		// a group's editor borrows the first field, and an expression's editor gets it back
		tree.startEditingAtPath(tree.getPathForRow(3));
		tree.stopEditing();
		tree.startEditingAtPath(tree.getPathForRow(1));
		// Opening and closing a group's editor must leave the first text field back in the
		// expression editor when an expression is edited again.
		assertTrue(editor.stringEdit1.getParent() == editor.expressionEdit);
	}

	@Test
	public void listsFillTheSelectedExpression() {
		FindByPanel panel = panel();
		panel.m_tree.setSelectionRow(1);
		panel.m_columns.setSelectedIndex(1);
		panel.m_variables.setSelectedIndex(1);
		assertEquals("BALANCE = #arg_1# AND ( Y > 1 OR NOT Z < 2 )", panel.getFindByCode());
	}

	private static FindByPanel panel() {
		Vector columns = new Vector();
		columns.addElement("OWNER");
		columns.addElement("BALANCE");
		Vector variables = new Vector();
		variables.addElement("#arg_0#");
		variables.addElement("#arg_1#");
		return new FindByPanel(SQL, columns, variables);
	}

	/**
	 * Calls the focus listeners directly, with the given component as the one receiving focus.
	 */
	private static void focusLost(Component from, Component to) {
		FocusListener[] listeners = from.getFocusListeners();
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].focusLost(new FocusEvent(from, FocusEvent.FOCUS_LOST, false, to));
		}
	}

	/**
	 * Searches nested containers and clicks every button whose text matches.
	 */
	private static void click(Container container, String text) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof AbstractButton && text.equals(((AbstractButton)components[i]).getText())) {
				((AbstractButton)components[i]).doClick();
			} else if (components[i] instanceof Container) {
				click((Container)components[i], text);
			}
		}
	}
}
