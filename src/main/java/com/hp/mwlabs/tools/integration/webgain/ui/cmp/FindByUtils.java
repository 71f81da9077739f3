/*
 * Fills argument placeholders in a SQL condition. The text is parsed into a Bunch tree, and a
 * breadth-first walk collects the leaf expressions. Then each placeholder spelling is replaced in
 * both operands of each leaf, and the modified tree is written back out with toSQL. For every
 * argument index, sixteen spellings are tried: eight upper/lower-case mixes of "arg", each with
 * and without an underscore before the number.
 */
package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

import java.util.Vector;

public class FindByUtils {

	/**
	 * Replaces each placeholder for index i in both operands of every leaf expression with newArgs
	 * element i, then rebuilds the SQL. The rest of the text keeps its case, and the substituted
	 * values are inserted exactly as given. With the sample in main, "#ARG_0#" becomes "#ahahahaha#".
	 */
	public static String replaceArgs(String sql, Vector newArgs) {
		Bunch b;

		// The substitutions change this tree's leaves in place, so b.toSQL() at the end includes
		// them.
		b = new Bunch(sql);

		// breadth-first walk collecting all leaf expressions
		Vector queue = new Vector();
		Vector expressions = new Vector();
		queue.addElement(b);
		while (queue.size() > 0) {
			Bunch next = (Bunch) queue.elementAt(0);
			// Element 0 is the first match, so this dequeues the head.
			queue.removeElement(next);

			for (int i = 0; i < next.getExpList().size(); i++) {
				// Nested Bunches go back on the queue, and every other entry is collected;
				// checkExpressions later casts these to Expression.
				if (next.getExpList().elementAt(i) instanceof Bunch)
					queue.addElement(next.getExpList().elementAt(i));
				else
					expressions.addElement(next.getExpList().elementAt(i));
			}
		}

		// Argument i replaces only placeholders with index i; e.g. index 1 matches "#arG_1#" but
		// not "#arg_10#", because the closing '#' must follow the 1.
		for (int i = 0; i < newArgs.size(); i++) {
			checkExpressions(i, "#arg_" + i + '#', expressions, newArgs);
			checkExpressions(i, "#Arg_" + i + '#', expressions, newArgs);
			checkExpressions(i, "#aRg_" + i + '#', expressions, newArgs);
			checkExpressions(i, "#arG_" + i + '#', expressions, newArgs);
			checkExpressions(i, "#aRG_" + i + '#', expressions, newArgs);
			checkExpressions(i, "#ArG_" + i + '#', expressions, newArgs);
			checkExpressions(i, "#ARg_" + i + '#', expressions, newArgs);
			checkExpressions(i, "#ARG_" + i + '#', expressions, newArgs);

			checkExpressions(i, "#arg" + i + '#', expressions, newArgs);
			checkExpressions(i, "#Arg" + i + '#', expressions, newArgs);
			checkExpressions(i, "#aRg" + i + '#', expressions, newArgs);
			checkExpressions(i, "#arG" + i + '#', expressions, newArgs);
			checkExpressions(i, "#aRG" + i + '#', expressions, newArgs);
			checkExpressions(i, "#ArG" + i + '#', expressions, newArgs);
			checkExpressions(i, "#ARg" + i + '#', expressions, newArgs);
			checkExpressions(i, "#ARG" + i + '#', expressions, newArgs);
		}

		return b.toSQL();

	}

	/**
	 * Trims both operands and then splices newArgs element i over every occurrence of arg. Each
	 * operand is written back even when nothing matched, so every leaf ends up trimmed.
	 */
	private static void checkExpressions(int i, String arg, Vector expressions,
			Vector newArgs) {
		for (int j = 0; j < expressions.size(); j++) {
			String left = ((Expression) expressions.elementAt(j)).getValue1()
					.trim();
			while (left.indexOf(arg) >= 0) {
				int pos = left.indexOf(arg);
				// The start, end and middle cases all build the same string as a general splice;
				// e.g. "#ARG_0#" with "#ahahahaha#" becomes "#ahahahaha#".
				if (pos == 0) {
					left = (String) newArgs.elementAt(i) + left.substring(arg.length());
					continue;
				} else if (pos == left.length() - arg.length()) {
					left = left.substring(0, pos) + (String) newArgs.elementAt(i);
					continue;
				} else {
					left = left.substring(0, pos) + (String) newArgs.elementAt(i) + left.substring(pos + arg.length());
				}
			}
			((Expression) expressions.elementAt(j)).setValue1(left);

			// The right operand gets the same splice as the left one.
			String right = ((Expression) expressions.elementAt(j)).getValue2()
					.trim();
			while (right.indexOf(arg) >= 0) {
				int pos = right.indexOf(arg);
				if (pos == 0) {
					right = (String) newArgs.elementAt(i) + right.substring(arg.length());
					continue;
				} else if (pos == right.length() - arg.length()) {
					right = right.substring(0, pos) + (String) newArgs.elementAt(i);
					continue;
				} else {
					right = right.substring(0, pos) + (String) newArgs.elementAt(i) + right.substring(pos + arg.length());
				}
			}
			((Expression) expressions.elementAt(j)).setValue2(right);
		}
	}

	/**
	 * Runs a sample: index 0 fills "#ARG_0#" and index 1 fills "#arG_1#".
	 */
	public static void main(String args[]) {
		Vector v = new Vector();
		v.addElement("#ahahahaha#");
		v.addElement("#ah2ah2ah2#");
		System.out.println("!\n!\n" + replaceArgs(" NOT table1.column3 <> #ARG_0# AND ( NOT ( blah2 = #arG_1# ) ) ", v));
	}
}
