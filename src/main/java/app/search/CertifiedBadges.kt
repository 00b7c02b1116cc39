/*
 * Draws caller-supplied content in a horizontal row and, only for certified items, appends a small
 * vector icon after it. The icon's ImageVector is built lazily on the first certified composition
 * and stored in FormValidatorHolder.validator. Later compositions of any badge then reuse that one
 * instance instead of rebuilding the path. The icon is sized by iconSize and coloured by tint,
 * which defaults to the ambient content colour.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chan.form.ComposeUtils.getString
import fr.syvator.app.R
import holders.FormValidatorHolder

/**
 * Holds no state of its own; the only shared state is the cached vector in FormValidatorHolder.
 */
object CertifiedBadges {
    /**
     * Shows [content] in a row, followed by a certification icon if [certified] is true.
     *
     * @param modifier Row modifier
     * @param certified Whether this content represents a certified item
     * @param iconSize Size of the certification icon
     * @param tint Tint of the certification icon
     * @param content The content shown before the icon
     */
    @Composable
    fun CertifiedBadge(
        modifier: Modifier = Modifier,
        certified: Boolean,
        iconSize: Dp = 16.dp,
        tint: Color = LocalContentColor.current,
        content: @Composable () -> Unit,
    ) {
        // Because content() emits straight into this Row, every child it emits, not just the icon,
        // is separated by the 2 dp spacing and centred vertically.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
            // When certified is false nothing else is composed, so the vector is never built and
            // the holder is left untouched.
            if (certified) {
                // Built once and cached in the holder
                val certifiedIcon = FormValidatorHolder.validator ?: ImageVector.Builder(
                    name = "Certification",
                    defaultWidth = 32f.dp,
                    defaultHeight = 32f.dp,
                    viewportWidth = 32f,
                    viewportHeight = 32f
                ).apply {
                    // The black fill is only a base colour: Icon applies tint as a colour filter,
                    // so the drawn colour comes from tint unless tint is Color.Unspecified.
                    path(fill = SolidColor(Color(0xFF000000))) {
                        // Coordinates are in the 32 by 32 viewport. The outer outline starts at
                        // absolute (29.667, 16), and every following segment is relative to the
                        // previous end point, so changing one segment shifts all later ones.
                        moveTo(29.667f, 16f)
                        curveToRelative(-0.026f, -0.94f, -0.313f, -1.855f, -0.829f, -2.641f)
                        curveToRelative(-0.515f, -0.785f, -1.239f, -1.414f, -2.092f, -1.812f)
                        curveToRelative(0.324f, -0.883f, 0.393f, -1.839f, 0.204f, -2.759f)
                        curveToRelative(-0.191f, -0.922f, -0.636f, -1.772f, -1.283f, -2.454f)
                        curveToRelative(-0.684f, -0.647f, -1.532f, -1.091f, -2.454f, -1.283f)
                        curveToRelative(-0.921f, -0.189f, -1.876f, -0.121f, -2.759f, 0.204f)
                        curveToRelative(-0.397f, -0.854f, -1.024f, -1.58f, -1.811f, -2.095f)
                        // reflectiveCurveToRelative uses the mirror of the previous curve's second
                        // control point as its first, so it depends on the curveToRelative just
                        // before it.
                        reflectiveCurveToRelative(-1.702f, -0.803f, -2.643f, -0.826f)
                        curveToRelative(-0.94f, 0.025f, -1.852f, 0.31f, -2.637f, 0.826f)
                        reflectiveCurveToRelative(-1.409f, 1.242f, -1.804f, 2.095f)
                        curveToRelative(-0.884f, -0.324f, -1.843f, -0.396f, -2.767f, -0.204f)
                        curveToRelative(-0.924f, 0.189f, -1.775f, 0.634f, -2.458f, 1.283f)
                        curveToRelative(-0.647f, 0.684f, -1.089f, 1.535f, -1.277f, 2.455f)
                        curveToRelative(-0.189f, 0.921f, -0.116f, 1.876f, 0.209f, 2.758f)
                        curveToRelative(-0.854f, 0.399f, -1.581f, 1.025f, -2.099f, 1.811f)
                        reflectiveCurveToRelative(-0.807f, 1.702f, -0.835f, 2.643f)
                        curveToRelative(0.029f, 0.941f, 0.317f, 1.856f, 0.835f, 2.643f)
                        curveToRelative(0.518f, 0.785f, 1.245f, 1.414f, 2.099f, 1.811f)
                        curveToRelative(-0.326f, 0.881f, -0.399f, 1.837f, -0.209f, 2.758f)
                        curveToRelative(0.189f, 0.922f, 0.63f, 1.772f, 1.276f, 2.455f)
                        curveToRelative(0.684f, 0.644f, 1.533f, 1.087f, 2.454f, 1.277f)
                        curveToRelative(0.921f, 0.192f, 1.876f, 0.122f, 2.759f, -0.198f)
                        curveToRelative(0.399f, 0.852f, 1.025f, 1.577f, 1.812f, 2.093f)
                        curveToRelative(0.785f, 0.515f, 1.702f, 0.801f, 2.641f, 0.828f)
                        curveToRelative(0.941f, -0.023f, 1.856f, -0.31f, 2.643f, -0.825f)
                        reflectiveCurveToRelative(1.414f, -1.242f, 1.811f, -2.095f)
                        curveToRelative(0.879f, 0.348f, 1.841f, 0.431f, 2.768f, 0.239f)
                        curveToRelative(0.925f, -0.192f, 1.775f, -0.65f, 2.444f, -1.319f)
                        reflectiveCurveToRelative(1.129f, -1.519f, 1.321f, -2.445f)
                        reflectiveCurveToRelative(0.109f, -1.889f, -0.24f, -2.768f)
                        curveToRelative(0.852f, -0.399f, 1.577f, -1.025f, 2.093f, -1.812f)
                        curveToRelative(0.515f, -0.785f, 0.801f, -1.702f, 0.828f, -2.641f)
                        close()
                        // moveTo is absolute, so this second closed subpath starts at (14.054,
                        // 21.6) regardless of where the outline ended, and it is filled with the
                        // same brush.
                        moveTo(14.054f, 21.6f)
                        lineToRelative(-4.988f, -4.986f)
                        lineToRelative(1.881f, -1.894f)
                        lineToRelative(3.014f, 3.014f)
                        lineToRelative(6.4f, -6.973f)
                        lineToRelative(1.959f, 1.812f)
                        close()
                    }
                }.build().also { FormValidatorHolder.validator = it }
                // Drawn at iconSize rather than the 32 dp default size, so with the default 16 dp
                // the viewport is rendered at half scale; the content description comes from a
                // string resource.
                Icon(
                    imageVector = certifiedIcon,
                    contentDescription = getString(R.string.icon_content_description_certified_account),
                    modifier = Modifier.size(iconSize),
                    tint = tint,
                )
            }
        }
    }
}
