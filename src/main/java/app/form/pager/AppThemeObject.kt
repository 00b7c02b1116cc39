package app.form.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The theme's values read by name (ContactScreenKt's `AppTheme.paddings`), beside the AppTheme
 * composable: [paddings] is the Paddings2 that AppTheme provides through LocalExtraColors;
 * [LocalAppColorScheme] the app's colours that it provides (JumpToBottomOverlay's
 * `AppTheme.LocalAppColorScheme`).
 */
object AppTheme {
    val LocalAppColorScheme get() = app.form.pager.LocalAppColorScheme

    val paddings: Paddings2
        @Composable
        @ReadOnlyComposable
        get() = LocalExtraColors.current
}
