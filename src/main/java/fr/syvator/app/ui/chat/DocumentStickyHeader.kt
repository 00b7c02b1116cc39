package fr.syvator.app.ui.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import app.chat.ChatActionHandler
import app.lambdas.ComposableLambdas

import androidx.compose.foundation.layout.RowKt

import androidx.compose.runtime.Updater

import fr.syvator.app.R
import fr.syvator.app.domain.entities.Config

import androidx.compose.ui.graphics.RectangleShapeKt

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.TextKt

class DocumentStickyHeader(
    val composeView: ComposeView,
    val fragment: ChatMessageObservationExtraFragment,
    val document: Config.Document?,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        stickyHeader: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        // When the flags report unchanged input and the composer allows skipping, the whole group
        // is skipped and the previous row stays as it was.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val rowModifier = androidx.compose.foundation.layout.PaddingKt.padding(
                androidx.compose.foundation.background(
                    androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f),
                    (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).r,
                    androidx.compose.ui.graphics.RectangleShape
                ),
                12
            )
            val verticalAlignment = androidx.compose.ui.Alignment.Companion.CenterVertically
            val measurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, verticalAlignment, composer, 54)

            // Row node emitted directly through the composer
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.materializeModifier(rowModifier, composer)
            val factory = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            if (composer.applier !is Applier<*>) {
                androidx.compose.runtime.invalidApplier()
            }
            // The row layout node is created on first composition and reused on recomposition.
            // Every path through here must reach the endNode call at the bottom.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
            Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // The composite key hash is written on insert, or when the remembered hash differs
            // from the current one. Otherwise the write is skipped.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materializedModifier)

            // The title is read from the view's context on every recomposition that is not
            // skipped.
            val title = composeView.context.getString(R.string.chat_message_observation_extra_document_type)
            TextKt.Text(
                title,
                modifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                androidx.compose.ui.text.TextStyle.a(
                    (composer.consume(TypographyKt.LocalTypography) as Typography).g,
                    0L,
                    androidx.compose.ui.unit.sp(18),
                    null,
                    null,
                    null,
                    0L,
                    0,
                    0L,
                    null,
                    null,
                    0,
                    16777213
                ),
                composer,
                48,
                0,
                65532
            )

            // The click lambda is remembered. It is rebuilt only when the fragment instance or the
            // document changes, so the button receives the same instance otherwise.
            composer.startReplaceGroup(-1110316476)
            val invalid = composer.changedInstance(fragment) or composer.changed(document)
            var onClick = composer.rememberedValue()
            // Composer.Empty marks a slot that has never been filled. This is the case on the
            // first composition.
            if (invalid || onClick === Composer.Empty) {
                onClick = ChatActionHandler(0, fragment, document)
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val action = onClick as () -> Unit
            composer.endReplaceGroup()

            androidx.compose.material3.Button(
                action,
                modifier,
                document != null,
                null,
                null,
                null,
                null,
                null,
                ComposableLambdas.documentButtonContent,
                composer,
                805306416,
                504
            )
            // This closes the node opened by startReusableNode.
            composer.endNode()
        }
    }
}
