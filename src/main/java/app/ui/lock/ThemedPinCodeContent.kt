/*
 * Makes the theme's onSurface colour the default content colour, then passes the same arguments
 * unchanged to PinCodeModalContent.
 */
package app.ui.lock

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ThemedPinCodeContent(
    viewModel: PinCodeModalBottomSheetFragment,
    uiState: PinCodeModalState,
    onEvent: (PinCodeModalEvent) -> Unit,
) {
    // Text and icons below that set no colour of their own use this one.
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colorScheme.onSurface,
    ) {
        PinCodeModalContent(
            viewModel = viewModel,
            uiState = uiState,
            onEvent = onEvent,
        )
    }
}
