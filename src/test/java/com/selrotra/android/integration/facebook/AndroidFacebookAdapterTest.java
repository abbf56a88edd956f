/*
 * Runs the real RockHeroActivity under Robolectric, with graphics shadowed, and uses the game's
 * AndroidFacebookAdapter with no working Facebook sign-in. Likes, shares and feed publishing start
 * nothing, and the active session ends CLOSED_LOGIN_FAILED. A later onClickLogin on that closed
 * session reports its state once to the caller's callback and logs it under
 * FacebookStatusCallback.
 */
package com.selrotra.android.integration.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.facebook.Session;
import com.facebook.SessionState;
import com.gallenor.MyGame;
import com.soltarix.guitarbts.RockHeroActivity;
import com.soltarix.guitarbts.ShadowAndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidFacebookAdapterTest {
	@Test
	public void likeShareAndPublishEndAsTheSignInServiceAnswers() {
		RockHeroActivity activity = Robolectric.buildActivity(RockHeroActivity.class).setup().get();
		AndroidFacebookAdapter adapter = (AndroidFacebookAdapter) ((MyGame) activity.getGame()).getFacebookAdapter();
		String page = activity.getString(com.soltarix.guitarbts.R.string.facebook_fan_page);
		adapter.likePressed(page);
		adapter.likePressed(page);
		// Even after two presses, the like leaves no controller held.
		assertNull(adapter.likeController);
		adapter.shareLink(page);
		adapter.shareMessage("Play with me", page);
		// Neither share started another activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		boolean[] loggedIn = {false};
		adapter.loginFacebook(() -> loggedIn[0] = true);
		adapter.publishFeed("", page, page);
		// The login callback would set the flag, but after the publish attempt it is still false
		// and the adapter is not logged in.
		assertFalse(loggedIn[0] || adapter.isLoggedIn());
		// No dialog was shown either.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(SessionState.CLOSED_LOGIN_FAILED, Session.getActiveSession().getState());
		// a login on the closed session opens a new one and tells its caller how that went
		List<SessionState> told = new ArrayList<SessionState>();
		adapter.onClickLogin((session, state, e) -> told.add(state));
		assertEquals(Arrays.asList(SessionState.CLOSED_LOGIN_FAILED), told);
		assertTrue(ShadowLog.getLogsForTag("FacebookStatusCallback").stream().anyMatch(l -> l.msg.contains("CLOSED_LOGIN_FAILED")));
	}
}
