package app.ui2

import com.google.android.material.snackbar.Snackbar
import androidx.compose.material3.SnackbarResult

/**
 * Passes every dismissal on as SnackbarResult.Dismissed; the Snackbar itself is not forwarded.
 */
class SnackbarDismissCallback(private val callback: (SnackbarResult) -> Unit) : Snackbar.Callback() {
  override fun onDismissed(snackbar: Snackbar?, event: Int) {
    // Report the dismissal to the caller.
    callback(SnackbarResult.Dismissed)
  }
}
