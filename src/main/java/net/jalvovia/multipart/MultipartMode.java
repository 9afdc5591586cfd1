package net.jalvovia.multipart;

/**
 * How MultipartBody writes part headers: STRICT writes every field in US-ASCII;
 * BROWSER_COMPATIBLE writes only Content-Disposition (and Content-Type for a file) in the body's
 * charset, as browsers do.
 */
public enum MultipartMode {
    STRICT,
    BROWSER_COMPATIBLE
}
