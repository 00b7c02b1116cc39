/*
 * Member-injection entry point that HiltRxSeriesModalFragment casts its component to.
 */
package app.prescription3;

import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet;

public interface RxSeriesModalInjector {
    void inject(RxSeriesModalBottomSheet rxSeriesModalBottomSheet);
}
