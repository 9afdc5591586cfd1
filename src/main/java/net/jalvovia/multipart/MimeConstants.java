package net.jalvovia.multipart;

import java.nio.charset.Charset;

/**
 * MIME framing constants: boundaries, CRLFs and STRICT header fields are written in US-ASCII.
 */
final class MimeConstants {
    static final Charset DEFAULT_CHARSET = Charset.forName("US-ASCII");

    private MimeConstants() {
    }
}
