/*
 * Every field, including those in the nested Preferences, defaults to null, so callers set only
 * the parts they supply.
 */
package fr.syvator.app.domain.entities.user

import fr.syvator.app.domain.entities.Organization

data class UserDetailRequest(
    val nickname: String? = null,
    val organizations: List<Organization>? = null,
    val preferences: Preferences? = null,
) {

    data class Preferences(
        val favoriteConversationChan: List<String>? = null,
        val favoriteConversationUser: List<String>? = null,
    )
}
