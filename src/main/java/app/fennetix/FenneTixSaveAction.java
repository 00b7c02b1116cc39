package app.fennetix;

import fr.syvator.app.ui.chan.fennetix.FenneTixActivity;
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel;

/**
 * Detaches the patient from the view model, then calls y on the nav controller.
 */
public final class FenneTixSaveAction implements el.a_2 {
    public final FenneTixActivity activity;

    public final b8.v0_2 navController;

    public FenneTixSaveAction(b8.v0_2 navController, FenneTixActivity fenneTixActivity) {
        this.activity = fenneTixActivity;
        this.navController = navController;
    }

    @Override
    public final Object c() {
        FenneTixViewModel viewModel = this.activity.getViewModel();
        // The view model is changed before y runs, so the detach is done first.
        viewModel.detachPatient();
        this.navController.y();
        return qk.f0_2.a;
    }
}
