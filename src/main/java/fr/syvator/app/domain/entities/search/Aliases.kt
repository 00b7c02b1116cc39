package fr.syvator.app.domain.entities.search

/**
 * Each alias fixes the item type of the shared paginated search response.
 */
typealias SlInvitationSearchResponse = SlPaginatedSearchResponse<InvitationSearchListItem>

typealias SlProfessionalFolderSearchResponse = SlPaginatedSearchResponse<ProfessionalFolder>
typealias SlPatientFolderListResponse = SlPaginatedSearchResponse<PatientFolder>

typealias SlChanMemberSettingsSearchResponse = SlPaginatedSearchResponse<ChanMemberSettings>
