/*
 * Runs one of five jobs chosen by kind: kind 0 decodes a drawable with ImageDecoder, kinds 1 to 3
 * forward UI events (a template slug to a callback, a chat message to the document router, a form
 * field's selected item to a launched coroutine), and other kinds pass extra to a callback. In
 * kind 0 the listener built by k0_2.c stores the ImageDecoder in a Ref so it can be closed
 * afterwards.
 */
package app.decode

import android.graphics.ImageDecoder
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.invitations.EntityClickedCoroutine
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.prescription.selectdocuments.TemplateTabViewModel
import app.ui.search.r1_2
import app.ui.form2.i2_2
import app.ui.form2.j2_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import okio.buffer

class ImageLoadTask(

    val kind: Int,
    val input: Any,
    val extra: Any

): Function0<Any?> {

    override fun invoke(): Any? {

        return when(kind) {

            0 -> {

                val e0 = extra as Ref.BooleanRef
                val imageDecoder = Ref.ObjectRef<ImageDecoder>()
                val decoder = input as k0_2
                var source = decoder.a
                val bufferedSource = source.k()

                // Sources starting with either of these headers are rewritten before decoding.
                if (bufferedSource.rangeEquals(0L, r_2.b) || bufferedSource.rangeEquals(0L, r_2.a)) {
                    // A new source is built from q_2 over the original stream, and decoding then
                    // reads only this replacement.
                    val rewritten = q_2(source.k()).buffer()
                    val context = decoder.b.a
                    source = s0_2(rewritten, q0_2(0, context), null)
                }

                try {
                    ImageDecoder.decodeDrawable(
                        decoder.b(source),
                        k0_2.c(imageDecoder, decoder, e0)
                    )
                } finally {
                    // Runs even when decoding throws, closing the decoder the listener captured
                    // and the source.
                    imageDecoder.element?.close()
                    source.close()
                }
            }

            1 -> {

                val url =
                    (extra as TemplateTabViewModel.TemplateItem).template.slug

                (input as (String?) -> Unit).invoke(url)
                Unit
            }

            2 -> {

                val router = (input as ChatFragment).documentRouter
                router.openMessageAttachment(extra as ChatMessage)
                Unit
            }

            3 -> {

                val viewModel = input as PrilaTorViewModel

                val field = viewModel.form
                    ?.getFieldByTag(extra as String) as? i2_2

                // Each link must be present: an i2_2 field for the tag, an r1_2 value, and a
                // j2_2.b_2 in its d; if any is missing nothing is launched.
                if (field != null) {
                    val value = field.value as r1_2?
                    if (value != null) {
                        val item = value.d as j2_2.b_2?
                        if (item != null) {
                            viewModel.viewModelScope.launch(
                                block = EntityClickedCoroutine(viewModel, item, null)
                            )
                        }
                    }
                }
                Unit
            }

            else -> {

                (input as (Any) -> Unit).invoke(extra)
                Unit
            }
        }
    }
}
