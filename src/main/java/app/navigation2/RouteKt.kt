/*
 * Maps each Destination case to four derived values: a slash-separated path, an optional drawable
 * icon, an optional string title and an optional id. Each function is an exhaustive when over the
 * subclasses with no else branch, so adding a Destination subclass stops compiling until every
 * function gets a branch for it. The functions share no state, read only properties of the
 * receiver and can be called in any order.
 */
package app.navigation2

import fr.syvator.app.R

/**
 * Builds the path from the receiver's properties. Most cases start with the team, seven start with
 * the literal segment null, and AccountHome, AuthSync and JoinTeam have a single fixed segment.
 * For example, Conference with team t1 gives t1/teleconsultation-home only when isTeleconsultation
 * is exactly true, and t1/conference-home when it is false or null. Chat with team t1, type x and
 * chatSlug c gives t1/x/c. UnlockSession takes its first segment from session.slug instead of a
 * team.
 */
fun Destination.toPath(): String = when (this) {
    is Destination.AccountHome -> "account"
    is Destination.Addressing -> "null/addressing"
    is Destination.AuthSync -> "auth-sync"
    is Destination.Attachment -> "${this.team}/document"
    is Destination.Chat -> "${this.team}/${this.type}/${this.chatSlug}"
    is Destination.ChanHome -> "${this.team}/chan-home"
    is Destination.Conference -> "${this.team}/${if (this.isTeleconsultation == true) "teleconsultation-home" else "conference-home"}"
    is Destination.ContactDetail -> "${this.team}/contact-detail/${this.contactSlug}"
    is Destination.Directory -> "${this.team}/directory"
    is Destination.ContactHome -> "${this.team}/contact-home"
    is Destination.Emergency -> "${this.team}/emergency"
    is Destination.ExchangeHome -> "${this.team}/exchange-home"
    is Destination.ExchangeServiceHome -> "${this.team}/exchange-service-home"
    is Destination.MedicalAdvice -> "null/medical-advice"
    is Destination.Invitations -> "${this.team}/invitations"
    is Destination.JoinTeam -> "join-team"
    is Destination.DorvoTor -> "${this.team}/med-apps"
    is Destination.Notifications -> "null/notifications"
    is Destination.PatientsSepsisHome -> "null/patients-sepsis-home"
    is Destination.PatientsFfcHome -> "null/patients-ffc-home"
    is Destination.PatientsHorusHealthHome -> "${this.team}/patients-horus-health-home"
    is Destination.PatientsGenericHome -> "${this.team}/patients-generic-home"
    is Destination.PrescriptionHome -> "${this.team}/prescription-home"
    is Destination.ProfessionalInformation -> "null/professional-information"
    is Destination.SharedFiles -> "${this.team}/shared-files-list"
    is Destination.SuiviPatient -> "${this.team}/patient/survey/${this.type}"
    is Destination.TeamSettings -> "${this.team}/settings"
    is Destination.UserHome -> "${this.team}/user-home"
    is Destination.UserMedicalShare -> "null/user-medical-share"
    is Destination.UnlockSession -> "${this.session.slug}/unlock-session"
    is Destination.VidalHome -> "${this.team}/vidal-home"
    is Destination.VhcHome -> "${this.team}/vhc-home"
}


/**
 * Returns null for AuthSync, Chat, TeamSettings and UnlockSession, so callers must handle a
 * missing icon. Conference picks its icon with the same isTeleconsultation == true test as the
 * path. Several cases share a drawable, such as pl_icon_plus_circle for ChanHome, ContactHome,
 * UserHome and VhcHome, so the icon alone does not identify a destination.
 */
@androidx.annotation.DrawableRes
fun Destination.getIconRes(): Int? = when (this) {
    is Destination.AccountHome -> R.drawable.pl_icon_gear
    is Destination.Addressing -> R.drawable.pl_icon_head
    is Destination.AuthSync -> null
    is Destination.ChanHome -> R.drawable.pl_icon_plus_circle
    is Destination.Chat -> null
    is Destination.Conference -> if (this.isTeleconsultation == true) R.drawable.pl_icon_portrait2 else R.drawable.pl_icon_laptop
    is Destination.ContactDetail -> R.drawable.pl_icon_sim
    is Destination.ContactHome -> R.drawable.pl_icon_plus_circle
    is Destination.Directory -> R.drawable.cloud_arrow_right_outline
    is Destination.Attachment -> R.drawable.pl_icon_paperclip
    is Destination.Emergency -> R.drawable.pl_icon_first_aid_kit
    is Destination.ExchangeHome -> R.drawable.pl_icon_swap_horizontal
    is Destination.ExchangeServiceHome -> R.drawable.pl_icon_gear
    is Destination.Invitations -> R.drawable.pl_icon_plus
    is Destination.JoinTeam -> R.drawable.pl_icon_enter
    is Destination.DorvoTor -> R.drawable.pl_icon_apps_med
    is Destination.MedicalAdvice -> R.drawable.pl_icon_stethoscope
    is Destination.Notifications -> R.drawable.pl_icon_bell
    is Destination.SuiviPatient -> R.drawable.pl_icon_register
    is Destination.PatientsSepsisHome -> R.drawable.pl_icon_pills
    is Destination.PatientsFfcHome -> R.drawable.pl_icon_user
    is Destination.PatientsHorusHealthHome -> R.drawable.pl_icon_user
    is Destination.PatientsGenericHome -> R.drawable.pl_icon_user
    is Destination.PrescriptionHome -> R.drawable.pl_icon_register
    is Destination.ProfessionalInformation -> R.drawable.pl_icon_book2
    is Destination.SharedFiles -> R.drawable.pl_icon_file_text
    is Destination.TeamSettings -> null
    is Destination.UserHome -> R.drawable.pl_icon_plus_circle
    is Destination.UserMedicalShare -> R.drawable.pl_icon_group
    is Destination.UnlockSession -> null
    is Destination.VidalHome -> R.drawable.pl_icon_pills
    is Destination.VhcHome -> R.drawable.pl_icon_plus_circle
}

/**
 * Returns null for AuthSync, Chat, ContactDetail, TeamSettings and UnlockSession. ContactDetail
 * has an icon but no title, so a null title does not imply a null icon. UserHome and ContactHome
 * both resolve to R.string.contacts. For Conference, a null isTeleconsultation gives conferences.
 */
@androidx.annotation.StringRes
fun Destination.getTitleRes(): Int? = when (this) {
    is Destination.AccountHome -> R.string.my_account
    is Destination.Addressing -> R.string.med_app_addressing
    is Destination.AuthSync -> null
    is Destination.ChanHome -> R.string.chans
    is Destination.Chat -> null
    is Destination.Conference -> if (this.isTeleconsultation == true) R.string.teleconsultations else R.string.conferences
    is Destination.ContactDetail -> null
    is Destination.ContactHome -> R.string.contacts
    is Destination.Directory -> R.string.med_app_directory
    is Destination.Attachment -> R.string.med_app_documents
    is Destination.Emergency -> R.string.med_app_planning
    is Destination.ExchangeHome -> R.string.med_app_exchange
    is Destination.ExchangeServiceHome -> R.string.med_app_exchange_service
    is Destination.Invitations -> R.string.collaborators
    is Destination.JoinTeam -> R.string.add_a_team
    is Destination.DorvoTor -> R.string.my_med_apps
    is Destination.MedicalAdvice -> R.string.med_app_medical_advices
    is Destination.Notifications -> R.string.notifications
    is Destination.SuiviPatient -> R.string.suivi_patients
    is Destination.PatientsSepsisHome -> R.string.med_app_sepsis
    is Destination.PatientsFfcHome -> R.string.med_app_patients_ffc
    is Destination.PatientsHorusHealthHome -> R.string.med_app_patients_horus_health
    is Destination.PatientsGenericHome -> R.string.med_app_patients_generic
    is Destination.PrescriptionHome -> R.string.med_app_prescription
    is Destination.ProfessionalInformation -> R.string.my_professional_profile
    is Destination.SharedFiles -> R.string.med_app_shared_files
    is Destination.TeamSettings -> null
    is Destination.UserHome -> R.string.contacts
    is Destination.UserMedicalShare -> R.string.my_medical_share
    is Destination.UnlockSession -> null
    is Destination.VhcHome -> R.string.vhc_home
    is Destination.VidalHome -> R.string.vidal_home
}


/**
 * Returns null for the seven cases whose path starts with null, plus AuthSync, JoinTeam and
 * UnlockSession, and the team otherwise. AccountHome returns its team even though its path has no
 * team segment. UnlockSession returns null although its path starts with session.slug. So the id
 * cannot always be read back from the path's first segment.
 */
fun Destination.getId(): String? = when (this) {
    is Destination.AccountHome -> this.team
    is Destination.Addressing -> null
    is Destination.AuthSync -> null
    is Destination.Attachment -> this.team
    is Destination.Chat -> this.team
    is Destination.ChanHome -> this.team
    is Destination.Conference -> this.team
    is Destination.ContactDetail -> this.team
    is Destination.Directory -> this.team
    is Destination.ContactHome -> this.team
    is Destination.Emergency -> this.team
    is Destination.ExchangeHome -> this.team
    is Destination.ExchangeServiceHome -> this.team
    is Destination.MedicalAdvice -> null
    is Destination.Invitations -> this.team
    is Destination.JoinTeam -> null
    is Destination.DorvoTor -> this.team
    is Destination.Notifications -> null
    is Destination.PatientsSepsisHome -> null
    is Destination.PatientsFfcHome -> null
    is Destination.PatientsHorusHealthHome -> this.team
    is Destination.PatientsGenericHome -> this.team
    is Destination.PrescriptionHome -> this.team
    is Destination.ProfessionalInformation -> null
    is Destination.SharedFiles -> this.team
    is Destination.TeamSettings -> this.team
    is Destination.UserHome -> this.team
    is Destination.UserMedicalShare -> null
    is Destination.UnlockSession -> null
    is Destination.VhcHome -> this.team
    is Destination.SuiviPatient -> this.team
    is Destination.VidalHome -> this.team
}
