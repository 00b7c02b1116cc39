package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import app.chat.ChatItemContent
import app.ui.search.IndexedLookupFunction
import app.chat.ListItemMapper
import app.chat.NullResultLambda2
import app.chat.NullReturnLambda
import app.chat.PollValueLambda
import app.ui.search.SortItemContent
import fr.syvator.app.ui.chat.ChatInputCallbacks
import fr.syvator.app.ui.chat.FilePickRequestUriReference

class LazyRowContent(
	val firstRowItems: kotlinx.collections.immutable.ImmutableList,
	val secondRowItems: kotlinx.collections.immutable.ImmutableList,
	val itemCallbacks: ChatInputCallbacks,
) : Function1<LazyListScope, Unit> {
	/**
	 * Adds the first row, then the second; this order fixes their position in the list.
	 */
	override fun invoke(p1: LazyListScope) {
		val filePickUri = FilePickRequestUriReference
		val fileRowItems = firstRowItems
		// Keys come from ListItemMapper only when the reference is set; a null key falls back to
		// each item's position.
		p1.items(fileRowItems.size,
			if (filePickUri != null) ListItemMapper(0, filePickUri, fileRowItems) else null,
			PollValueLambda(0, NullResultLambda2, fileRowItems),
			androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, true,
				ChatItemContent(fileRowItems, itemCallbacks)))
		val secondFileRowItems = secondRowItems
		// No key is given here, so these items are identified by position.
		p1.items(secondFileRowItems.size, null,
			IndexedLookupFunction(1, NullReturnLambda.FIRST, secondFileRowItems),
			androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, true,
				SortItemContent(1, itemCallbacks, secondFileRowItems)))
	}
}
