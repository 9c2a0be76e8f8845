/*
 * Thin wrappers over android.util.Log: info messages under a caller's tag, and errors tagged by a
 * simple class name.
 */
package app.core;

import android.util.Log;

public class Logger {

	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	public static void logError(Object source, Throwable e) {
		// A Class argument supplies its own name, so static callers can pass X.class; any other
		// object is tagged by its runtime class.
		String tag = source instanceof Class ? ((Class<?>) source).getSimpleName() : source.getClass().getSimpleName();
		Log.e(tag, String.valueOf(e.getMessage()), e);
	}
}
