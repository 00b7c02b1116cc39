package app.benchmark;

/**
 * An entry point that app.di2.AppComponentBase lists; nothing calls a member of it.
 */
public interface BenchmarkInjector {
}
