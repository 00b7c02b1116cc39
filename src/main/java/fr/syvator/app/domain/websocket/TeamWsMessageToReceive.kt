/*
 * Models each message the client can read from the team websocket as one subclass of a sealed
 * class, so a `when` over a received message can be checked for every case. Each subclass fixes
 * its `type` by passing a `TeamWsMessageType` string to the base constructor, and most carry a
 * `data` payload, often a nested `Data` class that mirrors the JSON object under that key.
 * `UnknownWsMessage` is the one subclass whose type is passed in as a value, so it can stand for
 * any type string not listed here. Subclasses marked `@JsonClass(generateAdapter = true)` get a
 * Moshi adapter generated at build time, and `@Json(name = "data")` lets them read the `data` key
 * into a property with a clearer name.
 */
package fr.syvator.app.domain.websocket

import fr.syvator.app.annotation.IsoOffsetInstant
import fr.syvator.app.domain.entities.Contact
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.ExchangeImpl
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.domain.entities.MedicalImageUpdate
import fr.syvator.app.domain.entities.Notification
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.TrackConversation
import fr.syvator.app.domain.entities.UmsTo
import fr.syvator.app.domain.entities.UserAvailability
import fr.syvator.app.domain.entities.UserMedicalShare
import fr.syvator.app.domain.entities.VcRecurrence
import fr.syvator.app.domain.entities.Vhc
import fr.syvator.app.domain.entities.VhcCourse
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.patient.PatientGeneric
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import fr.syvator.app.domain.entities.prescription.PrescriptionChanges
import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import fr.syvator.app.domain.entities.sharedfiles.SharedFiles
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Messages received over the team websocket, one subclass per message type.
 * The message type is carried by every subclass.
 */
sealed class TeamWsMessageToReceive(
    open val type: String
) {
    /**
     * Every subclass overrides this with a nullable constructor property, so a message whose JSON
     * carries no id can still be modelled with `id` set to null.
     */
    abstract val id: Int?

    data class Auth(
        override val id: Int?,
        val data: Data,
    ): TeamWsMessageToReceive(TeamWsMessageType.AUTH.type) {
        // Session parameters sent on authentication: `nextEventId` is an integer event counter and
        // `pingPongTimeout` an integer timeout; the unit of the timeout is not set by this class.
        data class Data(
            val pingSessionId: String,
            val nextEventId: Int,
            val pingPongTimeout: Int,
        )
    }

    /**
     * Carries only an id and no payload; its meaning comes entirely from the `AUTH_SYNC` type
     * string.
     */
    data class AuthSync(
        override val id: Int?,
    ) : TeamWsMessageToReceive(TeamWsMessageType.AUTH_SYNC.type)

    data class Chan(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.CHAN.type) {
        /**
         * `changes` maps a string key to a boolean and may be null, unlike the non-null `changes`
         * maps in `UpdateConference` and `UpdateRecurrence`.
         */
        data class Data(
            val chan: fr.syvator.app.domain.entities.Chan,
            val changes: Map<String, Boolean>?,
        )
    }

    /**
     * Passes the same `CHAN` type string as `Chan` but carries a map of chans keyed by string
     * instead of a single chan, so the `type` value alone does not tell these two subclasses
     * apart.
     */
    data class Chans(
        override val id: Int?,
        val data: Map<String, fr.syvator.app.domain.entities.Chan>,
    ) : TeamWsMessageToReceive(TeamWsMessageType.CHAN.type)

    data class DiscardListSurveyGeneric(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.DISCARD_LIST_SURVEY_GENERIC.type) {
        data class Data(
            val patientType: String,
        )
    }

    data class Error(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.ERROR.type) {
        /**
         * Error payload with a numeric `code`, a `message` and a `name`; all three are non-null,
         * so the JSON must supply each of them.
         */
        data class Data(
            val code: Int,
            val message: String,
            val name: String,
        )
    }

    data class ExchangeServiceUpdate(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.EXCHANGE_SERVICE_UPDATE.type) {
        data class Data(
            val service: ExchangeService,
        )
    }

    /**
     * The generated adapter builds this class from its constructor parameters, so `id` and `data`
     * are read straight from the JSON keys of the same name.
     */
    @JsonClass(generateAdapter = true)
    data class ExchangeUpdate(
        override val id: Int?,
        val data: Data
    ) : TeamWsMessageToReceive(TeamWsMessageType.EXCHANGE_UPDATE.type) {
        data class Data(
            val exchange: ExchangeImpl,
        )
    }

    data class InvalidChanList(
        override val id: Int?,
    ) : TeamWsMessageToReceive(TeamWsMessageType.INVALID_CHAN_LIST.type)

    /**
     * Same fields as `SurveyUpdate.Data`, except that `chan` is nullable here and non-null there.
     */
    data class MedicalAdviceUpdate(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.MEDICAL_ADVICE_UPDATE.type) {
        data class Data(
            val chan: String?,
            val refreshSummary: Boolean,
            val request: String?,
        )
    }

    data class Message(
        override val id: Int?,
        val data: fr.syvator.app.domain.entities.Message,
    ) : TeamWsMessageToReceive(TeamWsMessageType.MESSAGE.type)

    /**
     * Shares the `NotifData` payload declared at the end of this class with `UpdateNotifPref`;
     * only the type string differs between the two messages.
     */
    data class NotifPref(
        override val id: Int?,
        val data: NotifData,
    ) : TeamWsMessageToReceive(TeamWsMessageType.NOTIF_PREF.type)

    /**
     * Uses the `PAIN_CARE_PATIENT_UPDATE` type string; its payload names a chan and a patient as
     * plain strings rather than as entity objects.
     */
    data class MineDexPatientUpdate(
        override val id: Int?,
        val data: Data
    ) : TeamWsMessageToReceive(TeamWsMessageType.PAIN_CARE_PATIENT_UPDATE.type) {
        data class Data(
            val chan: String,
            val patient: String,
        )
    }

    /**
     * Uses the `PAIN_CARE_UDPATE` type string as spelled in `TeamWsMessageType`; its payload holds
     * only a chan string.
     */
    data class MineDexUpdate(
        override val id: Int?,
        val data: Data
    ) : TeamWsMessageToReceive(TeamWsMessageType.PAIN_CARE_UDPATE.type) {
        data class Data(
            val chan: String,
        )
    }

    /**
     * The payload is a nullable list of further messages of this same sealed type, so one pong can
     * wrap any number of other messages, including none; reading it means decoding each element as
     * a message in its own right.
     */
    data class Pong(
        override val id: Int?,
        val data: List<TeamWsMessageToReceive>?,
    ) : TeamWsMessageToReceive(TeamWsMessageType.PONG.type)

    /**
     * Same payload shape as `UpdateContact`, a list of contacts; the two differ only in their type
     * string.
     */
    data class ResetContact(
        override val id: Int?,
        val data: List<Contact>,
    ) : TeamWsMessageToReceive(TeamWsMessageType.RESET_CONTACT.type)

    data class SendNotification(
        override val id: Int?,
    ) : TeamWsMessageToReceive(TeamWsMessageType.SEND_NOTIFICATION.type)

    data class SurveyUpdate(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.SURVEY_UPDATE.type) {
        data class Data(
            val chan: String,
            val refreshSummary: Boolean,
            val request: String?,
        )
    }

    @JsonClass(generateAdapter = true)
    data class Track(
        override val id: Int?,
        @Json(name = "data") val track: TrackConversation,
    ) : TeamWsMessageToReceive(TeamWsMessageType.TRACK.type)

    /**
     * Same shape and key mapping as `Track`, with its own type string.
     */
    @JsonClass(generateAdapter = true)
    data class TrackChanModule(
        override val id: Int?,
        @Json(name = "data") val track: TrackConversation,
    ) : TeamWsMessageToReceive(TeamWsMessageType.TRACK_CHAN_MODULE.type)

    /**
     * Fallback case: `type` is both overridden and forwarded to the base constructor, so whatever
     * type string was read is kept as received, for example an unlisted type stays available for
     * logging or skipping.
     */
    data class UnknownWsMessage(
        override val id: Int?,
        override val type: String,
    ) : TeamWsMessageToReceive(type)

    data class UpdateConference(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_CONFERENCE.type) {
        /**
         * `changes` maps a string key to a boolean; here it is non-null, so the JSON must include
         * it for the message to decode.
         */
        data class Data(
            val conference: VideoConference,
            val changes: Map<String, Boolean>,
        )
    }

    data class UpdateContact(
        override val id: Int?,
        val data: List<Contact>,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_CONTACT.type)

    data class UpdateDirectoryEntity(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_DIRECTORY_ENTITY.type) {
        data class Data(
            val entity: Entity,
            @EntitySlugsToInvalid val entitySlugsToInvalid: List<String>,
        )
    }

    data class UpdateDirectoryUser(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_DIRECTORY_USER.type) {
        /**
         * `roles` and `entitySlugs` are non-null lists, while `userSlug` may be null.
         */
        data class Data(
            val roles: List<String>,
            val entitySlugs: List<String>,
            val userSlug: String?,
        )
    }

    data class UpdateMedicalImages(
        override val id: Int?,
        val data: MedicalImageUpdate,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_MEDICAL_IMAGES.type)

    /**
     * Reads the JSON `data` key into `message`, which is the domain `Message` entity, the same
     * payload type as the `Message` subclass, which keeps the name `data`.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateMessage(
        override val id: Int?,
        @Json(name = "data") val message: fr.syvator.app.domain.entities.Message,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_MESSAGE.type)

    /**
     * Same `NotifData` payload as `NotifPref`, under the `UPDATE_NOTIF_PREF` type string.
     */
    data class UpdateNotifPref(
        override val id: Int?,
        val data: NotifData,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_NOTIF_PREF.type)

    data class UpdatePatientDocumentsList(
        override val id: Int?,
        val data: Data
    ): TeamWsMessageToReceive(TeamWsMessageType.UPDATE_PATIENT_DOCUMENTS_LIST.type) {
        data class Data(
            val patientSlug: String
        )
    }

    data class UpdatePatientGeneric(
        override val id: Int?,
        val data: PatientGeneric,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_PATIENT_GENERIC.type)

    data class UpdatePatientSurvey(
        override val id: Int?,
        val data: PatientSurveyCreateSurvey.PatientSurveyCreatedSurveyInfos,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_PATIENT_SURVEY.type)

    data class UpdatePatientSurveyGeneric(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_PATIENT_SURVEY_GENERIC.type) {
        data class Data(
            val patient: PatientSurveyGeneric,
        )
    }

    data class UpdatePrescriptionDocument(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_PRESCRIPTION_DOCUMENT.type) {
        data class Data(
            val document: PrescriptionDocument,
            val changes: PrescriptionChanges,
        )
    }

    data class UpdatePrescriptionGroup(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_PRESCRIPTION_GROUP.type) {
        /**
         * `doctors` reuses the doctor type nested in `Session.SessionPrescription`;
         * `signaturePatient` is a non-null boolean flag.
         */
        data class Data(
            val doctors: List<Session.SessionPrescription.Doctor>,
            val signaturePatient: Boolean,
        )
    }

    data class UpdatePrescriptionModel(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_PRESCRIPTION_MODEL.type) {
        data class Data(
            val modelSlug: String,
            val templateSlug: String,
        )
    }

    data class UpdatePrescriptionPack(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_PRESCRIPTION_PACK.type) {
        data class Data(
            val packSlug: String,
        )
    }

    data class UpdateRecurrence(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_RECURRENCE.type) {
        data class Data(
            val recurrence: VcRecurrence,
            val changes: Map<String, Boolean>,
        )
    }

    data class UpdateSharedFiles(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_SHARED_FILES.type) {
        data class Data(
            val sharedFiles: SharedFiles,
        )
    }

    /**
     * Maps `data` onto `user`, the domain `User` entity, which the `User` subclass below also
     * carries; only the type string separates the two.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateUser(
        override val id: Int?,
        @Json(name = "data") val user: fr.syvator.app.domain.entities.User,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_USER.type)

    data class UpdateUserMedicalShare(
        override val id: Int?,
        val data: UserMedicalShare,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_USER_MEDICAL_SHARE.type)

    /**
     * The list itself is nullable, so a message with no list and a message with an empty list are
     * separate cases for the code that handles it.
     */
    data class UpdateUserMedicalShareTo(
        override val id: Int?,
        val data: List<UmsTo>?,
    ) : TeamWsMessageToReceive(TeamWsMessageType.UPDATE_USER_MEDICAL_SHARE_TO.type)

    /**
     * The subclass name matches the domain `User` entity, so the entity is referred to by its
     * fully qualified name to avoid a clash, as `Message` and `Chan` do above.
     */
    @JsonClass(generateAdapter = true)
    data class User(
        override val id: Int?,
        @Json(name = "data") val user: fr.syvator.app.domain.entities.User,
    ) : TeamWsMessageToReceive(TeamWsMessageType.USER.type)

    data class UserStatus(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.USER_STATUS.type) {
        data class Data(
            val slug: String,
            val status: UserAvailability.Status,
            val isSnoozed: Boolean?,
            @IsoOffsetInstant val nextDateSnoozeUntil: Instant?,
            val snoozeDetail: String,
        )
    }

    /**
     * Availability of many users at once, as a map from a string key to `UserAvailability`, in
     * contrast to the single-user fields of `UserStatus`.
     */
    data class UsersStatus(
        override val id: Int?,
        val data: Map<String, UserAvailability>,
    ) : TeamWsMessageToReceive(TeamWsMessageType.USERS_STATUS.type)

    data class VhcCourseUpdate(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.VHC_COURSE_UPDATE.type) {
        data class Data(
            val course: VhcCourse,
        )
    }

    data class VhcUpdate(
        override val id: Int?,
        val data: Data,
    ) : TeamWsMessageToReceive(TeamWsMessageType.VHC_UPDATE.type) {
        data class Data(
            val summary: Vhc,
        )
    }

    /**
     * Maps `data` onto `users`, a non-null list of strings. `NotifData`, declared next, is the
     * shared payload of `NotifPref` and `UpdateNotifPref`; its own `type` field is a
     * `NotificationScope`, not the message type string, and every one of its fields is nullable.
     */
    @JsonClass(generateAdapter = true)
    data class WatchUsers(
        override val id: Int?,
        @Json(name = "data") val users: List<String>,
    ) : TeamWsMessageToReceive(TeamWsMessageType.WATCH_USERS.type)

    // ------------------------------------------ NOTIF --------------------------------------------

    data class NotifData(
        val general: Notification?,
        val type: NotificationScope?,
        val chan: String?,
        val user: String?,
    )
}
