/*
 * Returns the app's private files directory as an absolute path ending in the platform separator,
 * so a file name can be appended directly.
 */
package app.core;

import android.content.Context;

import java.io.File;

public class StorageUtils {

	/**
	 * 应用的存储根目录，以分隔符结尾
	 */
	public static String getStorageRoot(Context context) {
		return context.getFilesDir().getAbsolutePath() + File.separator;
	}
}
