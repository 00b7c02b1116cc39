/*
 * Factory that returns a new kotlinx serialization serializer for the FormRoute singleton, under
 * the Form register route's serial name, when built with index 0.
 */
package app.forms2;

import java.lang.annotation.Annotation;

public final class RegisterFormRouteProvider implements kotlin.jvm.functions.Function0 {
    public final int index;

    public RegisterFormRouteProvider(int index) { this.index = index; }

    @Override
    public final Object invoke() {
        // Only index 0 yields the Form route. Every other index returns kotlin.Unit.INSTANCE.
        switch (index) {
            case 0: return new kotlinx.serialization.internal.ObjectSerializer<FormRoute>(
                    "fr.syvator.app.ui.register.RegisterRoute.Form", FormRoute.INSTANCE, new Annotation[0]);
            // Indices 1 and 2 have their own cases but return the same Unit as the default.
            case 1: return kotlin.Unit.INSTANCE;
            case 2: return kotlin.Unit.INSTANCE;
            default: return kotlin.Unit.INSTANCE;
        }
    }
}
