package app.ui.nav;

import fr.syvator.app.ui.team.location.LocationActivity;

/**
 * Interface that LocationActivityBase.inject casts generatedComponent() to, and which then
 * receives the activity.
 */
public interface LocationComponent {
	void onLocationReady(LocationActivity locationActivity);
}
