/*
 * Builds a new kotlinx serialization serializer for the Connected register route singleton, with
 * its fully qualified serial name and no annotations.
 */
package app.forms2;

import java.lang.annotation.Annotation;

public final class ConnectedRouteProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return new kotlinx.serialization.internal.ObjectSerializer<Connected>(
                "fr.syvator.app.ui.register.RegisterRoute.Connected", Connected.INSTANCE, new Annotation[0]);
    }
}
