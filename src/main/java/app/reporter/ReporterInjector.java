package app.reporter;

/**
 * An entry point that app.di2.AppComponentBase lists; nothing calls a member of it.
 */
public interface ReporterInjector {
}
