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

		b = new Bunch(sql);

		// breadth-first walk collecting all leaf expressions
		Vector queue = new Vector();
		Vector expressions = new Vector();
		queue.addElement(b);
		while (queue.size() > 0) {
			Bunch next = (Bunch) queue.elementAt(0);
			// This removes the first equal element, which is the head at index 0.
			queue.removeElement(next);

			for (int i = 0; i < next.getExpList().size(); i++) {
				if (next.getExpList().elementAt(i) instanceof Bunch)
					queue.addElement(next.getExpList().elementAt(i));
				else
					expressions.addElement(next.getExpList().elementAt(i));
			}
		}

		// Each index is tried in several spellings, with and without the underscore. The closing
		// '#' keeps #ARG_1# from matching inside #ARG_10#.
		for (int i = 0; i < newArgs.size(); i++) {
			checkExpressions(i, new StringBuffer().append("#arg_").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#Arg_").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#aRg_").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#arG_").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#aRG_").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#ArG_").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#ARg_").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#ARG_").append(i)
					.append('#').toString(), expressions, newArgs);

			checkExpressions(i, new StringBuffer().append("#arg").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#Arg").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#aRg").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#arG").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#aRG").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#ArG").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#ARg").append(i)
					.append('#').toString(), expressions, newArgs);
			checkExpressions(i, new StringBuffer().append("#ARG").append(i)
					.append('#').toString(), expressions, newArgs);
		}

		return b.toSQL();

	}

	/**
	 * Each element of newArgs must be a String. Both operands are trimmed and written back even
	 * when nothing was replaced.
	 */
	private static void checkExpressions(int i, String arg, Vector expressions,
			Vector newArgs) {
		for (int j = 0; j < expressions.size(); j++) {
			String left = ((Expression) expressions.elementAt(j)).getValue1()
					.trim();
			while (left.indexOf(arg) >= 0) {
				int pos = left.indexOf(arg);
				// Whether the match is at the start, the end or in the middle, the effect is the
				// same: with value "5", "X#ARG_0#Y" becomes "X5Y". The loop repeats until no
				// occurrence is left.
				if (pos == 0) {
					left = new StringBuffer().append(
							(String) newArgs.elementAt(i)).append(
							left.substring(arg.length())).toString();
					continue;
				} else if (pos == left.length() - arg.length()) {
					left = new StringBuffer().append(left.substring(0, pos))
							.append((String) newArgs.elementAt(i)).toString();
					continue;
				} else {
					left = new StringBuffer().append(left.substring(0, pos))
							.append((String) newArgs.elementAt(i)).append(
									left.substring(pos + arg.length()))
							.toString();
				}
			}
			((Expression) expressions.elementAt(j)).setValue1(left);

			String right = ((Expression) expressions.elementAt(j)).getValue2()
					.trim();
			while (right.indexOf(arg) >= 0) {
				int pos = right.indexOf(arg);
				if (pos == 0) {
					right = new StringBuffer().append(
							(String) newArgs.elementAt(i)).append(
							right.substring(arg.length())).toString();
					continue;
				} else if (pos == right.length() - arg.length()) {
					right = new StringBuffer().append(right.substring(0, pos))
							.append((String) newArgs.elementAt(i)).toString();
					continue;
				} else {
					right = new StringBuffer().append(right.substring(0, pos))
							.append((String) newArgs.elementAt(i)).append(
									right.substring(pos + arg.length()))
							.toString();
				}
			}
			((Expression) expressions.elementAt(j)).setValue2(right);
		}
	}

	/**
	 * Prints the rewritten SQL for a sample query using two argument values.
	 */
	public static void main(String args[]) {
		Vector v = new Vector();
		v.addElement("#ahahahaha#");
		v.addElement("#ah2ah2ah2#");
		System.out.println(new StringBuffer().append("!\n")
				.append("!\n")
				.append(
						replaceArgs(
								" NOT table1.column3 <> #ARG_0# AND ( NOT ( blah2 = #arG_1# ) ) ",
								v)).toString());
	}
}
