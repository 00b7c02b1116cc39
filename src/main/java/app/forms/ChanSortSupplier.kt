// Kind 4 is a lambda of coil-base (its CacheResponse cache-control reader, internal there) that R8 merged in here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.forms

import extensions.getParcelableCompat
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSortType
import fr.syvator.app.domain.entities.search.ChanMembersSortType
import fr.syvator.app.domain.entities.search.InvitationSearchListSortType
import fr.syvator.app.domain.entities.search.PrescriptionHomeSortType
import fr.syvator.app.domain.entities.search.PrescriptionModelSortType
import fr.syvator.app.domain.entities.search.PrescriptionPackSortType
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.request.ChanHomeSortType
import fr.syvator.app.domain.entities.search.request.ChatMessageSearchSort
import fr.syvator.app.domain.entities.search.request.EntityMembersSortType
import fr.syvator.app.domain.entities.search.request.EntitySearchSortType
import fr.syvator.app.domain.entities.search.request.ExchangeSortType
import fr.syvator.app.domain.entities.search.request.MineDexHomeSortType
import fr.syvator.app.domain.entities.search.request.PatientAnthadineSort
import fr.syvator.app.domain.entities.search.request.PatientGenericSort
import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedSort
import fr.syvator.app.domain.entities.search.request.PatientVaubanSortType
import fr.syvator.app.domain.entities.search.request.SharedFilesSortType
import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveySort
import fr.syvator.app.domain.entities.search.request.UserHomeSortType
import fr.syvator.app.domain.entities.search.request.VideoConferencingSortType
import fr.syvator.app.ui.register.RegisterActivity
import fr.syvator.app.ui.search.SortActivity
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareFragment
import io.github.brarotro.kotoseform.dsl.form
import app.forms2.RegisterContractInput

/**
 * Dispatches on id. Each id expects capturedValue of one fixed type, and any other type throws
 * ClassCastException. Ids above 4 are not built.
 */
class ChanSortSupplier(
	private val id: Int,
	private val capturedValue: Any?
) : () -> Any? {
	/**
	 * Each id returns a different type: a built form for 0, a nullable RegisterContractInput for
	 * 1, Unit for 2, a Boolean for 3 and an okhttp3 CacheControl for 4. Callers must know which id
	 * they created.
	 */
	override fun invoke(): Any? = when (id) {
		// NotificationFormConfigurator id 0 adds a contact group checked by EmailOrPhoneRule, then
		// a group configured by app.conference.FormConfigurator id 1 with the same fragment.
		0 -> form(NotificationFormConfigurator(0, capturedValue as VideoConferencingShareFragment))

		// Reads the "input" extra of the intent that started the activity; the cast to a nullable
		// type lets a null result pass through.
		1 -> (capturedValue as RegisterActivity).intent.getParcelableCompat(
			"input",
			RegisterContractInput::class.java
		) as RegisterContractInput?

		2 -> {
			(capturedValue as androidx.navigation.NavHostController).popBackStack()
			// The Boolean from popBackStack, telling whether an entry was popped, is dropped, so
			// this id always yields Unit.
			Unit
		}

		3 -> {
			// Every list except Users compares the stored sortName with the name of its DEFAULT
			// constant, so a null sortName never matches and counts as changed: Chans with
			// sortName null gives true. VcRecurrence, Vidal and a null identifier always give
			// false.
			val activity = capturedValue as SortActivity
			// A sort other than the list's default one counts as changed.
			when (activity.identifier) {
				// Branches written with is match any instance of that subtype; the others match a
				// single value by equality.
				SearchListIdentifier.Chans ->
					ChanHomeSortType.DEFAULT.name != activity.sortName
				SearchListIdentifier.ChanMembers ->
					ChanMembersSortType.DEFAULT.name != activity.sortName
				is SearchListIdentifier.EntityMembers ->
					EntityMembersSortType.DEFAULT.name != activity.sortName
				SearchListIdentifier.ChanMembersEdit ->
					ChanMemberSettingsSortType.DEFAULT.name != activity.sortName
				// Attachments and ChatMessageSearch share ChatMessageSearchSort.
				SearchListIdentifier.Attachments, SearchListIdentifier.ChatMessageSearch ->
					ChatMessageSearchSort.DEFAULT.name != activity.sortName
				is SearchListIdentifier.Entities ->
					EntitySearchSortType.DEFAULT.name != activity.sortName
				SearchListIdentifier.Exchanges ->
					ExchangeSortType.DEFAULT.name != activity.sortName
				SearchListIdentifier.Invitations ->
					InvitationSearchListSortType.DEFAULT.name != activity.sortName
				is SearchListIdentifier.MineDexHome ->
					MineDexHomeSortType.DEFAULT.name != activity.sortName
				SearchListIdentifier.PatientsAnthadine ->
					PatientAnthadineSort.DEFAULT.name != activity.sortName
				// PatientsDocuments reuses PatientGenericSort, the same type as PatientsGeneric
				// below.
				SearchListIdentifier.PatientsDocuments ->
					PatientGenericSort.DEFAULT.name != activity.sortName
				SearchListIdentifier.PatientsGeneric ->
					PatientGenericSort.DEFAULT.name != activity.sortName
				SearchListIdentifier.PatientSurveyUrgenceMed ->
					PatientSurveyUrgenceMedSort.DEFAULT.name != activity.sortName
				SearchListIdentifier.PatientsVauban ->
					PatientVaubanSortType.DEFAULT.name != activity.sortName
				SearchListIdentifier.PrescriptionDocument ->
					PrescriptionHomeSortType.DEFAULT.name != activity.sortName
				SearchListIdentifier.PrescriptionModel ->
					PrescriptionModelSortType.DEFAULT.name != activity.sortName
				SearchListIdentifier.PrescriptionPack ->
					PrescriptionPackSortType.DEFAULT.name != activity.sortName
				SearchListIdentifier.SharedFiles ->
					SharedFilesSortType.DEFAULT.name != activity.sortName
				SearchListIdentifier.PatientSurveyGenericDetailsSurvey ->
					SurveyPatientGenericDetailsSurveySort.DEFAULT.name != activity.sortName
				SearchListIdentifier.Users -> {
					// Users alone maps a null sortName to RELEVANCE and lets isDefault decide,
					// instead of comparing names.
					val type = activity.sortName?.let { UserHomeSortType.valueOf(it) }
						?: UserHomeSortType.RELEVANCE
					!UserHomeSortType.isDefault(type)
				}
				is SearchListIdentifier.VideoConferencing ->
					VideoConferencingSortType.DEFAULT.name != activity.sortName
				is SearchListIdentifier.VcRecurrence, SearchListIdentifier.Vidal, null -> false
				else -> throw NoWhenBranchMatchedException()
			}
		}

		// Parses Cache-Control directives from the headers stored with the cached coil response.
		4 -> okhttp3.CacheControl.parse((capturedValue as coil.network.CacheResponse).responseHeaders)

		// The last kind, a library lambda merged in here (a size read on a class that no dependency
		// of the build identifies), is built nowhere, so it is left out.
		else -> throw IllegalArgumentException("id $id")
	}
}
