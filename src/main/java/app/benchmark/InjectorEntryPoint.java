package app.benchmark;

/**
 * The benchmark activity's entry point: BenchmarkInjectListener casts the activity component to it
 * on the activity's first context (the component implements it through {@link BenchmarkInjector}).
 * The activity has no injected members, so it declares none.
 */
public interface InjectorEntryPoint {
}
