/*
 * Sorts chat-select kinds in ascending order of their order value, leaving the comparison to
 * compareValues.
 */
package app.share

import fr.syvator.app.ui.share.ShareChatSelectViewModel
import java.util.Comparator

class ShareTargetComparator<T> : Comparator<ShareChatSelectViewModel.State.ShareChatSelectKind> {

    override fun compare(
        o1: ShareChatSelectViewModel.State.ShareChatSelectKind,
        o2: ShareChatSelectViewModel.State.ShareChatSelectKind,
    ): Int = compareValues(
        o1.order,
        o2.order,
    )
}
