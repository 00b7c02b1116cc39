/*
 * Dialog click listener that sends a DeleteDraft action for the label given at construction. It
 * handles every button the same way, since the which argument is not read.
 */
package app.prescription3;

import android.content.DialogInterface;

import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet;
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetViewModel;
import fr.syvator.app.ui.prescription.seriesmodal.SeriesModalAction;

public final class SeriesModalItemClickListener implements DialogInterface.OnClickListener {
    public final RxSeriesModalBottomSheet sheet;
    public final String label;

    public SeriesModalItemClickListener(RxSeriesModalBottomSheet sheet, String str) {
        this.sheet = sheet;
        this.label = str;
    }

    /**
     * The label passed to DeleteDraft is the one captured when this listener was created, not one
     * read at click time.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ((RxSeriesModalBottomSheetViewModel) this.sheet.viewModel.getValue()).handleEvent(new SeriesModalAction.DeleteDraft(this.label));
    }
}
