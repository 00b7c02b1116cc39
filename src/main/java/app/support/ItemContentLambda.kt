/*
 * Draws one invitation row per lazy list index, and skips the row when the composer reports
 * nothing relevant has changed.
 */
package app.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.videoconference.InvitationItem
import app.invitations.InvitationItemView

internal class ItemContentLambda(
    private val invitations: List<InvitationItem>,
) : Function4<LazyItemScope, Int, Composer, Int, Any> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int): Any {
        // Any bits the caller left unset are filled in by asking the composer: scope gives 4 if it
        // changed, else 2, and index gives 32 or 16. For example, changed 128 with both unchanged
        // gives 128|2|16 = 146, which passes the skip test below. Changed 0 gives 18, which never
        // skips.
        var bits = changed
        if ((changed and 6) == 0) {
            bits = bits or if (composer.changed(scope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            bits = bits or if (composer.changed(index)) 32 else 16
        }
        if ((bits and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        val item = invitations[index]
        composer.startReplaceGroup(840692780)
        // Each row shows the invitation at this index, so the index must be valid for the captured
        // list.
        InvitationItemView(item, true, null, null, composer, 3120, 4)
        composer.endReplaceGroup()
        return Unit
    }
}
