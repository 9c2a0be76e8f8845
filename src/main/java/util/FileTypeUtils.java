/*
 * Maps a file name to a lower-case extension and looks that extension up in one table to get a
 * MIME type or an icon drawable. Lookups scan the table in order and compare exactly, so they
 * depend on getExtension having lower-cased the name first. An extension not in the table falls
 * back to a generic icon or to "*".
 */
package util;

import java.io.File;

import cn.fingersoft.zyxzf0001.R;

/**
 * 文件类型：扩展名、图标和 MIME 类型
 */
public class FileTypeUtils {
	// 扩展名、MIME 类型、图标
	private static final Object[][] TYPES = {
			{ "jpg", "image/jpeg", R.drawable.file_image },
			{ "jpeg", "image/jpeg", R.drawable.file_image },
			{ "png", "image/png", R.drawable.file_image },
			{ "gif", "image/gif", R.drawable.file_image },
			{ "bmp", "image/bmp", R.drawable.file_image },
			{ "txt", "text/plain", R.drawable.file_document },
			{ "htm", "text/html", R.drawable.file_document },
			{ "html", "text/html", R.drawable.file_document },
			{ "pdf", "application/pdf", R.drawable.file_document },
			{ "doc", "application/msword", R.drawable.file_document },
			{ "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", R.drawable.file_document },
			{ "xls", "application/vnd.ms-excel", R.drawable.file_document },
			{ "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", R.drawable.file_document },
			{ "ppt", "application/vnd.ms-powerpoint", R.drawable.file_document },
			{ "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation", R.drawable.file_document },
			{ "zip", "application/zip", R.drawable.file_archive },
			{ "rar", "application/x-rar-compressed", R.drawable.file_archive },
			{ "apk", "application/vnd.android.package-archive", R.drawable.file_archive },
			{ "mp3", "audio/mpeg", R.drawable.file_media },
			{ "wav", "audio/x-wav", R.drawable.file_media },
			{ "mp4", "video/mp4", R.drawable.file_media },
			{ "3gp", "video/3gpp", R.drawable.file_media },
	};

	/**
	 * 小写的扩展名，没有时为空串
	 */
	public static String getExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		// Takes the text after the last dot: "photo.JPG" gives "jpg" and "a.tar.gz" gives "gz",
		// while "README" and "name." give "". A null name fails at lastIndexOf.
		return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
	}

	/**
	 * Expects a lower-case extension, e.g. one from getExtension. "JPG" passed directly matches no
	 * row and yields file_other.
	 */
	public static int getIconResource(String extension) {
		Object[] type = find(extension);
		return type == null ? R.drawable.file_other : (Integer) type[2];
	}

	/**
	 * 文件的 MIME 类型，未知时为 "*"
	 */
	public static String getMimeType(File file) {
		Object[] type = find(getExtension(file.getName()));
		return type == null ? "*" : (String) type[1];
	}

	private static Object[] find(String extension) {
		for (Object[] type : TYPES) {
			// Each row holds the extension, the MIME type and the icon id; the first exact match
			// is returned.
			if (type[0].equals(extension)) {
				return type;
			}
		}
		return null;
	}
}
