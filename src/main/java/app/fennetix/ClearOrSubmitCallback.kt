/*
 * Wraps two no-argument view-model actions in one callback type, chosen by an integer kind passed
 * with the target.
 */
package app.fennetix

import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel
import fr.syvator.app.ui.contact.ContactAddViewModel

/** Reference to `FenneTixViewModel.clearPatientVauban` (kind 0) or `ContactAddViewModel.submitCheckContactForm`. */
internal class ClearOrSubmitCallback(private val kind: Int, private val target: Any) : () -> Unit {
  override fun invoke() {
    // Any nonzero kind takes the else branch, and a target of the wrong type makes the cast throw.
    when (kind) {
      0 -> (target as FenneTixViewModel).apply {
        patient = null
        uncheckPatientSwitch()
      }
      else ->
        (target as ContactAddViewModel).submitCheckContactForm()
    }
  }
}
