package app.invitations

import fr.syvator.app.ui.invitations.ContactSelectionViewModel

/**
 * Sorts by label only. compareValues places a null label before any non-null one.
 */
class InvitationComparator : Comparator<ContactSelectionViewModel.AggregatedContact2> {
	override fun compare(
			o1: ContactSelectionViewModel.AggregatedContact2,
			o2: ContactSelectionViewModel.AggregatedContact2,
	): Int =
			compareValues(o1.label, o2.label)
}
