/*
 * Full user record: identity and names, profession and prescription data, contact lists,
 * preferences, rights, and role flags such as admin, guest, partner and secretary.
 */
package fr.syvator.app.domain.entities

import java.util.Date

interface IUser {
    val canSignPrescriptions: Boolean
    val created: Date?
    val displayNickname: String
    val firstname: String
    val gender: Gender?
    val lastAccess: Date?
    val lastname: String
    val nickname: String
    val notification: Notification?
    val organizations: List<Organization>?
    val pendingEmails: List<String>?
    val pendingPhones: List<String>?
    val preferences: UserPreferences?
    val prescriptionTemplates: List<String>?
    val professionSlug: String
    val professionTitle: String?
    val professionalIdentifier: TypedValue?
    val rights: List<String>?
    val slug: String
    val speciality: String?
    val status: AccountTeamStatus
    val tamponUrl: String?
    val signatureUrl: String?
    val trustedEmails: List<String>?
    val allEmails: List<String>
    val trustedPhones: List<String>?
    val avatarUrl: String?
    val isAdmin: Boolean
    val isGuest: Boolean
    val isPartner: Boolean
    val isVerified: Boolean?
    val isSecretary: Boolean?
    val ignoreDoubleAuth: Boolean?
    val newsletter: Boolean?
}
