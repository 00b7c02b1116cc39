/*
 * Gives short names to SearchListResponse filled with invitation, professional folder, patient
 * folder and chan member settings items; the import renames change only how these types are
 * spelled here.
 */
package fr.syvator.app.domain.entities.search

import fr.syvator.app.domain.entities.AccountInvitation as InvitationSearchListItem
import fr.syvator.app.domain.entities.chan.ChanMemberSettingsItem as ChanMemberSettings
import fr.syvator.app.domain.entities.search.SearchListResponse as SlPaginatedSearchResponse

typealias SlInvitationSearchResponse = SlPaginatedSearchResponse<InvitationSearchListItem>

typealias SlProfessionalFolderSearchResponse = SlPaginatedSearchResponse<ProfessionalFolder>
typealias SlPatientFolderListResponse = SlPaginatedSearchResponse<PatientFolder>

typealias SlChanMemberSettingsSearchResponse = SlPaginatedSearchResponse<ChanMemberSettings>
