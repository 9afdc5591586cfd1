package net.jalvovia.multipart;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The content of a part: its bytes, length, MIME type and, for a file, its name.
 */
public interface ContentBody {
    /** The file name sent in Content-Disposition, or null for a plain field. */
    String getFilename();

    /** e.g. "text/plain; charset=UTF-8" or "image/png". */
    String getMimeType();

    /** The number of bytes writeTo writes, or -1 when unknown. */
    long getContentLength();

    void writeTo(OutputStream out) throws IOException;
}
