package com.fenribex.sdk;

import java.io.UnsupportedEncodingException;

/**
 * Base64 of the notification server's replies: count.db holds the Base64 text of its JSON.
 */
public class Base64 {

	/**
	 * Decodes the server's count.db text to its JSON. Text that is not Base64 throws
	 * IllegalArgumentException.
	 */
	public static String decodeBase64_Count_Content(String _content)
			throws UnsupportedEncodingException {
		byte[] _data = android.util.Base64.decode(_content, android.util.Base64.DEFAULT);
		return new String(_data, "UTF-8");
	}
}
