/*
 * Composes one item of a lazy list of Chan entries. From the item scope, index, Composer and
 * change mask it either skips the item, or takes chans[index] and hands it to ChanShareLambda
 * together with a remembered click handler. The handler wraps onChanClick in SlugChangeHandler and
 * is kept in the composer's remembered slot between recompositions.
 */
package app.forms

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.ui.videoconferencing.share.ShareComposables
import fr.syvator.app.ui.videoconferencing.share.SlugChangeHandler
import kotlin.jvm.internal.Lambda

class ChanItemComposable(
	private val onChanClick: (Chan) -> Unit,
	private val chans: List<Chan>
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
		val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
		val index = (p2 as Number).toInt()
		val composer = p3 as androidx.compose.runtime.Composer
		val changed = (p4 as Number).toInt()
		// Skip the item when neither the item scope nor the index changed.
		var dirty = changed
		if ((changed and 6) == 0) {
			dirty = dirty or (if (composer.changed(itemScope)) 4 else 2)
		}
		if ((changed and 0x30) == 0) {
			dirty = dirty or (if (composer.changed(index)) 32 else 16)
		}
		// Skipping needs the value 146 after masking with 0x93. With changed 128 and both inputs
		// unchanged, dirty is 128 | 2 | 16 = 146. With changed 0 it is 18, so the item recomposes.
		if ((dirty and 0x93) == 146 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			val chan = chans[index]
			composer.startReplaceGroup(511863542)
			composer.startReplaceGroup(2094722391)
			val clickChanged = composer.changed(onChanClick)
			var remembered = composer.rememberedValue()
			// The handler is rebuilt only when onChanClick changed or the stored value is
			// androidx.compose.runtime.Composer.Empty. Otherwise the stored instance is reused.
			if (clickChanged || remembered === androidx.compose.runtime.Composer.Empty) {
				remembered = SlugChangeHandler(onChanClick)
				composer.updateRememberedValue(remembered)
			}
			val onClick = remembered as Function2<*, *, *>
			// The inner group closes before ChanShareLambda runs and the outer one closes after
			// it, so starts and ends stay paired; the skip branch opens neither.
			composer.endReplaceGroup()
			ChanShareLambda(chan, onClick, 0, 0).invoke(composer, 0)
			composer.endReplaceGroup()
		}
		return Unit
	}
}
