/*
 * Test shadow that replaces one AndroidGraphics method; it takes effect only in tests whose
 * Robolectric configuration lists this class among its shadows.
 */
package com.soltarix.guitarbts;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no EGL: libGDX's GL 2.0 check is answered yes, so that initialize() can build its views (the GL
 * thread then waits for a surface, and the game's create() is never called under Robolectric).
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
