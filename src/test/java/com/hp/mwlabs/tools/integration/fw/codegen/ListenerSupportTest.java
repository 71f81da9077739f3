/*
 * Registers one listener with each of three static support classes and fires one event through
 * each. Each listener must hear its event, in firing order. After the listeners are removed,
 * firing again must add nothing.
 */
package com.hp.mwlabs.tools.integration.fw.codegen;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class ListenerSupportTest {
	@Test
	public void registeredListenersHearEventsUntilRemoved() {
		// Shared record of what each listener received, in arrival order.
		final Vector heard = new Vector();
		CodeGenerationListener generated = new CodeGenerationListener() {
			public void codeGenerated(CodeGenerationEvent evt) {
				heard.addElement(evt);
			}
		};
		ObjectChangeListener changed = new ObjectChangeListener() {
			public void objectChanged(ObjectChangeEvent evt) {
				heard.addElement(evt);
			}
		};
		AttributeChangeListener attribute = new AttributeChangeListener() {
			public void attributeChanged() {
				heard.addElement("attribute");
			}
		};
		CodeGenerationListenerSupport.addCodeGenerationListener(generated);
		ObjectChangeListenerSupport.addObjectChangeListener(changed);
		AttributeChangeListenerSupport.addAttributeChangeListener(attribute);
		CodeGenerationEvent codeEvent = new CodeGenerationEvent(this, null);
		ObjectChangeEvent objectEvent = new ObjectChangeEvent(this);
		CodeGenerationListenerSupport.fireCodeGenerationEvent(codeEvent);
		ObjectChangeListenerSupport.fireObjectChangeEvent(objectEvent);
		// The attribute listener gets no arguments, so the source and the old and new values never
		// reach it. It records a marker string instead.
		AttributeChangeListenerSupport.fireAttributeChangeEvent(this, "old", "new");
		assertEquals(3, heard.size());
		assertEquals(codeEvent, heard.elementAt(0));
		assertEquals(objectEvent, heard.elementAt(1));
		assertEquals("attribute", heard.elementAt(2));

		CodeGenerationListenerSupport.removeCodeGenerationListener(generated);
		ObjectChangeListenerSupport.removeObjectChangeListener(changed);
		// Unlike the other two, this removal takes no listener argument.
		AttributeChangeListenerSupport.removeAttributeChangeListener();
		CodeGenerationListenerSupport.fireCodeGenerationEvent(codeEvent);
		ObjectChangeListenerSupport.fireObjectChangeEvent(objectEvent);
		AttributeChangeListenerSupport.fireAttributeChangeEvent(this, "old", "new");
		// The count stays at 3, so none of the three listeners heard the second round.
		assertEquals(3, heard.size());
	}
}
