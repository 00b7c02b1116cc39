package app.benchmark;

import java.lang.annotation.Annotation;

import el.Function0;

import to.ObjectSerializer;

public final class BenchmarkHomeRouteProvider implements Function0 {
  public BenchmarkHomeRouteProvider() {
  }


  @Override
  public final Object invoke() {

    // Serializer for the Home singleton under its fully qualified name, with no annotations.
    return new ObjectSerializer<>(
        "fr.syvator.app.benchmark.Home",
        Home.INSTANCE,
        new Annotation [ 0 ] );
  }
}
