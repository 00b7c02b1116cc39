package app.search

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Updater
import fr.syvator.app.R
import app.chan.form.ComposeStrings
import androidx.compose.material3.IconKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.TextKt

@OptIn(InternalComposeApi::class)
object PaginationComposables {
    @JvmField
    val LoadingItemContent: ComposableLambda = composableLambdaInstance(
        -566064752,
        false,
        { _: androidx.compose.foundation.lazy.LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                LoadingIndicators.LoadingIndicator(0.0f, composer, 0)
            }
        }
    )

    /**
     * Label text followed by an arrow that depends on layout direction, both emitted into one
     * layout node.
     */
    @JvmField
    val LoadNextPageButton: ComposableLambda = composableLambdaInstance(
        -332732897,
        false,
        { _: androidx.compose.foundation.layout.RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val alignment = androidx.compose.ui.Alignment.Companion.CenterVertically
                val modifier = Modifier
                val measurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, alignment, composer, 48)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = androidx.compose.ui.materializeModifier(modifier, composer)
                val factory = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                if (composer.applier !is Applier<*>) {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
                Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materialized)
                // The text is emitted before the icon, so the label always precedes the arrow in
                // the node.
                TextKt.Text(
                    ComposeStrings.stringResource(composer, R.string.search_list_load_next_page_label),
                    null, 0L, 0L, null, null, null, 0L, androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0,
                    (composer.consume(TypographyKt.LocalTypography) as Typography).m,
                    composer, 0, 0, 65022
                )
                // The arrow follows the layout direction
                val ordinal = composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.l_3).ordinal
                // Ordinal 0 picks ArrowRight and 1 picks ArrowLeft. Any other ordinal throws, so a
                // new direction value needs its own branch.
                var icon: androidx.compose.ui.graphics.vector.ImageVector?
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    icon = androidx.compose.material.icons.automirrored.filled.ArrowLeftKt.a
                    // Built on first use and stored in androidx.compose.material.icons.automirrored.filled.ArrowLeftKt.a. Later compositions reuse that
                    // vector instead of rebuilding the path.
                    if (icon == null) {
                        val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(
                            "AutoMirrored.Filled.ArrowLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96
                        )
                        val fillType = androidx.compose.ui.graphics.vector.DefaultFillType
                        val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)
                        val pathNodes = ArrayList<androidx.compose.ui.graphics.vector.PathNode>(32)
                        pathNodes.add(androidx.compose.ui.graphics.vector.PathNode.MoveTo(14.0f, 7.0f))
                        pathNodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(-5.0f, 5.0f))
                        pathNodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(5.0f, 5.0f))
                        pathNodes.add(androidx.compose.ui.graphics.vector.PathNode.VerticalTo(7.0f))
                        pathNodes.add(androidx.compose.ui.graphics.vector.PathNode.Close)
                        androidx.compose.ui.graphics.vector.ImageVector.Builder.a(builder, pathNodes, fill, 1.0f, 2, 1.0f)
                        icon = builder.b()
                        androidx.compose.material.icons.automirrored.filled.ArrowLeftKt.a = icon
                    }
                } else {
                    icon = androidx.compose.material.icons.automirrored.filled.ArrowRightKt.a
                    // Same first-use caching as above, stored in androidx.compose.material.icons.automirrored.filled.ArrowRightKt.a.
                    if (icon == null) {
                        val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(
                            "AutoMirrored.Filled.ArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96
                        )
                        val fillType = androidx.compose.ui.graphics.vector.DefaultFillType
                        val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)
                        val pathNodes = ArrayList<androidx.compose.ui.graphics.vector.PathNode>(32)
                        pathNodes.add(androidx.compose.ui.graphics.vector.PathNode.MoveTo(10.0f, 17.0f))
                        pathNodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(5.0f, -5.0f))
                        pathNodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(-5.0f, -5.0f))
                        pathNodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo(10.0f))
                        pathNodes.add(androidx.compose.ui.graphics.vector.PathNode.Close)
                        androidx.compose.ui.graphics.vector.ImageVector.Builder.a(builder, pathNodes, fill, 1.0f, 2, 1.0f)
                        icon = builder.b()
                        androidx.compose.material.icons.automirrored.filled.ArrowRightKt.a = icon
                    }
                }
                IconKt.Icon(icon, null, null, 0L, composer, 48, 12)
                composer.endNode()
            }
        }
    )

    @JvmField
    val LoadNextPageButtonPreview: ComposableLambda = composableLambdaInstance(
        -1168246717,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The preview draws only an icon, not the label or the layout node.
                IconKt.Icon(androidx.compose.material.icons.Icons.Filled.Clear(), null, null, 0L, composer, 48, 12)
            }
        }
    )
}
