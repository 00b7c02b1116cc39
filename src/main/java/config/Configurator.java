package config;

/**
 * A configuration that encoders are registered on; T is the configuration's own type.
 */
public interface Configurator<T> {
}
