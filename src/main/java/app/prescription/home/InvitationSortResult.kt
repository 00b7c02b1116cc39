package app.prescription.home

import fr.syvator.app.domain.entities.search.InvitationSearchListSortType
import fr.syvator.app.ui.invitations.InvitationViewModel

/** The invitations list's sort screen result (FilterLambda's last kind): search again in that order. */
internal fun InvitationViewModel.updateSortType(sortType: InvitationSearchListSortType) = search(sortType = sortType)
