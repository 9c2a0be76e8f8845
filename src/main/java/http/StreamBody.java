package http;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 写入输出流的请求体（multipart）
 */
public class StreamBody extends MultipartEntity {

	public StreamBody() {
		super();
	}
}
