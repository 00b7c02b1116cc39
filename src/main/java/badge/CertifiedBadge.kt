package badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.search.CertifiedBadges

/**
 * [content] followed by the certification icon in [color] when [certified] (the search lists'
 * CertifiedBadges.CertifiedBadge, its tint given as [color]).
 */
@Composable
fun CertifiedBadge(
    certified: Boolean,
    color: Color,
    content: @Composable () -> Unit,
) {
    CertifiedBadges.CertifiedBadge(certified = certified, tint = color, content = content)
}
