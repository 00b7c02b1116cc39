/*
 * Lays out the chat details for one chan as a full-size lazy column, with the theme's default
 * padding and 8 dp between items.
 */
package app.ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalExtraColors
import fr.syvator.app.domain.entities.FullChan

class ChatDetailsSectionContent(
        val chan: FullChan,
        val callbacks: ChatDetailsCallbacks,
        val state: ChanDetailsUiState,
        val onClick: () -> Unit,
        val enabled: Boolean,
    ) {
        @Composable
        operator fun invoke()
        {
            // Padding is read from a composition local, so it follows whichever LocalExtraColors
            // value is provided above this composable.
            val padding = LocalExtraColors.current.defaultPadding

            // The content is remembered and keyed on all five inputs. ChatDetailsLazyContent is
            // rebuilt only when one of them changes by equals, and is otherwise reused across
            // recompositions.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(padding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = remember(chan, callbacks, state, onClick, enabled) { ChatDetailsLazyContent(chan, callbacks, state, onClick, enabled) }
            )
        }

    }
