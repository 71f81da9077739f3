/*
 * Holds one comparison of the form value1 operator value2, optionally negated, inside a Bunch.
 * parseExp splits text handed over by Bunch into the two sides and a Const operator, toSQL joins
 * them back with single spaces, and isValid accepts the expression only when both sides are
 * non-blank.
 */
package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

public class Expression extends AbstractClause {
	/** the first item in the comparison expr
	 */
	protected String m_value1 = new String("");
	/** 2nd item in expr
	 */
	protected String m_value2 = new String("");
	/** how to join the two items
	 */
	protected ComparatorOp m_operation = Const.BLANK_OP;

	public Expression() {
	}

	public Expression(Bunch parent) {
		super(parent);
	}

	public Expression(Bunch parent, String str) {
		super(parent);
		parseExp(str);
	}

	public void parseExp(String str) {
		String uppercaseStr = str.toUpperCase();
		// A leading NOT, in any letter case, sets the flag and is cut off; uppercaseStr is rebuilt
		// so its LIKE indices line up with the shortened str.
		if (uppercaseStr.trim().startsWith("NOT ")) {
			m_not = true;
			str = str.trim().substring(4);
			uppercaseStr = str.toUpperCase();
		}

		// Two-character operators are tried before their one-character prefixes: for 'a<>b',
		// testing '<' first would give value1 'a' and value2 '>b', while this order gives 'a',
		// '<>', 'b'.
		if (str.indexOf("<=") >= 0) { //LESS THAN OR EQUAL TO
			m_value1 = str.substring(0, str.indexOf("<=")).trim();
			m_value2 = str.substring(str.indexOf("<=") + 2).trim();
			m_operation = Const.LESS_THAN_OR_EQUAL_TO;
		} else if (str.indexOf(">=") >= 0) {//GREATER THAN OR EQUAL TO
			m_value1 = str.substring(0, str.indexOf(">=")).trim();
			m_value2 = str.substring(str.indexOf(">=") + 2).trim();
			m_operation = Const.GREATER_THAN_OR_EQUAL_TO;
		} else if (str.indexOf("<>") >= 0) {//NOT EQUAL TO
			m_value1 = str.substring(0, str.indexOf("<>")).trim();
			m_value2 = str.substring(str.indexOf("<>") + 2).trim();
			m_operation = Const.NOT_EQUAL_TO;
		} else if (str.indexOf(">") >= 0) {//GREATER THAN
			m_value1 = str.substring(0, str.indexOf(">")).trim();
			m_value2 = str.substring(str.indexOf(">") + 1).trim();
			m_operation = Const.GREATER_THAN;
		} else if (str.indexOf("<") >= 0) {//LESS THAN
			m_value1 = str.substring(0, str.indexOf("<")).trim();
			m_value2 = str.substring(str.indexOf("<") + 1).trim();
			m_operation = Const.LESS_THAN;
		} else if (str.indexOf("=") >= 0) {//EQUAL TO
			m_value1 = str.substring(0, str.indexOf("=")).trim();
			m_value2 = str.substring(str.indexOf("=") + 1).trim();
			m_operation = Const.EQUAL_TO;
		} else if (uppercaseStr.indexOf(" LIKE ") >= 0) {//LIKE
			m_value1 = str.substring(0, uppercaseStr.indexOf(" LIKE ")).trim();
			m_value2 = str.substring(uppercaseStr.indexOf(" LIKE ") + 6).trim();
			m_operation = Const.LIKE;
		} else {
			// No operator was found, so the whole text becomes value1 and value2 stays empty,
			// which makes isValid return false.
			m_value1 = str;
		}
	}

	public String toSQL() {
		String sql = m_value1 + ' ' + m_operation + ' ' + m_value2;
		if (m_not) {
			sql = "NOT " + sql;
		}

		return sql;
	}

	public boolean isValid() {
		return m_value1.trim().length() > 0 && m_value2.trim().length() > 0;
	}

	public String getValue1() {
		return m_value1;
	}

	public void setValue1(String newval) {
		m_value1 = newval;
	}

	public String getValue2() {
		return m_value2;
	}

	public void setValue2(String newval) {
		m_value2 = newval;
	}

	public ComparatorOp getComparatorOp() {
		return m_operation;
	}

	public void setComparatorOp(ComparatorOp cop) {
		// Stores a copy rather than the passed instance, unlike parseExp, which assigns the Const
		// instances directly.
		m_operation = (ComparatorOp)cop.clone();
	}
}
