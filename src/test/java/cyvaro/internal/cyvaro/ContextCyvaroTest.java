/*
 * Checks that a new context can enter, initialize with fresh request data and leave the same
 * request, reporting no invalid data after initialization.
 */
package cyvaro.internal.cyvaro;

import static org.junit.jupiter.api.Assertions.assertTrue;

import de.visualrules.runtime.IRequest;

import org.junit.jupiter.api.Test;

class ContextCyvaroTest {

	@Test
	void entersInitializesAndLeavesWithNoInvalidData() {
		ContextCyvaro context = new ContextCyvaro();
		IRequest request = new IRequest() { };
		context.enter(request);
		context.initActions(new CyvaroRequestData());
		assertTrue(context.findInvalidData().isEmpty());
		context.leave(request);
	}
}
