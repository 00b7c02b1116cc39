/*
 * Detaches the patient from the FenneTix view model and then pops the navigation back stack, in
 * that order, returning Unit.
 */
package app.fennetix;

import fr.syvator.app.ui.chan.fennetix.FenneTixActivity;
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel;

public final class FenneTixSaveAction implements kotlin.jvm.functions.Function0 {
    public final FenneTixActivity activity;

    public final androidx.navigation.NavHostController navController;

    public FenneTixSaveAction(androidx.navigation.NavHostController navController, FenneTixActivity fenneTixActivity) {
        this.activity = fenneTixActivity;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        FenneTixViewModel viewModel = this.activity.getViewModel();
        // Called before popBackStack, so detaching happens before the previous destination is
        // shown again.
        viewModel.detachPatient();
        this.navController.popBackStack();
        return kotlin.Unit.INSTANCE;
    }
}
