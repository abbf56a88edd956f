package com.selrotra.android.net;

import java.util.Hashtable;

/**
 * The user's data (name to value) sent with a web-service request.
 */
public class UserData extends Hashtable<String, String> {
}
