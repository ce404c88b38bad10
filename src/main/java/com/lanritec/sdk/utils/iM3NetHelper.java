/*
 * Reads an InputStream to its end and returns the bytes decoded as UTF-8. The stream is closed in
 * a finally block, so it is closed even when a read throws. A null stream returns null at once,
 * and nothing is closed.
 */
package com.lanritec.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for reading network streams.
 */
public final class iM3NetHelper {

    private iM3NetHelper() {
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     *
     * @param inputStream The stream to read; an error stream may be null.
     * @return The text, or null when there is no stream.
     */
    public static String convertInStreamToString(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding waits until every chunk is in the buffer, so a multi-byte UTF-8 character
            // split across two 4096-byte reads still decodes whole.
            return out.toString("UTF-8");
        } finally {
            inputStream.close();
        }
    }
}
