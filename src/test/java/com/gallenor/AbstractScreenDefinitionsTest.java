/*
 * Tests how a failed screen build is reported. Instantiate returns null, and getLastErrorMessage
 * keeps the reason until the next call. HeadlessGdx.init sets up libGDX without a window first.
 */
package com.gallenor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.gallenor.screens.rockhero.ScreenDefinitions;
import com.selrotra.enums.Screens;

public class AbstractScreenDefinitionsTest {

	@Test
	public void failedBuildsGiveNullAndKeepTheirError() {
		HeadlessGdx.init();
		AbstractScreenDefinitions definitions = new ScreenDefinitions();
		// The loading screen is registered without a plan, and has no (boolean, boolean) constructor.
		assertTrue(definitions.getScreens().containsKey(Screens.LOADING));
		assertFalse(definitions.getScreenPlans().containsKey(Screens.LOADING));
		// Asking for a (boolean, boolean) constructor that the loading screen lacks gives null,
		// and the error text names NoSuchMethodException.
		assertNull(definitions.Instantiate(Screens.LOADING, new Class[] { boolean.class, boolean.class }, new Object[] { false, false }));
		assertTrue(definitions.getLastErrorMessage().contains("NoSuchMethodException"));
		// The second failure replaces the stored error, and the new message starts with the
		// screen's enum name.
		assertNull(definitions.Instantiate(Screens.FIRST_LOAD, new Class[] {}, new Object[] {}));
		assertTrue(definitions.getLastErrorMessage().startsWith("FIRST_LOAD"));
	}
}
