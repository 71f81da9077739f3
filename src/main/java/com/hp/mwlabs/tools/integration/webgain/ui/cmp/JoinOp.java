/*
 * Holds a join operator's text, which toString returns, setJoinOp replaces and clone copies.
 */
package com.hp.mwlabs.tools.integration.webgain.ui.cmp;

public class JoinOp {
    String m_op;
    public JoinOp (String op) {
	m_op = op;
    }
    public void setJoinOp (String s) {
	m_op = s;
    } 
    public String toString (){
	return m_op;
    }
    public Object clone (){
	return new JoinOp ( toString () ) ;
    }
}
