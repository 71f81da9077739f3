package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

/**
 * This abstract class represents an AbstractClause in a find by SQL dialog.
 * This can be either an expresssion (eg 'a=b') or a series of expressions linked
 * by ANDs and ORs eg '(a=b OR c>d) AND z<=5'.
 */
public abstract class AbstractClause {
	/** stores the bunch this abstract clause belongs to.
	 * null if this is the root bunch
	 */
	protected Bunch m_parent;
	/**
	 * When set, toSQL puts NOT in front of the clause. Parsing sets it from a leading NOT.
	 */
	protected boolean m_not = false;

	public AbstractClause() {
	}

	/**
	 * gets the parent bunch this item belongs to
	 * @return the parent AbstractClause
	 */
	public Bunch getParent() {
		return m_parent;
	}

	/**
	 * set the parent abstractclause for this clause.
	 * @param parent the new parent value.
	 */
	public AbstractClause(Bunch parent) {
		m_parent = parent;
	}

	/**
	 * Moves and deletes go through the parent bunch so that its join-op list stays in step. The
	 * root bunch has no parent and ignores them.
	 */
	public void moveUp() {
		if (m_parent != null) {
			m_parent.moveUp(this);
		}
	}

	public void moveDown() {
		if (m_parent != null) {
			m_parent.moveDown(this);
		}
	}

	public void delete() {
		if (m_parent != null) {
			m_parent.delete(this);
		}
	}

	/**
	 * reverses the 'not' flag
	 */
	public void toggleNot() {
		m_not = !m_not;
	}

	/**
	 * get the not flag
	 * @return if the not flag is set
	 */
	public boolean isNot() {
		return m_not;
	}

	/**
	 * set the not flag
	 * @param b the new not flag value
	 */
	public void setNot(boolean b) {
		m_not = b;
	}

	/**
	 * return the TSQL value for this clause.
	 * eg 'x<=y', 'NOT (a=b AND c=d ORE=f)'
	 * @return sql string
	 */
	public abstract String toSQL();

	/**
	 * return the TSQL value for this clause.
	 * eg 'x<=y', 'NOT (a=b AND c=d ORE=f)'
	 * @return sql string
	 */
	public String toString() {
		// Tree cells show toString, so it gives the SQL form.
		return toSQL();
	}

	/**
	 * determine if this clause can be converted to treesql....
	 * an invalid clause will have the wrong number of AND and OR ops in a bunch, or will have
	 * invalid expressions (or invalid subexpressions)
	 * @return true if valid, false if not
	 */
	public abstract boolean isValid();
}
