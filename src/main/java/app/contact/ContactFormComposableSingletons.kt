package app.contact

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FormScreen

object ContactFormComposableSingletons {

    /**
     * One stable lambda instance, reused whenever the form screen is shown.
     */
    val Lambda1: @Composable() () -> Unit = @Composable {
        FormScreen()
    }
}
