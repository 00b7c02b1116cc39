package app.ui.form2

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

/**
 * Content shown inside the patient card's icon button: a small indeterminate progress indicator.
 */
object ProgressBarHolder {
    val progressBarContent: @Composable () -> Unit = { CircularProgressIndicator() }
}
