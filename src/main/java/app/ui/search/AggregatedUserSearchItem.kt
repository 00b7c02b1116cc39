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
}
