package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import app.theme.AppThemeColors
import app.theme.AppThemeColorsProvider

/** The app theme's palette ([AppThemeColorsProvider.local]) under the name PollVotesProvider imports. */
val LocalAppThemeColors: ProvidableCompositionLocal<AppThemeColors>
    get() = AppThemeColorsProvider.local
