/*
 * Supplies, on demand, a kotlinx serializer for the Home singleton object under a fixed serial
 * name and with an empty annotation array.
 */
package app.benchmark;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

public final class BenchmarkHomeRouteProvider implements Function0 {
  public BenchmarkHomeRouteProvider() {
  }


  @Override
  public final Object invoke() {

    return new ObjectSerializer<>(
        "fr.syvator.app.benchmark.Home",
        Home.INSTANCE,
        new Annotation [ 0 ] );
  }
}
