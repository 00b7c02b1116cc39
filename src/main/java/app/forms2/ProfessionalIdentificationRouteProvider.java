/*
 * Factory that returns the kotlinx serialization serializer for the ProfessionalIdentification
 * register route object, using its fully qualified serial name and no annotations. Each call with
 * index 0 creates a new ObjectSerializer, so callers that need the same instance must keep it.
 */
package app.forms2;

import java.lang.annotation.Annotation;

public final class ProfessionalIdentificationRouteProvider implements kotlin.jvm.functions.Function0 {
    public final int index;

    public ProfessionalIdentificationRouteProvider(int index) { this.index = index; }

    @Override
    public final Object invoke() {
        // Only index 0 produces a route. Any other index returns kotlin.Unit.INSTANCE.
        switch (index) {
            case 0: return new kotlinx.serialization.internal.ObjectSerializer<ProfessionalIdentification>(
                    "fr.syvator.app.ui.register.RegisterRoute.ProfessionalIdentification",
                    ProfessionalIdentification.INSTANCE, new Annotation[0]);
            default: return kotlin.Unit.INSTANCE;
        }
    }
}
