/*
 * Shows a Bunch of clauses as a Swing tree and writes finished cell edits back into its nodes. A
 * Bunch's children are numbered so expressions take even indices and join operators odd ones, and
 * getChild and getIndexOfChild both keep that mapping. Only Bunch nodes have children, so
 * expressions and operators appear as leaves. Listeners are never stored, so after an edit the
 * model refreshes the tree itself with updateUI.
 */
package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class FindByTreeModel implements TreeModel {
	/**
	 * Returned by getRoot; fixed at construction.
	 */
	private Bunch m_root;

	public FindByTreeModel(Bunch root, JTree tree) {
		m_tree = tree;
		m_root = root;
	}

	FindByCellEditor m_editor = null;

	/**
	 * Tree whose UI is rebuilt after every edit.
	 */
	JTree m_tree;

	public void setEditor(FindByCellEditor editor) {
		m_editor = editor;
	}

	public Object getRoot() {
		return m_root;
	}

	/**
	 * Children of a Bunch alternate: expressions at even indices, join
	 * operators at odd indices.
	 */
	public int getIndexOfChild(Object parent, Object child) {
		if (parent instanceof Bunch) {
			Bunch p = (Bunch) parent;
			if (child instanceof AbstractClause) {
				int i = p.getExpList().indexOf(child);
				// A clause not in the list falls back to the last expression slot; e.g. with three
				// expressions an unknown clause gets 2 * 2 = 4.
				if (i < 0)
					i = p.getExpList().size() - 1;
				return i * 2;
			}
			int i = p.getOpList().indexOf(child);
			if (i < 0)
				i = p.getOpList().size() - 1;
			// Operator i sits between expressions i and i+1; e.g. operator 0 gets index 1.
			return i * 2 + 1;
		} else if (parent instanceof Expression) {
			// Value1 is at 0, comparator at 1 and value2 at 2, the same order getChild uses.
			if (child instanceof ComparatorOp)
				return 1;
			else if (((Expression) parent).getValue1() == child)
				return 0;
			else
				return 2;
		} else
			return 0;
	}

	public boolean isLeaf(Object node) {
		return !(node instanceof Bunch);
	}

	public Object getChild(Object parent, int child) {
		if (parent == null) {
			return null;
		}
		if (parent instanceof Bunch) {
			// Even index n maps to expression n/2 and odd n to operator n/2; e.g. 3 gives operator
			// 1.
			if (child % 2 == 0)
				return ((Bunch) parent).getExpList().elementAt(child / 2);
			else
				return ((Bunch) parent).getOpList().elementAt(child / 2);
		} else if (parent instanceof Expression) {
			Expression exp = (Expression) parent;
			if (child == 0)
				return exp.getValue1();
			else if (child == 1)
				return exp.getComparatorOp();
			else
				return exp.getValue2();
		}
		// Any other parent yields a descriptive string rather than a node.
		return parent.toString() + ':' + parent.getClass().getName() + ' ' + child;
	}

	/**
	 * Stores a finished edit in the edited node: an Expression takes both sides and the
	 * comparator, a JoinOp its text.
	 */
	public void valueForPathChanged(TreePath path,
			Object newValue) {
		Object node = path.getLastPathComponent();
		if (node instanceof Expression && newValue instanceof Expression) {
			Expression edit = (Expression) newValue;
			((Expression) node).setValue1(edit.getValue1());
			((Expression) node).setValue2(edit.getValue2());
			((Expression) node).setComparatorOp(edit.getComparatorOp());
		} else if (node instanceof JoinOp) {
			((JoinOp) node).setJoinOp(newValue.toString());
		}
		// no events are fired, so the tree lays its rows out anew, once it has finished handling
		// the event that ended the edit
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				m_tree.updateUI();
			}
		});
	}

	public int getChildCount(Object parent) {
		if (parent == null)
			return 0;

		// Indices from 0 up to this sum minus one are resolved by getChild's even/odd rule.
		if (parent instanceof Bunch)
			return ((Bunch) parent).getExpList().size()
					+ ((Bunch) parent).getOpList().size();

		if (parent instanceof Expression)
			return 0;
		return 0;
	}

	/**
	 * Listeners are dropped, which is why valueForPathChanged schedules updateUI.
	 */
	public void addTreeModelListener(TreeModelListener l) {
	}

	public void removeTreeModelListener(TreeModelListener l) {
	}

}
