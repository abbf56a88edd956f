package com.facebook.internal;

import android.content.Context;
import android.content.Intent;

import com.facebook.FacebookException;
import com.facebook.widget.LikeView;

/**
 * Stand-in for the social sign-in service's like controller (com.facebook SDK): without the service no controller is
 * ever made, so the creation callback never runs (as a request that gets no answer).
 */
public class LikeActionController {
	private final String objectId;
	private final LikeView.ObjectType objectType;

	public interface CreationCallback {
		void onComplete(LikeActionController likeActionController, FacebookException error);
	}

	private LikeActionController(String objectId, LikeView.ObjectType objectType) {
		this.objectId = objectId;
		this.objectType = objectType;
	}

	public static void getControllerForObjectId(Context context, String objectId, CreationCallback callback) {
	}

	public static boolean handleOnActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public String getObjectId() {
		return objectId;
	}

	public LikeView.ObjectType getObjectType() {
		return objectType;
	}
}
