/*
 * Shows the patient's entries in a LazyColumn that fills the screen, with 8 dp between items.
 * MineDexLazyColumnContent builds the items from the screen state and the two click callbacks.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.BaseAttachment
import app.ui.search.addPadding
import app.form.pager.LocalPaddings
import app.minedex.MineDexLazyColumnContent
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientState as MineDexScreenState

/**
 * Displays the patient's entries in a lazy column.
 */
class MineDexContentScaffold(
    private val contentPadding: PaddingValues,
    private val listener: MineDexScreenState,
    private val onItemClick: (MineDexAction) -> Unit,
    private val onAttachmentClick: (BaseAttachment) -> Unit,
) {

    @Composable
    fun Content() {
        // addPadding combines the given content padding with the bottom value of LocalPaddings.
        val padding = addPadding(contentPadding, null, LocalPaddings.current.bottom)

        // memo the lazy column content
        val scrollableContent = remember(listener, onItemClick, onAttachmentClick) {
            // The content lambda is rebuilt only when the state or a callback changes, so a
            // recomposition with the same three values reuses it.
            MineDexLazyColumnContent(
                listener,
                onItemClick,
                onAttachmentClick
            )
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = padding,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = scrollableContent
        )
    }
}
