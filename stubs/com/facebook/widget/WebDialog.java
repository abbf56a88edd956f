package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

/**
 * Stand-in for the social sign-in service's web dialogs (com.facebook SDK 3.x): without the service nothing is shown;
 * show() ends the dialog at once as a failed one, telling its listener.
 */
public class WebDialog extends Dialog {
	private final OnCompleteListener listener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Context context, OnCompleteListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public void show() {
		if (listener != null) listener.onComplete(null, new FacebookException("The sign-in service is not available"));
	}

	static class Builder<T extends Builder<T>> {
		private final Context context;
		private OnCompleteListener listener;

		/**
		 * The session and parameters are ignored, so a session that is not open is accepted here,
		 * where the SDK's builder throws a FacebookException for one.
		 */
		Builder(Context context, Session session, Bundle parameters) {
			this.context = context;
		}

		@SuppressWarnings("unchecked")
		public T setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return (T)this;
		}

		public WebDialog build() {
			return new WebDialog(context, listener);
		}
	}

	public static class RequestsDialogBuilder extends Builder<RequestsDialogBuilder> {
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, session, parameters);
		}
	}

	public static class FeedDialogBuilder extends Builder<FeedDialogBuilder> {
		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, session, parameters);
		}
	}
}
