/*
 * The type SharedFilesCreationFormFragmentBase casts its component to; its inject method is called
 * once per fragment, on the first attach.
 */
package app.ui.sharedfiles;

import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormFragment;

public interface SharedFilesCreationFormInjector {
  void inject(SharedFilesCreationFormFragment sharedFilesCreationFormFragment);
}
