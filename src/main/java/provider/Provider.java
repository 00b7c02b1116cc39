package provider;

/**
 * Adds no members to pk.a_2. Both caching wrappers here accept and return this type.
 */
public interface Provider<T> extends pk.a_2<T> {}
