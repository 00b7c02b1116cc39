/*
 * Draws a shimmering loading placeholder inside the form library's default padding: one tall
 * rounded block, then twenty short bars of alternating width and color, spaced 16 dp apart.
 */
package app.ui.patient

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.form.pager.disabledColor
import com.valentinilk.shimmer.shimmer
import io.github.brarotro.kotoseform.compose.LocalKotosePaddings

@Composable
fun LoadingShimmer(
    list: List<Color> = listOf(
        Color(MaterialTheme.colorScheme.disabledColor().value).copy(alpha = 0.3f),
        MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
    ),
) {
    Column(
        modifier = Modifier
            .shimmer()
            .padding(LocalKotosePaddings.current.defaultPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The 104 dp top block uses surfaceVariant rather than the list colors.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(104.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(color = MaterialTheme.colorScheme.surfaceVariant)
        )
        repeat(20) {
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .fillMaxWidth(if (it % 2 == 0) 0.3f else 0.6f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = list.let { list -> list[it % list.size] })
            )
        }
    }
}
