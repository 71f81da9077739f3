/*
 * Shared operator instances for the find-by tree: the comparison operators an Expression can hold
 * and the AND/OR join operators a Bunch places between clauses. The arrays fill the cell editor's
 * combo boxes in their listed order, and BLANK_OP, left out of COMPARATOR_OPS, is the starting
 * operator of a new Expression.
 */
package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

////////////////////////////////////////////////////////////////////////
// description	: this class represents basic properties of the Findby panel
////////////////////////////////////////////////////////////////////////


public class Const {
	public static final ComparatorOp BLANK_OP = new ComparatorOp("");
	public static final ComparatorOp LESS_THAN = new ComparatorOp("<");
	public static final ComparatorOp LESS_THAN_OR_EQUAL_TO = new ComparatorOp("<=");
	public static final ComparatorOp EQUAL_TO = new ComparatorOp("=");
	public static final ComparatorOp NOT_EQUAL_TO = new ComparatorOp("<>");
	public static final ComparatorOp GREATER_THAN = new ComparatorOp(">");
	public static final ComparatorOp GREATER_THAN_OR_EQUAL_TO = new ComparatorOp(">=");
	public static final ComparatorOp LIKE = new ComparatorOp("LIKE");
	public static final ComparatorOp[] COMPARATOR_OPS = {
		EQUAL_TO,
		NOT_EQUAL_TO,
		LIKE,
		LESS_THAN,
		LESS_THAN_OR_EQUAL_TO,
		GREATER_THAN,
		GREATER_THAN_OR_EQUAL_TO
	};
	public static final JoinOp AND = new JoinOp("AND");
	public static final JoinOp OR = new JoinOp("OR");
	/**
	 * Index 0 is the default join: Bunch.newBunch and newExpression clone JOIN_OPS[0], so a newly
	 * added clause is joined with AND.
	 */
	public static final JoinOp[] JOIN_OPS = { AND, OR };
}
