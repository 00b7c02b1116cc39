/*
 * Shows a row of small user avatars from a flow, with an optional "+N" badge and a shimmering
 * placeholder row until the flow first emits. AvatarList collects the flow into Compose state that
 * starts at null, and that null alone marks the loading state: it turns on the shimmer and the
 * placeholder boxes. CountBadge draws the overflow number.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import fr.syvator.app.domain.entities.IAggregatedLightUser
import app.ui.avatar.Avatar
import app.ui.avatar.AvatarSize
import kotlinx.coroutines.flow.Flow

object AvatarListSection {
    @Composable
    fun AvatarList(
        list: Flow<List<IAggregatedLightUser>>,
        visibleCount: Int,
        extraCount: Int,
        shimmer: Shimmer?,
    ) {
        // Null means nothing has been emitted yet; an emitted empty list counts as loaded and
        // shows neither avatars nor placeholders.
        val items by list.collectAsState(initial = null)
        val showAvatars by remember(items) { derivedStateOf { items != null } }

        // The shimmer is attached only while loading and only when a Shimmer was given; with a
        // null shimmer the placeholders stay static.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (items == null && shimmer != null) Modifier.shimmer(shimmer)
                    else Modifier
                ),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Takes all free width, so the badge and avatars sit at the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // Depends only on extraCount, so the badge also shows while loading; zero or a
            // negative count hides it.
            if (extraCount > 0) {
                CountBadge(extraCount)
            }

            if (showAvatars) {
                // Every emitted item is drawn; visibleCount only sizes the placeholder row.
                items?.forEach {
                    Avatar(
                        initials = it.initials,
                        avatarUrl = it.avatarUrl,
                        status = null,
                        size = AvatarSize.SMALL
                    )
                }
            } else {
                // One placeholder per visible avatar, plus one for the count badge
                val totalPlaceholders = visibleCount + if (extraCount > 0) 1 else 0
                // Example: visibleCount 3 and extraCount 2 give 3 + 1 = 4 boxes.
                repeat(totalPlaceholders) {
                    // The clip rounds the corners, so the rectangle background still looks
                    // rounded; 16 dp matches the badge height.
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                color = MaterialTheme.colorScheme.primary,
                                shape = RectangleShape
                            )
                    )
                }
            }
        }
    }

    @Composable
    fun CountBadge(count: Int) {
        // Padding comes after background, so the 2 dp lies inside the coloured pill around the
        // text.
        Box(
            modifier = Modifier
                .height(16.dp)
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 2.dp),
            contentAlignment = Alignment.Center
        ) {
            // Uses the colour Material pairs with primary, so the text stays readable on the badge
            // fill.
            CompositionLocalProvider(
                LocalContentColor provides contentColorFor(MaterialTheme.colorScheme.primary)
            ) {
                // Example: count 12 shows "+12" on one line at 10 sp.
                Text(
                    text = "+$count",
                    maxLines = 1,
                    style = LocalTextStyle.current.copy(
                        fontSize = 10.sp,
                        lineHeightStyle = LineHeightStyle.Default
                    )
                )
            }
        }
    }
}
