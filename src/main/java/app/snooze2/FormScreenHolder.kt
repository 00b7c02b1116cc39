package app.snooze2

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FormScreen

/** Holds the form screen rendering lambda. */
object FormScreenHolder {
    /** Returns the FormScreen composable. */
    val formScreenLambda: @Composable () -> Unit =
        @Composable { FormScreen() }
}
