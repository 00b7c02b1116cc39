/*
 * Dialog click listener that sends a DeleteSeries action to the series sheet's view model. It
 * handles every button the same way, ignoring which one was pressed and which dialog was shown.
 */
package app.prescription3;

import android.content.DialogInterface;

import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet;
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetViewModel;
import fr.syvator.app.ui.prescription.seriesmodal.SeriesModalAction;

public final class SeriesModalDismissListener implements DialogInterface.OnClickListener {
    public final RxSeriesModalBottomSheet sheet;

    public SeriesModalDismissListener(RxSeriesModalBottomSheet rxSeriesModalBottomSheet) {
        this.sheet = rxSeriesModalBottomSheet;
    }

    /**
     * The view model is read at click time, not at construction.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((RxSeriesModalBottomSheetViewModel) this.sheet.viewModel.getValue()).handleEvent(SeriesModalAction.DeleteSeries.INSTANCE);
    }
}
