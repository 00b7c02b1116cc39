package fr.syvator.app.ui.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import app.chat.ChatActionHandler
import app.lambdas.ComposableLambdas

import image.decode.x1_2

import app.util2.a4_2

import fr.syvator.app.R
import fr.syvator.app.domain.entities.Config

import v1.o2_2

import z0.f3_2
import z0.g3_2
import z0.n1_2
import z0.rk_2
import z0.sk_2
import z0.ti_2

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
            val rowModifier = androidx.compose.foundation.layout.f_2.f(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.g_2.d(modifier, 1.0f),
                    (composer.consume(g3_2.a_5) as f3_2).r,
                    o2_2.a
                ),
                12
            )
            val verticalAlignment = o1.b_2.a_2.k
            val measurePolicy = x1_2.b(c0.c_2.g, verticalAlignment, composer, 54)

            // Row node emitted directly through the composer
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c_2.c(rowModifier, composer)
            val factory = n2.e_2.a_2.b_5
            if (composer.applier !is Applier<*>) {
                va.a_2.c()
            }
            // The row layout node is created on first composition and reused on recomposition.
            // Every path through here must reach the endNode call at the bottom.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            a4_2.a(composer, n2.e_2.a_2.f, measurePolicy)
            a4_2.a(composer, n2.e_2.a_2.e_4, localMap)
            val setCompositeKeyHash = n2.e_2.a_2.g
            // The composite key hash is written on insert, or when the remembered hash differs
            // from the current one. Otherwise the write is skipped.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            a4_2.a(composer, n2.e_2.a_2.d_4, materializedModifier)

            // The title is read from the view's context on every recomposition that is not
            // skipped.
            val title = composeView.context.getString(R.string.chat_message_observation_extra_document_type)
            ti_2.b(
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
                w2.l0_2.a(
                    (composer.consume(sk_2.a_5) as rk_2).g,
                    0L,
                    ak.m0_2.j(18),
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

            n1_2.a(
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
