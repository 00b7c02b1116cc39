package fr.syvator.app.ui.chat.search

import fr.syvator.app.domain.entities.search.SearchMessageType
import app.chan.form.resolveString
import app.search.SearchFilterButton

/** Title slot of the search list: shows the selected message type as a clickable filter. */
class SearchListTitleContent(
    private val messageType: SearchMessageType,
    private val fragment: ChatSearchMessageFragment,
) : (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: androidx.compose.foundation.layout.RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // The body is skipped only when bit 0x10 of changed is set, bit 0x01 is clear and
        // composer.v() agrees. For example 0x10 can skip, but 0x11 always runs.
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            val messageType = this.messageType
            val title = resolveString(composer, messageType.resStr)
            val icon: androidx.compose.ui.graphics.vector.ImageVector = v0.f_2.a()
            composer.K(-2012799077)
            val fragment = this.fragment
            // The click handler is only re-created when the captured values change
            val invalid = composer.k(fragment) or composer.J(messageType)
            var remembered = composer.f()
            if (invalid || remembered === androidx.compose.runtime.Composer.Companion.Empty) {
                // The handler captures the local copies, so a click reports the type this slot was
                // built with.
                remembered = { fragment.onMessageTypeClicked(messageType) }
                composer.D(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.C()
            SearchFilterButton(title, icon, true, null, false, onClick, composer, 384, 24)
        }
    }
}
