/*
 * Builds the filter a search list starts with and returns it as the filter screen's result,
 * dropping whatever the user picked. The identifier in the screen's search arguments chooses the
 * case. Some lists rebuild their filter from fields such as the team in the passed data. Others
 * get a fresh default filter, and the rest return null. The result then goes to
 * FilterActivity.finishWithResult in a single step.
 */
package fr.syvator.app.ui.search

import android.os.Parcelable
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import fr.syvator.app.domain.entities.filter.PrescriptionModelFilters
import fr.syvator.app.domain.entities.filter.PrescriptionPackFilters
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.SearchMessageType
import fr.syvator.app.domain.entities.search.request.EntityMembersFilter
import fr.syvator.app.domain.entities.search.request.ExchangeFilters
import fr.syvator.app.domain.entities.search.request.MineDexHomeFilters
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.domain.entities.search.request.SharedFilesFilter
import fr.syvator.app.domain.entities.search.request.UserFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingFilter

/**
 * Implementing () -> Unit lets an instance be passed wherever a plain no-argument callback is
 * expected.
 */
internal class ApplyDefaultFiltersFunction(private val activity: FilterActivity) : () -> Unit {
    override fun invoke() {
        // The when is exhaustive over the identifier, so a new SearchListIdentifier case will not
        // compile until it is handled here. When there are no search arguments, the identifier is
        // null and the null branch returns a null filter.
        val filters: Parcelable? = when (val identifier = activity.getSearchArguments()?.identifier) {
            is SearchListIdentifier.MineDexHome -> when (val argsData = activity.getSearchArguments()?.data) {
                is MineDexHomeFilters -> MineDexHomeFilters(argsData.team, argsData.chan)
                else -> null
            }
            is SearchListIdentifier.Entities,
            SearchListIdentifier.ChanMembers,
            SearchListIdentifier.Chans,
            SearchListIdentifier.ChanMembersEdit,
            SearchListIdentifier.Invitations,
            SearchListIdentifier.PatientsAnthadine,
            SearchListIdentifier.PatientsDocuments,
            SearchListIdentifier.PatientsGeneric,
            SearchListIdentifier.PatientSurveyUrgenceMed,
            SearchListIdentifier.PatientSurveyGenericDetailsSurvey,
            is SearchListIdentifier.VcRecurrence,
            SearchListIdentifier.Vidal,
            null,
            -> null
            is SearchListIdentifier.VideoConferencing -> VideoConferencingFilter(
                teleconsult = identifier.isTeleconsultation
            )
            is SearchListIdentifier.EntityMembers -> EntityMembersFilter()
            // Copies team, hasDraft and hasSigned from the passed data. If that data is not a
            // PrescriptionHomeFilters, for example when it is null, the result is null rather than
            // an empty filter.
            SearchListIdentifier.PrescriptionDocument -> when (val argsData = activity.getSearchArguments()?.data) {
                is PrescriptionHomeFilters -> PrescriptionHomeFilters(
                    team = argsData.team,
                    hasDraft = argsData.hasDraft,
                    hasSigned = argsData.hasSigned,
                )
                else -> null
            }
            // Only the team is carried over from the passed data, and the same holds for the pack
            // case below.
            SearchListIdentifier.PrescriptionModel -> when (val argsData = activity.getSearchArguments()?.data) {
                is PrescriptionModelFilters -> PrescriptionModelFilters(argsData.team)
                else -> null
            }
            SearchListIdentifier.PrescriptionPack -> when (val argsData = activity.getSearchArguments()?.data) {
                is PrescriptionPackFilters -> PrescriptionPackFilters(argsData.team)
                else -> null
            }
            // Chat message search resets to pinned messages and Attachments resets to attachments.
            // Both use ChatMessageSearchFilter with a fixed message type.
            SearchListIdentifier.ChatMessageSearch -> ChatMessageSearchFilter(
                messageType = SearchMessageType.Pin
            )
            SearchListIdentifier.Attachments -> ChatMessageSearchFilter(
                messageType = SearchMessageType.Attachment
            )
            SearchListIdentifier.PatientsVauban -> PatientVaubanFilter()
            SearchListIdentifier.Exchanges -> when (val argsData = activity.getSearchArguments()?.data) {
                is ExchangeFilters -> ExchangeFilters(team = argsData.team)
                else -> null
            }
            SearchListIdentifier.SharedFiles -> SharedFilesFilter()
            SearchListIdentifier.Users -> UserFilter()
        }

        // This call is reached for every identifier, including those whose filters value is null.
        FilterActivity.finishWithResult(activity, filters)
    }
}
