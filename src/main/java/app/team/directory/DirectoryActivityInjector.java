/*
 * Component contract that DirectoryActivityBase casts its component to before injecting the
 * directory activity.
 */
package app.team.directory;

import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationDirectoryActivity;

public interface DirectoryActivityInjector {
    void inject(TeamSettingsProfessionalInformationDirectoryActivity teamSettingsProfessionalInformationDirectoryActivity);
}
