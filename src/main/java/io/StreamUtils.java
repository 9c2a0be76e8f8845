/*
 * Reads an input stream to the end in 4096-byte chunks, decodes it as UTF-8 and closes it.
 */
package io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	/**
	 * 以 UTF-8 读出整个流并关闭它
	 */
	public static String readStream(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = is.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toString("UTF-8");
		} finally {
			// Runs even when reading fails, so callers never need to close the stream themselves.
			is.close();
		}
	}
}
