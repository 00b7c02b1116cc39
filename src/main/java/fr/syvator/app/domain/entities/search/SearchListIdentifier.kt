package fr.syvator.app.domain.entities.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which paged list a search screen shows. It travels in the search and filter screens' payloads,
 * so it is parcelable; the lists bound to a team entity or a mode carry that value.
 */
sealed class SearchListIdentifier : Parcelable {
    @Parcelize data object Attachments : SearchListIdentifier()
    @Parcelize data object ChanMembers : SearchListIdentifier()
    @Parcelize data object ChanMembersEdit : SearchListIdentifier()
    @Parcelize data object Chans : SearchListIdentifier()
    @Parcelize data object ChatMessageSearch : SearchListIdentifier()
    @Parcelize data object Exchanges : SearchListIdentifier()
    @Parcelize data object Invitations : SearchListIdentifier()
    @Parcelize data object PatientSurveyGenericDetailsSurvey : SearchListIdentifier()
    @Parcelize data object PatientSurveyUrgenceMed : SearchListIdentifier()
    @Parcelize data object PatientsAnthadine : SearchListIdentifier()
    @Parcelize data object PatientsDocuments : SearchListIdentifier()
    @Parcelize data object PatientsGeneric : SearchListIdentifier()
    @Parcelize data object PatientsVauban : SearchListIdentifier()
    @Parcelize data object PrescriptionDocument : SearchListIdentifier()
    @Parcelize data object PrescriptionModel : SearchListIdentifier()
    @Parcelize data object PrescriptionPack : SearchListIdentifier()
    @Parcelize data object SharedFiles : SearchListIdentifier()
    @Parcelize data object Users : SearchListIdentifier()
    @Parcelize data object Vidal : SearchListIdentifier()

    /** Entities under [topEntity]; [entity] is the entity the list was opened from. */
    @Parcelize data class Entities(val topEntity: String?, val entity: String?) : SearchListIdentifier()
    @Parcelize data class EntityMembers(val entity: String?) : SearchListIdentifier()
    @Parcelize data class MineDexHome(val entity: String?) : SearchListIdentifier()
    @Parcelize data class VcRecurrence(val isTeleconsultation: Boolean) : SearchListIdentifier()
    @Parcelize data class VideoConferencing(val isTeleconsultation: Boolean) : SearchListIdentifier()
}
