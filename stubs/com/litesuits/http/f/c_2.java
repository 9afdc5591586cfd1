// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): parser that saves a reply to a file.
package com.litesuits.http.f;

import java.io.File;

/**
 * Makes the client write the reply body into this file (parent folders are created, an old file
 * is replaced) instead of reading it as text.
 */
public class c_2 {
    private final File file;

    public c_2(File file) {
        this.file = file;
    }

    public final File getFile() {
        return file;
    }
}
