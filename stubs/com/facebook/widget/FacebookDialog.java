package com.facebook.widget;

import android.app.Activity;

/**
 * Stand-in for the social sign-in service's share dialog (com.facebook SDK 3.x): without the service's app nothing
 * opens, and the pending call never gets a result.
 */
public class FacebookDialog {
	public static class PendingCall {
	}

	public PendingCall present() {
		return new PendingCall();
	}

	public static class ShareDialogBuilder {
		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog();
		}
	}
}
