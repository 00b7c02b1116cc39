package fr.syvator.app.ui.media.documents

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import app.documents.DocumentTypeSaver
import java.util.EnumSet

/**
 * What can be done with a shown document. A screen gets the set it offers as a Serializable intent
 * extra, and None stands for no pending action.
 */
enum class DocumentAction {
    None,
    Open,
    View,
    Share,
    OpenInNew,
    Download,
    Save;

    companion object {
        /** Every action but None; a fresh set on each read, so callers may change it. */
        val allActions: EnumSet<DocumentAction>
            get() = EnumSet.complementOf(EnumSet.of(None))

        /** The actions a document offers when its caller names none. */
        val defaultActions: EnumSet<DocumentAction>
            get() = EnumSet.of(Share, OpenInNew, Download)

        /** The set stored in [intent] under [name]; empty when the extra is missing or not a set of actions. */
        fun fromIntent(intent: Intent, name: String): EnumSet<DocumentAction> {
            val stored = intent.getSerializableExtra(name) as? Collection<*>
            val result = EnumSet.noneOf(DocumentAction::class.java)
            stored?.forEach { if (it is DocumentAction) result.add(it) }
            return result
        }

        /** Saves a pending action by its name ([DocumentTypeSaver]) and restores it with valueOf. */
        val saver: Saver<MutableState<DocumentAction>, String> = Saver(
            save = { state -> DocumentTypeSaver(this, state.value) },
            restore = { name -> mutableStateOf(valueOf(name)) },
        )
    }
}
