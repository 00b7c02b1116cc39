package app.forms2;

import java.lang.annotation.Annotation;

public final class RegisterFormRouteProvider implements el.a_2 {
    public final int index;

    public RegisterFormRouteProvider(int index) { this.index = index; }

    @Override
    public final Object c() {
        // Only index 0 yields the Form route. Every other index returns qk.f0_2.a.
        switch (index) {
            case 0: return new to.k1_2<FormRoute>(
                    "fr.syvator.app.ui.register.RegisterRoute.Form", FormRoute.INSTANCE, new Annotation[0]);
            case 1: return qk.f0_2.a;
            case 2: return qk.f0_2.a;
            default: return qk.f0_2.a;
        }
    }
}
