/*
 * Draws a rounded, bordered, clickable tile that stacks an icon, or a spinner while loading, above
 * up to two centred labels. clickableLabeledPainterRes wraps a drawable id in PainterRes and
 * forwards to clickableLabeledPainter with theme-based defaults. A single colour, chosen from
 * enabled and loading, tints the border, the icon and both labels. Padding comes from
 * LocalExtraColors.
 */
@file:JvmName("PainterButtonKt")

package app.form.pager

import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.utils.PainterRes

@Composable
fun clickableLabeledPainter(
    modifier: Modifier,
    res: PainterRes,
    topLabel: String?,
    bottomLabel: String?,
    color: Color,
    disabledColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f),
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
) {
    // Loading keeps the full colour even when enabled is false. For example, enabled=false with
    // loading=true draws in color, while enabled=false with loading=false draws in disabledColor.
    val switchableColor = if (enabled || loading)
        color
    else
        disabledColor

    val style = MaterialTheme.typography

    // Two labels get titleSmall over bodyLarge; exactly one label uses bodyLarge.
    val (topTextStyle, bottomTextStyle) = if (topLabel != null && bottomLabel != null) {
        style.titleSmall.copy(color = switchableColor) to style.bodyLarge.copy(color = switchableColor)
    } else if (topLabel == null && bottomLabel == null) {
        if (topLabel != null && bottomLabel != null) {
            style.labelLarge.copy(color = switchableColor) to style.bodySmall.copy(color = switchableColor)
        } else {
            style.bodySmall.copy(color = switchableColor) to style.bodySmall.copy(color = switchableColor)
        }
    } else {
        style.bodyLarge.copy(color = switchableColor) to style.bodyLarge.copy(color = switchableColor)
    }

    // Clip comes before border and clickable so the ripple is bounded by the rounded shape.
    // Padding is applied after clickable, so the padded area is part of the touch target.
    val buttonModifier = modifier
        .clip(RoundedCornerShape(4.dp))
        .border(1.dp, switchableColor, RoundedCornerShape(4.dp))
        .clickable(enabled = enabled, onClick = onClick)
        .padding(LocalExtraColors.current.smallPadding)

    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center
    ) {
        Column {
            // The progress indicator takes the place of the icon while loading
            if (loading) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The spinner is 48dp plus 2dp padding on each side, so it takes 52dp of
                    // height, slightly more than the 48dp icon it replaces.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(2.dp)
                            .size(48.dp)
                    )
                }
            } else {
                // When no painter is produced, the icon row is left out and only the labels are
                // shown.
                res.getPainterComposable()?.also { painter ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = switchableColor
                        )
                    }
                }
            }
            // Labels are drawn only when non-null, each with the style picked above for its slot.
            topLabel?.also { label ->
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = topTextStyle
                )
            }
            bottomLabel?.also { label ->
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = bottomTextStyle
                )
            }
        }
    }
}

/**
 * Defaults suit the common case: enabled, not loading, tinted with the theme's primary colour.
 * Because res is nullable, a tile can be built from labels alone.
 */
@Composable
fun clickableLabeledPainterRes(
    modifier: Modifier = Modifier,
    @DrawableRes res: Int?,
    topLabel: String?,
    bottomLabel: String?,
    color: Color = MaterialTheme.colorScheme.primary,
    disabledColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f),
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    clickableLabeledPainter(
        modifier = modifier,
        res = PainterRes(res),
        topLabel = topLabel,
        bottomLabel = bottomLabel,
        color = color,
        disabledColor = disabledColor,
        onClick = onClick,
        enabled = enabled,
        loading = loading
    )
}
