/*
 * Injection hook through which the generated component injects members into a VidalDrugActivity
 * instance.
 */
package app.ui.vidal;

import fr.syvator.app.ui.vidal.VidalDrugActivity;

public interface VidalDrugActivityEntryPoint {
  void injectDrugActivity(VidalDrugActivity activity);
}
