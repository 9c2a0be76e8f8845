/*
 * Performs blocking HTTP GET and POST calls with HttpURLConnection and returns the response body
 * as a UTF-8 string. Both public methods go through request, which switches to POST when an entity
 * is given. A process-wide cookie manager, installed when the class loads, keeps cookies from one
 * call to the next.
 */
package core;

import android.content.Context;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;

import io.StreamUtils;
import net.NetworkException;

import org.apache.http.HttpEntity;

/**
 * HTTP 请求；会话 cookie 在请求之间保留，登录后的请求带着它
 */
public class HttpHelper {

	static {
		// An existing default handler is left in place. Without a default handler,
		// HttpURLConnection would store no cookies between requests.
		if (CookieHandler.getDefault() == null) {
			CookieHandler.setDefault(new CookieManager());
		}
	}

	public static String get(Context context, String url) throws NetworkException {
		return request(url, null);
	}

	public static String post(Context context, String url, HttpEntity entity) throws NetworkException {
		return request(url, entity);
	}

	private static String request(String url, HttpEntity entity) throws NetworkException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (entity != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				// Content-Type is sent only when the entity declares one.
				if (entity.getContentType() != null) {
					connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
				}
				// Headers must be set before getOutputStream connects. The body is written before
				// getResponseCode, which completes the request.
				entity.writeTo(connection.getOutputStream());
			}
			int code = connection.getResponseCode();
			// An error status becomes a NetworkException with a message such as "HTTP 404: " plus
			// the url, and no cause. The body of such a response is not read.
			if (code >= 400) {
				throw new NetworkException("HTTP " + code + ": " + url, null);
			}
			return StreamUtils.readStream(connection.getInputStream());
		} catch (NetworkException e) {
			throw e;
		} catch (Exception e) {
			// Other failures, such as a malformed url or an I/O error, are wrapped with the url as
			// the message.
			throw new NetworkException(url, e);
		}
	}
}
