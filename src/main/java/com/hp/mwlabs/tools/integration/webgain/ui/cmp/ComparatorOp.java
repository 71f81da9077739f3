package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

////////////////////////////////////////////////////////////////////////
// description	: this class represents a comparison operator (eg >, <, like) between
//				: two sides of an expression.
////////////////////////////////////////////////////////////////////////


public class ComparatorOp {
	String m_op;

	public ComparatorOp(String op) {
		m_op = op;
	}

	public String toString() {
		return m_op;
	}

	/**
	 * A copy has the same symbol, so it still equals the Const op it came from.
	 */
	public Object clone() {
		return new ComparatorOp(this.toString());
	}

	/**
	 * Equality is by symbol text. This lets a combo box select the matching Const entry for a
	 * cloned op.
	 */
	public boolean equals(Object o) {
		return this.toString().equals(o.toString());
	}
}
