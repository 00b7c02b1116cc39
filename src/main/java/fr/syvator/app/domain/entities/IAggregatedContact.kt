/*
 * Adds display initials and a label to a contact, computed from optional global preferences.
 */
package fr.syvator.app.domain.entities

interface IAggregatedContact : IBaseContact {
    val initials: String
    val label: String

    fun computeInitial(interfacePreferences: GlobalPreferences?): String
    fun computeLabel(interfacePreferences: GlobalPreferences?): String
}
