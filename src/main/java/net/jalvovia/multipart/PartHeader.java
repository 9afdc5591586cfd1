package net.jalvovia.multipart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The header fields of a part, in the order they were added.
 */
public final class PartHeader implements Iterable<MultipartField> {
    private final List<MultipartField> fields = new ArrayList<MultipartField>();

    public void addField(MultipartField field) {
        if (field != null) {
            fields.add(field);
        }
    }

    /** The first field of that name (case-insensitive), or null. */
    public MultipartField getField(String name) {
        for (MultipartField field : fields) {
            if (field.name.equalsIgnoreCase(name)) {
                return field;
            }
        }
        return null;
    }

    @Override
    public Iterator<MultipartField> iterator() {
        return fields.iterator();
    }
}
