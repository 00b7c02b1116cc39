package app.ui2

import com.google.android.material.snackbar.Snackbar
import z0.vf_2

/**
 * Passes every dismissal on as vf_2.Dismissed; the Snackbar itself is not forwarded.
 */
class SnackbarDismissCallback(private val callback: (vf_2) -> Unit) : Snackbar.Callback() {
  override fun a(snackbar: Snackbar?) {
    // Report the dismissal to the caller.
    callback(vf_2.Dismissed)
  }
}
