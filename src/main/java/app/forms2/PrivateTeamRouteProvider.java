package app.forms2;

import java.lang.annotation.Annotation;

import app.util2.y3_2;

public final class PrivateTeamRouteProvider implements el.a_2 {
    public final int index;

    public PrivateTeamRouteProvider(int index) { this.index = index; }

    @Override
    public final Object c() {
        switch (index) {
            // Index 0 yields the PrivateTeam route. Index 1 returns a value from fo.h0_2.h rather
            // than a route.
            case 0: return new to.k1_2<PrivateTeam>(
                    "fr.syvator.app.ui.register.RegisterRoute.PrivateTeam", PrivateTeam.INSTANCE, new Annotation[0]);
            case 1: return fo.h0_2.h(new c3.p0_2(6, 0L, ""), y3_2.a);
            default: return qk.f0_2.a;
        }
    }
}
