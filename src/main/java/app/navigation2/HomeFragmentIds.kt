/*
 * Gathers the generated R.id identifiers of a fixed group of fragments into one top-level set, so
 * that other code can test an ID against the whole group with a single lookup.
 */
package app.navigation2

import fr.syvator.app.R

/**
 * setOf builds a read-only set that keeps the listed order, and contains is a hash lookup. A
 * repeated ID would be stored once. The values are generated resource IDs, so only membership
 * matters, not the numbers themselves.
 */
val HomeFragmentIds: Set<Int> = setOf(
    R.id.account_home_fragment,
    R.id.addressing_fragment,
    R.id.auth_fragment,
    R.id.auth_sync_fragment,
    R.id.chan_home_fragment,
    R.id.chan_join_fragment,
    R.id.chat_fragment,
    R.id.chat_loader_fragment,
    R.id.chat_no_right_fragment,
    R.id.conference_fragment,
    R.id.contact_detail_fragment,
    R.id.contact_home_fragment,
    R.id.directory_fragment,
    R.id.attachment_home_fragment,
    R.id.exchange_chat_fragment,
    R.id.exchange_home_fragment,
    R.id.exchange_service_fragment,
    R.id.invitation_fragment,
    R.id.med_apps_fragment,
    R.id.medical_advice_fragment,
    R.id.not_implemented_fragment,
    R.id.notifications_fragment,
    R.id.patients_ffc_home_fragment,
    R.id.patients_horus_health_home_fragment,
    R.id.patients_generic_home_fragment,
    R.id.patients_sepsis_home_fragment,
    R.id.emergency_home_fragment,
    R.id.prescription_home_fragment,
    R.id.professional_information_fragment,
    R.id.profile_fragment,
    R.id.shared_files_fragment,
    R.id.survey_patient_fragment,
    R.id.team_settings_fragment,
    R.id.unlock_session_fragment,
    R.id.user_home_fragment,
    R.id.user_medical_share_fragment,
    R.id.vhc_home_fragment,
    R.id.vidal_home_fragment,
    R.id.video_conferencing_home_fragment
)
