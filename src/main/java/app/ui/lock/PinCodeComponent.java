/*
 * Declares the injection entry point that PinCodeMandatoryBase.inject() uses for a
 * PinCodeMandatoryActivity.
 */
package app.ui.lock;

import fr.syvator.app.ui.lock.PinCodeMandatoryActivity;

public interface PinCodeComponent {
  void injectActivity(PinCodeMandatoryActivity pinCodeMandatoryActivity);
}
