package app.invitations

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FormScreen

/** One stored lambda showing the provided form, so every caller shares the same instance. */
object FormScreenCache {
    val formContent: @Composable () -> Unit = { FormScreen() }
}
