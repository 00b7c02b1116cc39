/*
 * Supplies, on demand, a kotlinx serializer for the ViewModelStateIn singleton object under a
 * fixed serial name and with no annotations.
 */
package app.benchmark;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

public final class ViewModelStateInRouteProvider implements Function0 {
  public ViewModelStateInRouteProvider() {
  }


  @Override
  public final Object invoke() {

    return new ObjectSerializer<>(
        "fr.syvator.app.benchmark.ViewModelStateIn",
        ViewModelStateIn.INSTANCE,
        new Annotation [ 0 ] );
  }
}
