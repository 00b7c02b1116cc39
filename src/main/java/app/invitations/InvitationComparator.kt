/*
 * Orders aggregated contacts by their label through compareValues, so sorting yields label order.
 */
package app.invitations

import fr.syvator.app.ui.invitations.ContactSelectionViewModel

class InvitationComparator : Comparator<ContactSelectionViewModel.AggregatedContact> {
	override fun compare(
			o1: ContactSelectionViewModel.AggregatedContact,
			o2: ContactSelectionViewModel.AggregatedContact,
	): Int =
			compareValues(o1.label, o2.label)
}
