package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

import java.util.Vector;

/**
 *Bunch represents a group of expressions, joined by AND or OR operators
 */
public class Bunch extends AbstractClause {
	/** vector of expressions or bunch elements */
	protected Vector m_expList = new Vector();
	/** vector of JoinOps. joins element i of m_expList to element i+1 */
	protected Vector m_opList = new Vector();

	/**
	 * constructor with no parent
	 */
	public Bunch() {
	}

	public Bunch(Bunch parent) {
		super(parent);
	}

	public Bunch(String s) {
		parseBunch(s);
	}

	public Bunch(Bunch parent, String s) {
		super(parent);
		parseBunch(s);
	}

	/**
	 * Splits text at top-level AND/OR into expressions and nested bunches, replacing earlier
	 * contents and clearing NOT. Keywords match in any case, but only with a space on each side:
	 * 'a=b and c=d' gives two expressions and one AND.
	 */
	public void parseBunch(String string) {
		m_expList = new Vector();
		m_opList = new Vector();

		m_not = false;

		string = string.trim();

		if (string == null || string.trim().length() == 0) {
			return;
		}

		int pos = 0;
		string = string.trim();
		// The upper-cased copy has the same length, so indexes found in it apply to the original
		// string.
		String uppercaseString = string.toUpperCase();
		while (pos >= 0 && pos < string.length()) {
			int and = uppercaseString.indexOf(" AND ", pos);
			int or = uppercaseString.indexOf(" OR ", pos);
			int paren = string.indexOf("(", pos);

			String rest = string.substring(pos).trim();
			boolean isBunch = false;

			// NOT before a parenthesis marks a nested bunch. NOT before a plain expression stays
			// in the text for Expression to parse.
			if (rest.toUpperCase().startsWith("NOT ")) {
				rest = rest.substring(4).trim();
				if (rest.charAt(0) == '(') {
					isBunch = true;
				}
			} else if (rest.charAt(0) == '(') {
				isBunch = true;
			}

			if (!isBunch && and < 0 && or < 0) {
				m_expList.addElement(new Expression(this, string.substring(pos).trim()));
				pos = -1;
				return;
			} else if (and >= 0 && (and < or || or < 0) && !isBunch) {
				m_expList.addElement(new Expression(this, string.substring(pos, and)));
				m_opList.addElement(Const.AND.clone());
				// Skips the 5 characters of ' AND ' so the next scan starts after it.
				pos = and + 5;
			} else if (or >= 0 && (or < and || and < 0) && !isBunch) {
				m_expList.addElement(new Expression(this, string.substring(pos, or)));
				m_opList.addElement(Const.OR.clone());
				// Skips the 4 characters of ' OR '.
				pos = or + 4;
			} else {
				boolean squotestart = false;
				boolean dquotestart = false;
				int stack = 1;
				int nextpos;
				// Finds the matching close paren. Depth counts from the opening one, and
				// parentheses inside single or double quotes are ignored. On exit nextpos is one
				// past the closing paren.
				for (nextpos = paren + 1; stack > 0 && nextpos < string.length(); nextpos++) {
					if ((string.charAt(nextpos) == '\'') && (!dquotestart)) {
						squotestart = !squotestart;
					}
					if ((string.charAt(nextpos) == '"') && (!squotestart)) {
						dquotestart = !dquotestart;
					}
					if ((string.charAt(nextpos) == '(') && (!(dquotestart || squotestart))) {
						stack++;
					}
					if ((string.charAt(nextpos) == ')') && (!(dquotestart || squotestart))) {
						stack--;
					}
				}

				// For '(a=b) OR c=d' with paren 0, the loop ends with nextpos 5, so next is 'a=b'.
				String next = string.substring(paren + 1, nextpos - 1).trim();
				
				if (next.equals(string)) {
					return;
				}

				Bunch b = new Bunch(this, next);

				m_expList.addElement(b);
				// A NOT between pos and the parenthesis negates the nested bunch; spaces alone do
				// not.
				if (string.substring(pos, paren).trim().length() > 0) {
					b.toggleNot();
				}

				// Looks for a join after the closing paren. If there is none, the nested bunch is
				// the last element.
				and = uppercaseString.indexOf(" AND ", nextpos);
				or = uppercaseString.indexOf(" OR ", nextpos);
				if (and < 0 && or < 0) {
					return;
				} else if (and >= 0 && (and < or || or < 0)) {
					m_opList.addElement(Const.AND.clone());
					pos = and + 5;
				} else if (or >= 0 && (or < and || and < 0)) {
					m_opList.addElement(Const.OR.clone());
					pos = or + 4;
				}
			}
		}
	}

	private void test() {
		Expression e = newExpression();

		e.setValue1("blah");
		e.setValue2("right side");

		Bunch b = newBunch();
		e = b.newExpression();
		e.setValue1("blah2");
		e.setValue2("right side2");
		e.toggleNot();
	}

	public Vector getExpList() {
		return m_expList;
	}

	public Vector getOpList() {
		return m_opList;
	}

	/**
	 * Element i is preceded by op i-1 and padded with spaces. Only nested bunches get parentheses,
	 * and NOT goes outside them.
	 */
	public String toSQL() {
		String sql = "";

		for (int i = 0; i < m_expList.size(); i++) {
			if (i > 0) {
				sql += m_opList.elementAt(i - 1);
			}
			sql += ' ' + ((AbstractClause)m_expList.elementAt(i)).toSQL() + ' ';
		}

		if (m_parent != null) {
			sql = '(' + sql + ')';
		}

		if (m_not) {
			sql = "NOT " + sql;
		}

		return sql;
	}

	public String toString() {
		return toSQL();
	}

	public boolean isValid() {
		for (int i = 0; i < m_expList.size(); i++) {
			if (!((AbstractClause)m_expList.elementAt(i)).isValid()) {
				return false;
			}
		}
		// n elements need n-1 join ops, and every child must be valid. An empty bunch fails,
		// because 0 != 0 + 1.
		return ((m_expList.size() == (m_opList.size() + 1)));
	}

	/**
	 * adds a new clause to this bunch
	 * if there were previous clauses, uses first (default) join op to bind the two
	 * @return the new bunch created
	 */
	public Bunch newBunch() {
		// JOIN_OPS[0] is AND. A clone is stored so each op can be edited on its own.
		if (m_expList.size() > 0) {
			m_opList.addElement((JoinOp)Const.JOIN_OPS[0].clone());
		}
		Bunch e = new Bunch(this);
		m_expList.addElement(e);
		return e;
	}

	/**
	 * adds a new clause to this bunch
	 * if there were previous clauses, uses first (default) join op to bind the two
	 * @return the new expression created
	 */
	public Expression newExpression() {
		if (m_expList.size() > 0) {
			m_opList.addElement((JoinOp)Const.JOIN_OPS[0].clone());
		}
		Expression e = new Expression(this);
		m_expList.addElement(e);

		return e;
	}

	/**
	 * Swaps only the clauses. The join ops keep their slots.
	 */
	public void moveUp(AbstractClause clause) {
		int pos = m_expList.indexOf(clause);
		if (pos <= 0) {
			return;
		}
		Object temp = m_expList.elementAt(pos);
		m_expList.setElementAt(m_expList.elementAt(pos - 1), pos);
		m_expList.setElementAt(temp, pos - 1);
	}

	public void moveDown(AbstractClause clause) {
		int pos = m_expList.indexOf(clause);
		if (pos < 0 || pos == (m_expList.size() - 1)) {
			return;
		}

		Object temp = m_expList.elementAt(pos);
		m_expList.setElementAt(m_expList.elementAt(pos + 1), pos);
		m_expList.setElementAt(temp, pos + 1);
	}

	public void delete(AbstractClause clause) {
		int pos = m_expList.indexOf(clause);

		if (pos < 0) {
			return;
		}
		m_expList.removeElementAt(pos);
		// Op i-1 joins clause i-1 to clause i. Removing the third of three clauses (pos 2) drops
		// op 1, and removing the first drops op 0.
		pos--;
		// drop the join op preceding the removed clause, or the first one if it was the first clause
		if (pos >= 0 && m_opList.size() > pos) {
			m_opList.removeElementAt(pos);
		} else if (m_opList.size() > 0) {
			m_opList.removeElementAt(0);
		}
	}

}
