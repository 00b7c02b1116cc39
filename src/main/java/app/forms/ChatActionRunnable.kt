/*
 * Runs one of six no-argument actions, picked by caseIndex, against the stored `$callback` and
 * `$arg0`. Each branch casts those two objects to the types it expects, so the index and the
 * objects must match or the cast throws ClassCastException. Every branch returns Unit except case
 * 1, which returns a field or null.
 */
package app.forms

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler

import chanlist.ChanListEvent

import documents.DocumentRouter

import fr.syvator.app.AccountConfigurationEntry.ChatInputStyle
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment

import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.FocusableField
import io.github.brarotro.kotoseform.Form

import kotlinx.collections.immutable.ImmutableList

import timber.log.Timber

/**
 * No-argument callback covering state forwarding, form focus lookup, document opening,
 * chat input style toggling, uri opening and a chan list's selection.
 */
class ChatActionRunnable(
    val caseIndex: Int,
    val `$callback`: Any?,
    val `$arg0`: Any?,
) : () -> Any? {
    /**
     * Fixes the index at 3 and stores the style as the argument, so invoking it flips bold and
     * passes the new style to the callback.
     */
    constructor(style: ChatInputStyle, callback: (Any?) -> Any?) : this(3, callback, style)

    override fun invoke(): Any? {
        val obj = `$arg0`
        val innerObj = `$callback`

        return when (caseIndex) {
            0 -> {
                (innerObj as (Any?) -> Any?).invoke((obj as MutableState<*>).value)
                Unit
            }
            1 -> {
                // Next enabled and visible focusable field after the given one
                val fields = (innerObj as Form).fields.value as ImmutableList<Any?>
                // indexOf compares with equals and gives -1 when the field is not in the form; the
                // last field has nothing after it, so both cases fall through to null.
                val indexOf = fields.indexOf(obj as Field<*>)
                if (indexOf != -1 && indexOf != fields.lastIndex) {
                    val size = fields.size
                    // Scans forward only, with no wrap-around, and the first enabled, visible
                    // FocusableField wins: for fields [A, B disabled, C] and A given, the result
                    // is C.
                    for (i in indexOf + 1 until size) {
                        val next = fields[i] as Field<*>
                        if (next is FocusableField) {
                            if (next.isEnabled && next.isVisible) {
                                return next
                            }
                        }
                    }
                }
                null
            }
            2 -> {
                val chatFragment = innerObj as ExchangeChatFragment
                val router = chatFragment.documentRouter
                DocumentRouter.openDocument(router, obj as ChatMessage?)
                Unit
            }
            3 -> {
                val updated = obj as ChatInputStyle
                val builder = updated.toBuilder()
                // Only bold is inverted, so a style with bold false is rebuilt with bold true, and
                // the builder carries over its other settings.
                val value = !updated.bold
                builder.setBold(value)
                val result = builder.build()
                (innerObj as (Any?) -> Any?).invoke(result)
                Unit
            }
            4 -> {
                val opener = innerObj as UriHandler
                val url = obj as String
                // A failure to open is logged at debug level and swallowed, so the caller still
                // gets Unit.
                try {
                    opener.openUri(url)
                } catch (e: Exception) {
                    Timber.d(e, "Failed to open uri")
                }
                Unit
            }
            else -> {
                (innerObj as (Any?) -> Any?).invoke(obj as ChanListEvent.Select)
                Unit
            }
        }
    }

}
