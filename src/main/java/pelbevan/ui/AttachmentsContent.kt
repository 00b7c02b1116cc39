/*
 * Returns a composable body that takes padding from its caller and fills the whole space with a
 * lazy list of attachment rows for the given state.
 */
package pelbevan.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.util.plusPadding
import fr.syvator.app.domain.entities.BaseAttachment

internal fun AttachmentsContent(
	state: PelbeVanState,
	onAttachmentClick: (BaseAttachment) -> Unit,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
	LazyColumn(
		modifier = Modifier
			.fillMaxSize(),
		contentPadding = plusPadding(paddingValues, LocalLayoutDirection.current, 16.dp, 0.dp),
	) {
		// The click callback is handed on unchanged, so this list adds no click handling of its
		// own.
		attachmentItems(state, onAttachmentClick)
	}
}
