/*
 * Lists the team websocket message kinds, each constant carrying the lowercase hyphenated string
 * used as the message type on the wire. TeamWsMessageToSend reads the type property of AUTH, PING
 * and WATCH_USERS to tag its outgoing messages.
 */
package fr.syvator.app.domain.websocket

/**
 * type is the exact string sent or matched on the wire, so changing it changes the protocol value,
 * not just the Kotlin name.
 */
enum class TeamWsMessageType(val type: String) {
    AUTH("auth"),
    AUTH_SYNC("auth-sync"),
    CHAN("chan"),
    CHANS("chans"),
    DISCARD_LIST_SURVEY_GENERIC("discard-list-survey-generic"),
    ERROR("error"),
    EXCHANGE_SERVICE_UPDATE("exchange-service-update"),
    EXCHANGE_UPDATE("exchange-update"),
    INVALID_CHAN_LIST("invalid-chan-list"),
    MEDICAL_ADVICE_UPDATE("medical-advice-update"),
    MESSAGE("message"),
    NOTIF_PREF("notif-pref"),
    /**
     * Code refers to this constant by the spelling PAIN_CARE_UDPATE, while its wire value is
     * pain-care-update.
     */
    PAIN_CARE_UDPATE("pain-care-update"),
    PAIN_CARE_PATIENT_UPDATE("pain-care-patient-update"),
    /**
     * PING is the type of TeamWsMessageToSend.Ping, whose payload carries the next event id.
     */
    PING("ping"),
    PONG("pong"),
    RESET_CONTACT("reset-contact"),
    SEND_NOTIFICATION("send-notification"),
    SURVEY_UPDATE("survey-update"),
    UPDATE_CHAN("update-chan"),
    UPDATE_CONFERENCE("update-conference"),
    UPDATE_CONTACT("update-contact"),
    UPDATE_DIRECTORY_ENTITY("update-directory-entity"),
    UPDATE_DIRECTORY_USER("update-directory-user"),
    UPDATE_MEDICAL_IMAGES("update-medical-images"),
    UPDATE_MESSAGE("update-message"),
    UPDATE_NOTIF_PREF("update-notif-pref"),
    UPDATE_PATIENT_DOCUMENTS_LIST("update-patient-documents-list"),
    UPDATE_PATIENT_GENERIC("update-patient-generic"),
    UPDATE_PATIENT_SURVEY("update-patient-survey"),
    UPDATE_PATIENT_SURVEY_GENERIC("update-patient-survey-generic"),
    UPDATE_PRESCRIPTION_DOCUMENT("update-prescription-document"),
    UPDATE_PRESCRIPTION_GROUP("update-prescription-group"),
    UPDATE_PRESCRIPTION_MODEL("update-prescription-model"),
    UPDATE_PRESCRIPTION_PACK("update-prescription-pack"),
    UPDATE_PRESCRIPTION_TAGS("update-prescription-tags"),
    UPDATE_RECURRENCE("update-recurrence"),
    UPDATE_SHARED_FILES("update-shared-files"),
    UPDATE_USER("update-user"),
    UPDATE_USER_MEDICAL_SHARE("update-user-medical-share"),
    UPDATE_USER_MEDICAL_SHARE_TO("update-user-medical-share-to"),
    USER("user"),
    USER_STATUS("user-status"),
    USERS_STATUS("users-status"),
    TRACK("track"),
    TRACK_CHAN_MODULE("track-chan-module"),
    VHC_COURSE_UPDATE("vhc-course-update"),
    VHC_UPDATE("vhc-update"),
    /**
     * This is the last constant, so a new entry added after it needs a comma here.
     */
    WATCH_USERS("watch-users")
}
