/*
 * Builds a part's two header fields in the constructor: Content-Disposition names the field, plus
 * the file name when the body has one, and Content-Type comes from the body's MIME type.
 */
package net.jalvovia.multipart;

/**
 * One form-data part: a body under a field name, with its Content-Disposition and Content-Type
 * header fields.
 */
public final class BodyPart {
    final PartHeader header = new PartHeader();
    final ContentBody body;

    public BodyPart(String name, ContentBody body) {
        if (name == null || body == null) {
            throw new IllegalArgumentException("Part name and body may not be null");
        }
        this.body = body;
        StringBuilder disposition = new StringBuilder("form-data; name=\"").append(name).append('"');
        // For example, name "avatar" with file "a.png" gives form-data; name="avatar";
        // filename="a.png".
        if (body.getFilename() != null) {
            disposition.append("; filename=\"").append(body.getFilename()).append('"');
        }
        header.addField(new MultipartField("Content-Disposition", disposition.toString()));
        header.addField(new MultipartField("Content-Type", body.getMimeType()));
    }
}
