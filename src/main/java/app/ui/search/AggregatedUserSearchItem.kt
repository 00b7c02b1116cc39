package app.ui.search

import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.search.UserSearchItem

data class AggregatedUserSearchItem(
    val item: UserSearchItem,
    val prefs: GlobalPreferences,
    val isCertified: Boolean,
) {
    /**
     * Computed once at construction. For firstname "Ana", lastname "Ruiz" this gives "Ana Ruiz",
     * or "Ruiz Ana" when firstnameFirst is false.
     */
    val displayName: String =
        if (prefs.firstnameFirst) "${item.firstname} ${item.lastname}"
        else "${item.lastname} ${item.firstname}"

    /** The first letters of the first name and last name, in capitals ("AR" for Ana Ruiz). */
    val initials: String
        get() = listOf(item.firstname, item.lastname).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")
}
