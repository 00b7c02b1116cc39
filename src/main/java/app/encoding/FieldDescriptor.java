package app.encoding;

import java.util.Collections;
import java.util.Map;

/**
 * Immutable key for one encoded field. Both name and properties are dereferenced in equals and
 * hashCode, so neither may be null.
 */
public final class FieldDescriptor {

    public final String name;
    public final Map<Class<?>, Object> properties;

    /**
     * Constructs a field with a name ({@link #name}) and a specific set of properties
     * ({@link #properties}).
     */
    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /** Creates a {@link FieldDescriptor} with the given name and no properties. */
    public static FieldDescriptor withName(String name) {
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FieldDescriptor)) {
            return false;
        }

        FieldDescriptor that = (FieldDescriptor) o;
        // Two descriptors are equal only when the name and the whole property map match.
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // Uses the same fields as equals, so equal descriptors always hash alike.
        result = 31 * result + properties.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Only the property values are printed, not their class keys.
        return "FieldDescriptor{"
                + "name="
                + name
                + ", properties="
                + properties.values()
                + "}";
    }
}
