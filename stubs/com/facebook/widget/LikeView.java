package com.facebook.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the social sign-in service's like button (com.facebook SDK): an empty view that likes nothing. */
public class LikeView extends FrameLayout {
	public enum ObjectType {
		UNKNOWN, OPEN_GRAPH, PAGE
	}

	public LikeView(Context context) {
		super(context);
	}

	public void setObjectIdAndType(String objectId, ObjectType objectType) {
	}

	public void toggle() {
	}
}
