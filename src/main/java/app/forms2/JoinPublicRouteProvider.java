/*
 * Builds a new kotlinx serialization serializer for the JoinPublic register route singleton, with
 * its qualified serial name and no annotations.
 */
package app.forms2;

import java.lang.annotation.Annotation;

public final class JoinPublicRouteProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return new kotlinx.serialization.internal.ObjectSerializer<JoinPublic>(
                "fr.syvator.app.ui.register.RegisterRoute.JoinPublic", JoinPublic.INSTANCE, new Annotation[0]);
    }
}
