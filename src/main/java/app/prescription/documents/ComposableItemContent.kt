/*
 * Renders a lazy-list item as a ClickButton whose click action is a SelectDefaultAction wrapping
 * the given content callback.
 */
package app.prescription.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.forms.ClickButton
import app.repository.CertificationRepository
import app.ui.callbacks.SelectDefaultAction

class ComposableItemContent(val content: (CertificationRepository) -> Unit) {

    @Composable
    fun Item(scope: LazyItemScope) {
        // Keyed on content, so the action object survives recompositions and is rebuilt only when
        // a different callback is passed.
        val onClick = remember(content) { SelectDefaultAction(1, content) }
        ClickButton(null, onClick)
    }
}
