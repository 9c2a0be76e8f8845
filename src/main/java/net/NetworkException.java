/*
 * Checked exception for failed requests. Its cause may be null, as it is for HTTP error statuses.
 */
package net;

public class NetworkException extends Exception {

	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}
}
