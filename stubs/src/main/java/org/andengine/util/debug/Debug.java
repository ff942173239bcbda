package org.andengine.util.debug;

import android.util.Log;

/**
 * Stand-in for AndEngine's Debug: errors go to the Android log.
 */
public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "Exception", pThrowable);
	}
}
