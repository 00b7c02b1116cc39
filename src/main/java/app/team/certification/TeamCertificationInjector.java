package app.team.certification;

import fr.syvator.app.ui.team.certification.TeamCertificationActivity;

/**
 * An entry point of the activity component (app.di2.AppComponentBase lists it): injects TeamCertificationActivity.
 */
public interface TeamCertificationInjector {

    void injectTeamCertificationActivity(TeamCertificationActivity activity);
}
