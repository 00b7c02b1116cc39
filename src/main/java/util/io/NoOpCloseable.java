/*
 * Closeable whose close does nothing, shared through the single INSTANCE field.
 */
package util.io;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public void close() {
    }
}
