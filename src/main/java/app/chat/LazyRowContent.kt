package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import app.chat.ChatItemContent
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.ui.chat.ChatViewModel
import app.chat.NullResultLambda2
import app.chat.NullReturnLambda
import app.chat.PollValueLambda
import fr.syvator.app.ui.chat.ChatInputCallbacks
import fr.syvator.app.ui.chat.fileToUploadUri

class LazyRowContent(
	val firstRowItems: kotlinx.collections.immutable.ImmutableList<ChatViewModel.FileToUpload>,
	val secondRowItems: kotlinx.collections.immutable.ImmutableList<IMessage.ExtraData>,
	val itemCallbacks: ChatInputCallbacks,
) : Function1<LazyListScope, Unit> {
	/**
	 * Adds the first row, then the second; this order fixes their position in the list.
	 */
	override fun invoke(p1: LazyListScope) {
		val filePickUri = fileToUploadUri
		val fileRowItems = firstRowItems
		// Files are keyed by their uri, so a chip keeps its state when an earlier file is removed;
		// a null key would fall back to each item's position.
		p1.items(fileRowItems.size,
			if (filePickUri != null) { index: Int -> filePickUri.get(fileRowItems[index]) } else null,
			PollValueLambda(0, NullResultLambda2, fileRowItems),
			{ index -> val file = fileRowItems[index]
				AttachmentPreview(file, { itemCallbacks.openAttachment(file) }, { itemCallbacks.removeAttachment(file) }) })
		val secondFileRowItems = secondRowItems
		// No key is given here, so these items are identified by position.
		p1.items(secondFileRowItems.size, null,
			PollValueLambda(0, NullReturnLambda.FIRST, secondFileRowItems),
			{ index -> val extra = secondFileRowItems[index]
				ExtraDataPreview(extra, ExtraDataCallback(itemCallbacks, extra)) })
	}
}
