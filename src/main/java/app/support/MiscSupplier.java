/*
 * Groups four no-argument actions chosen by id, each casting the single captured target. Id 0
 * sends RetryLoadDetails to a callback, id 1 launches a result launcher with a PDF MIME type, id 2
 * builds view model creation extras for the series bottom sheet, and any other id reads the
 * current location state.
 */
package app.support;

import app.ui.callbacks.OwnerCallback;

import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet;
import fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel;
import fr.syvator.app.ui.videoconferencing.details.ViewAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MiscSupplier implements Function0 {
    public final int id;
    public final Object target;

    public MiscSupplier(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ((Function1) this.target).invoke(ViewAction.RetryLoadDetails.INSTANCE);
                return Unit.INSTANCE;
            // The launcher's input is an array holding only the application/pdf MIME type.
            case 1:
                ((androidx.activity.compose.ManagedActivityResultLauncher) this.target).launch(new String[]{"application/pdf"});
                return Unit.INSTANCE;
            case 2:
                RxSeriesModalBottomSheet rxSeriesModalBottomSheet = (RxSeriesModalBottomSheet) this.target;
                // Attaches an OwnerCallback built around the sheet to its default creation extras,
                // so a Hilt view model created from these extras receives that callback.
                return dagger.hilt.android.lifecycle.HiltViewModelExtensions.withCreationCallback(rxSeriesModalBottomSheet.getDefaultViewModelCreationExtras(), new OwnerCallback(1, rxSeriesModalBottomSheet));
            default:
                // Returns the flow's value at this moment; later emissions do not change the
                // returned object.
                return ((TeamSettingsLocationViewModel) this.target).getLocationStateFlow().getValue();
        }
    }
}
