/*
 * Maps health-check states read from JSON to display values. Each state gets a theme-dependent
 * color and a string resource id. The class annotation names the entry unknown as the fallback.
 */
package fr.syvator.app.domain.entities

import androidx.compose.ui.graphics.Color

import com.squareup.moshi.Json

import fr.syvator.app.R
import fr.syvator.app.annotation.FallbackEnum

/**
 * Health-check status representation.
 */
@FallbackEnum(name = "unknown")
enum class HealthCheckStatus {
    @Json(name = "degraded") DEGRADED,
    @Json(name = "down") DOWN,
    @Json(name = "maintenance") MAINTENANCE,
    @Json(name = "unknown") UNKNOWN,
    @Json(name = "up") UP;

    /**
     * Picks from two exhaustive when blocks, one per theme, so a new entry does not compile until
     * it has a color in both.
     */
    fun color(isDarkTheme: Boolean): Color =
        if (isDarkTheme) {
            when (this) {
                DEGRADED -> Color(0xFFE65100)
                DOWN -> Color(0xFFE53935)
                MAINTENANCE -> Color(0xFF0288D1)
                UNKNOWN -> Color(0xFF757575)
                UP -> Color(0xFF558B2F)
            }
        } else {
            when (this) {
                DEGRADED -> Color(0xFFFFCC80)
                DOWN -> Color(0xFFFFCDD2)
                MAINTENANCE -> Color(0xFF90CAF9)
                UNKNOWN -> Color(0xFFE0E0E0)
                UP -> Color(0xFFC8E6C9)
            }
        }

    /**
     * Returns an Android string resource id rather than text, so callers resolve it through
     * Android resources before display.
     */
    fun getStrRes(): Int =
        when (this) {
            DEGRADED -> R.string.health_check_status_degraded
            DOWN -> R.string.health_check_status_down
            MAINTENANCE -> R.string.health_check_status_maintenance
            UNKNOWN -> R.string.health_check_status_unknown
            UP -> R.string.health_check_status_up
        }
}
