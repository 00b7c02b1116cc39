/*
 * Acts as one Function1 for four callbacks: adding the archive form's button row, filling a lazy
 * list, dialling a tapped phone link, and storing an identifier. The argument, first and second
 * are cast according to kind, so a mismatched type throws.
 */
package app.exchange

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import app.forms2.RegisterPrescriberViewModel
import ui.layout.EventSink
import app.share.TeamListContent
import app.ui.form2.DualButtonField
import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import timber.log.Timber

// One callback class; [kind] selects which action runs and how first/second are read.
internal class ExchangeActionLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val builder = value as GroupBuilder
                // Kind 0 adds a DualButtonField labelled cancel and confirm, using first as its
                // ReloadReference and second as its FormSubmitAction.
                builder.unaryPlus(
                    DualButtonField(
                        "exchange-archiving-details-form-buttons",
                        StringResource(R.string.cancel),
                        StringResource(R.string.confirm),
                        { ButtonFormDefaults() }, first as ReloadReference, second as FormSubmitAction
                    )
                )
            }
            1 -> {
                val scope = value as LazyListScope
                val item = first as List<String>
                val content = TeamListContent(second as kotlin.jvm.functions.Function1<String, Unit>, item)
                // Creates one lazy item per string, and each index is passed to TeamListContent,
                // which also holds second as its String callback.
                scope.items(item.size) { index -> content(this, index) }
            }
            2 -> {
                val offset = value as Int
                // Takes the first phoneLink annotation covering the tapped offset, so a tap
                // outside any link finds none and does nothing.
                val i = (first as AnnotatedString).getStringAnnotations("phoneLink", offset, offset).firstOrNull()
                if (i != null) {
                    val number: String? = i.item
                    if (number != null) {
                        // A parse failure is logged and sends no dial intent.
                        val uri = try { Uri.parse("tel:$number") } catch (e: Exception) { Timber.a.k(e); null }
                        if (uri != null) (second as EventSink).send(Intent(Intent.ACTION_DIAL, uri))
                    }
                }
            }
            else -> {
                // Any other kind stores the new identifier in the shared state before the view
                // model is told.
                val identifier = value as String
                (second as MutableState<String>).value = identifier
                (first as RegisterPrescriberViewModel).onIdentifierChanged(identifier)
            }
        }
    }
}
