/*
 * Click action that sends a TeamClickedEvent carrying the team's slug to onRequest, then sets the
 * loading state to false.
 */
package app.sidebar;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import fr.syvator.app.domain.entities.AggregatedTeam;

public final class TeamSlugSubmitAction implements Function0 {
  public final Function1 onRequest;

  public final AggregatedTeam team;

  public final MutableState loading;

  public TeamSlugSubmitAction(Function1 onTeamClick, AggregatedTeam aggregatedTeam,
      MutableState isItemLoading) {
    this.onRequest = onTeamClick;
    this.team = aggregatedTeam;
    this.loading = isItemLoading;
  }

  @Override
  public final Object invoke() {
    this.onRequest.invoke(
        new SideBarEvent.TeamClickedEvent(this.team.getSlug())
    );
    // Runs only after onRequest returns; if onRequest throws, the loading state keeps its value.
    this.loading.setValue(false);
    return Unit.INSTANCE;
  }
}
