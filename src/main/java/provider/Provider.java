package provider;

/**
 * Adds no members to javax.inject.Provider. Both caching wrappers here accept and return this type.
 */
public interface Provider<T> extends javax.inject.Provider<T> {}
