/*
 * Extends a user with its global preferences, display initials and label, and resolved profession
 * details.
 */
package fr.syvator.app.domain.entities

interface IAggregatedUser : IUser {
    val globalPreferences: GlobalPreferences
    val initials: String
    val label: String
    val profession: Profession
    val sideBarProfessionDescription: String?
    val professionDescription: String?
}
