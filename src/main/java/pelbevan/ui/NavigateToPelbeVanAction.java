package pelbevan.ui;

import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionType;
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction;

/**
 * Click handler that opens the route for one aggregated action within the current team and
 * channel.
 */
public final class NavigateToPelbeVanAction implements el.a_2 {
    public final b8.v0_2 navController;
    public final PelbeVanNavState routeParams;
    public final PelbeVanAggregatedAction action;

    public NavigateToPelbeVanAction(b8.v0_2 navController, PelbeVanNavState routeParams, PelbeVanAggregatedAction action) {
        this.navController = navController;
        this.routeParams = routeParams;
        this.action = action;
    }

    @Override
    public final Object c() {
        PelbeVanNavState state = this.routeParams;
        String route = state.teamSlug;
        PelbeVanAggregatedAction aggregatedAction = this.action;
        PelbeVanActionType type = aggregatedAction.getType();
        String action = type.getRaw();
        String slug = aggregatedAction.getSlug();
        // Path order is teamSlug, chanSlug, raw type, slug; e.g. "t1", "c2", "x", "s" gives
        // "ok-chimio-action/t1/c2/x/s".
        StringBuilder sb = androidx.lifecycle.f1_2.d("ok-chimio-action/", route, "/");
        f6.i.c(sb, state.chanSlug, "/", action, "/");
        sb.append(slug);
        b8.r_2.w(this.navController, sb.toString(), null, 6);
        return qk.f0_2.a;
    }
}
