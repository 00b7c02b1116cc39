package app.braterel;

import fr.syvator.app.ui.directory.braterel.AddBrateRel;

/**
 * Injects an AddBrateRel sheet. HiltAddBrateRelFragment calls it at most once per instance.
 */
public interface AddBrateRelInjector {
    void inject(AddBrateRel addShareMedBottomSheet);
}
