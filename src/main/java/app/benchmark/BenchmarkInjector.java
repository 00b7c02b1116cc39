package app.benchmark;

/**
 * An entry point that app.di2.AppComponentBase lists; the benchmark activity's injection listener
 * reaches the component through it as an {@link InjectorEntryPoint}.
 */
public interface BenchmarkInjector extends InjectorEntryPoint {
}
