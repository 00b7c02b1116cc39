/*
 * Shows a form screen with the given content padding plus imePadding, so its content moves above
 * the soft keyboard when it opens.
 */
package app.exchange

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen
import androidx.compose.foundation.layout.imePadding

class ExchangeFormScreen(
    private val paddingValues: PaddingValues,
) {
    @Composable
    operator fun invoke() {
        FormScreen(
            modifier = Modifier.imePadding(),
            contentPadding = paddingValues,
        )
    }
}
