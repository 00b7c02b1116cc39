/*
 * Activity base that registers a ContextAvailableCallback when it is constructed and injects
 * members through the generated component.
 */
package app.ui.vidal;

import app.hilt.base.ModalActivity;
import search.ContextAvailableCallback;

import fr.syvator.app.ui.vidal.VidalDrugActivity;

public abstract class InjectableVidalDrugActivity extends ModalActivity {
  public boolean injected = false;

  public InjectableVidalDrugActivity() {
    addOnContextAvailableListener(new ContextAvailableCallback(this, 1));
  }

  @Override
  public final void inject() {
    // Later inject calls do nothing once the flag is set, so injection runs at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((VidalDrugActivityEntryPoint) generatedComponent()).injectDrugActivity((VidalDrugActivity) this);
    }
  }
}
