/*
 * Stand-in for an obfuscated third-party SDK start-up call (com.a.a.a.a(Context), SDK unknown):
 * it does nothing.
 */
package com.a.a;

import android.content.Context;

public class a {

	public static void a(Context context) {
	}
}
