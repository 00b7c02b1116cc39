/*
 * An empty final class implementing if_.c_2, with no members of its own.
 */
package app.di;

public final class SsoCacheModule implements if_.c_2 {
}
