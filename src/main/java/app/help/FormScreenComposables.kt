package app.help

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import image.decode.p2_2
import io.github.brarotro.kotoseform.compose.FormScreen

/**
 * Kept as one stored lambda so every caller hands the same instance to composition.
 */
internal object FormScreenComposables {
    val formScreenLambda: @Composable () -> Unit = {
        FormScreen(
            modifier = p2_2.r(Modifier.fillMaxSize()),
            horizontalAlignment = Alignment.CenterHorizontally,
        )
    }
}
