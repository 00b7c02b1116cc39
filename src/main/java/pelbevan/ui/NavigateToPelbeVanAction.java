/*
 * Builds a route string from the navigation state's team and chan slugs plus the action's raw type
 * and slug, then navigates to that route with the given NavController.
 */
package pelbevan.ui;

import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionType;
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction;

public final class NavigateToPelbeVanAction implements kotlin.jvm.functions.Function0<Object> {
    public final androidx.navigation.NavController navController;
    public final PelbeVanNavState routeParams;
    public final PelbeVanAggregatedAction action;

    public NavigateToPelbeVanAction(androidx.navigation.NavController navController, PelbeVanNavState routeParams, PelbeVanAggregatedAction action) {
        this.navController = navController;
        this.routeParams = routeParams;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        PelbeVanNavState state = this.routeParams;
        String route = state.teamSlug;
        PelbeVanAggregatedAction aggregatedAction = this.action;
        PelbeVanActionType type = aggregatedAction.getType();
        String action = type.getRaw();
        String slug = aggregatedAction.getSlug();
        // The segments are joined with slashes in a fixed order; for example, team t, chan c, raw
        // type r and slug s give ok-chimio-action/t/c/r/s. A null segment appears as the text
        // null.
        StringBuilder sb = new StringBuilder("ok-chimio-action/").append(route).append("/");
        sb.append(state.chanSlug).append("/").append(action).append("/");
        sb.append(slug);
        this.navController.navigate(sb.toString());
        return kotlin.Unit.INSTANCE;
    }
}
