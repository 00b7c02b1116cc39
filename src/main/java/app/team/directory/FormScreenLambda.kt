package app.team.directory

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FormScreen

object FormScreenLambda {
    @Composable
    operator fun invoke() {
        // Only the modifier, the content padding (the navigation bars' insets) and
        // hideKeyboardOnDrag are supplied; the other slots keep their defaults.
        val modifier = androidx.compose.ui.Modifier.imePadding()
        FormScreen(
            modifier,
            contentPadding = WindowInsets.navigationBars.asPaddingValues(),
            hideKeyboardOnDrag = false,
        )
    }
}
