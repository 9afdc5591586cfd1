// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): a name/value pair.
package com.litesuits.http.data;

/**
 * One name/value pair: a request header for the client, or one field of a form body.
 */
public class c_2 {
    private final String name;
    private final String value;

    public c_2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }
}
