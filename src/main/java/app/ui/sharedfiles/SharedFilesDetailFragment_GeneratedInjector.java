package app.ui.sharedfiles;

import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment;

/**
 * SharedFilesDetailFragmentBase casts its component to this type to inject the fragment.
 */
public interface SharedFilesDetailFragment_GeneratedInjector {

    void injectSharedFilesDetailFragment(SharedFilesDetailFragment fragment);
}
