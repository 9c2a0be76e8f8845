/*
 * Multipart request entity that reports upload progress. writeTo wraps the destination stream in a
 * ProgressOutputStream, which forwards every byte and calls the listener with the running total
 * after each write. A fresh wrapper is made on each writeTo call, so each write starts counting
 * from zero.
 */
package app.core;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

public class ProgressRequestBody extends MultipartEntity {

    public interface ProgressListener {
        void onProgress(long hasWrittenLen);
    }

    private final ProgressListener listener;

    public ProgressRequestBody(ProgressListener listener) {

        this.listener = listener;
    }
    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        super.writeTo(new ProgressOutputStream(outputStream, listener));
    }

    public static class ProgressOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        private long bytesWritten;

        public ProgressOutputStream(OutputStream out, ProgressListener listener) {
            super(out);
            this.listener = listener;
            bytesWritten = 0;
        }


        /**
         * Overridden so whole chunks go straight to the underlying stream instead of through
         * FilterOutputStream's byte-by-byte default, with one callback per chunk.
         */
        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            out.write(buffer, offset, length);
            bytesWritten += length;

            listener.onProgress(bytesWritten);
        }

        @Override
        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            bytesWritten++;

            listener.onProgress(bytesWritten);
        }
    }
}
