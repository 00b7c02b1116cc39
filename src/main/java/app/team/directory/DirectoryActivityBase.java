/*
 * Activity base that injects its dependencies once through DirectoryActivityInjector. The
 * constructor registers a callback that calls inject as soon as a context is available.
 */
package app.team.directory;

import app.hilt.base.ModalActivity;

import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationDirectoryActivity;

public abstract class DirectoryActivityBase extends ModalActivity {
    public boolean injected26 = false;

    public DirectoryActivityBase() {
        addOnContextAvailableListener(new DirectoryActivityInjectCallback(this));
    }

    @Override
    public final void inject() {
        // injected26 turns repeated calls into no-ops, so the injector runs at most once per
        // instance.
        if (!this.injected26) {
            this.injected26 = true;
            ((DirectoryActivityInjector) generatedComponent()).inject((TeamSettingsProfessionalInformationDirectoryActivity) this);
        }
    }
}
