package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's own colour roles beyond the Material scheme, read through [LocalAppColors]: on/off
 * chips, message banners, user accents and flat buttons.
 */
@Immutable
class AppColors(
    val enabledContainer: Color = Color(0xFFDDF3E4),
    val onEnabledContainer: Color = Color(0xFF1B5E20),
    val disabledContainer: Color = Color(0xFFE8E8E8),
    val disabledContent: Color = Color(0xFF757575),
    val containerColor: Color = Color(0xFFEEF2FA),
    val contentColor: Color = Color(0xFF1C1B1F),
    val userColor: Color = Color(0xFF2E7D32),
    val buttonBackground: Color = Color(0xFFEEF2FA),
    val buttonContent: Color = Color(0xFF1A56B0),
)
