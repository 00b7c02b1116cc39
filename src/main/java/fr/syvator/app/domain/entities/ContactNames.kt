package fr.syvator.app.domain.entities

/** A contact's label and initials, in the name order the user prefers (last name first without one). */
object ContactNames {

    fun computeLabel(contact: IBaseContact, preferences: GlobalPreferences?): String =
        orderedNames(contact, preferences).joinToString(" ")

    /** The first letter of each name part, so "Jean" "Dupont" gives "JD" (or "DJ"). */
    fun computeInitials(contact: IBaseContact, preferences: GlobalPreferences?): String =
        orderedNames(contact, preferences).joinToString("") { it.take(1) }

    private fun orderedNames(contact: IBaseContact, preferences: GlobalPreferences?): List<String> {
        val names = if (preferences?.firstnameFirst == true) {
            listOf(contact.firstname, contact.lastname)
        } else {
            listOf(contact.lastname, contact.firstname)
        }
        return names.filter { it.isNotEmpty() }
    }
}
