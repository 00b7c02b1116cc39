/*
 * The constructor registers an ActivityInjectionListener, so inject runs when a context becomes
 * available. Inject then casts the generated component to ActivityInjector and injects this
 * activity.
 */
package app.ncbi;

import fr.syvator.app.ui.ncbi.NcbiActivity;

import app.hilt.base.ModalActivity;

/**
 * Base of NcbiActivity that injects it once.
 */
public abstract class InjectableActivity extends ModalActivity {
  public boolean injected21 = false;

  public InjectableActivity() {
    super();
    this.addOnContextAvailableListener(new ActivityInjectionListener(this));
  }

  @Override
  public final void inject() {
    // Set before injecting, so later calls do nothing.
    if (!injected21) {
      injected21 = true;
      ((ActivityInjector) this.generatedComponent()).inject((NcbiActivity) this);
    }
  }
}
