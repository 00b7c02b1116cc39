package app.ui.sharedfiles;

import fr.syvator.app.ui.sharedfiles.SharedFilesPrilaTorActivity;

/**
 * SharedFilesPrilaTorActivityBase casts its component to this type and calls inject once per
 * activity.
 */
public interface SharedFilesInvitationInjector {
  void inject(SharedFilesPrilaTorActivity sharedFilesPrilaTorActivity);
}
