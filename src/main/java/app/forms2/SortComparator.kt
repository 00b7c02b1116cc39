// LayoutNode and its depth are internal to Compose UI.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.forms2

import androidx.compose.ui.node.LayoutNode
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel

/**
 * Kind 0 orders phone items by their locked flag; any other kind orders Compose layout nodes by
 * depth.
 */
class SortComparator(val kind: Int) : Comparator<Any?> {
	override fun compare(first: Any?, second: Any?): Int {
		when (kind) {
			// Negating locked puts locked items first, because a locked item compares as false and
			// false sorts before true.
			0 -> return compareValues(
				!(first as RegisterEmailPhoneFormViewModel.PhoneItem).locked,
				!(second as RegisterEmailPhoneFormViewModel.PhoneItem).locked
			)

			else -> {
				val node = first as LayoutNode
				val other = second as LayoutNode
				val depthDiff = node.depth.compareTo(other.depth)
				// Shallower nodes come first. At equal depth, hash codes break the tie, so
				// distinct nodes at one depth seldom compare equal.
				return if (depthDiff == 0) node.hashCode().compareTo(other.hashCode()) else depthDiff
			}
		}
	}
}
