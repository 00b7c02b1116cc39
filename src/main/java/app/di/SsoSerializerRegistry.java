package app.di;

/**
 * Has no members of its own; it only implements dagger.internal.Provider.
 */
public final class SsoSerializerRegistry implements dagger.internal.Provider {
}
