package net.jalvovia.multipart;

/**
 * One header line of a part, "name: value".
 */
public final class MultipartField {
    final String name;
    final String value;

    public MultipartField(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
