/*
 * Makes the attachments list a navigation destination body. The returned lambda ignores its back
 * stack entry and places the padded list inside a full-size LabelContent.
 */
package pelbevan.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import fr.syvator.app.domain.entities.BaseAttachment

internal fun AttachmentsNavContent(
	state: PelbeVanState,
	onAttachmentClick: (BaseAttachment) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
	LabelContent(
		modifier = Modifier
			.fillMaxSize(),
		content = AttachmentsContent(state, onAttachmentClick)
	)
}
