package com.facebook.widget;

import android.content.Context;
import android.widget.Button;

/** Stand-in for the social sign-in service's login button (com.facebook SDK): a plain button. */
public class LoginButton extends Button {
	public LoginButton(Context context) {
		super(context);
	}
}
