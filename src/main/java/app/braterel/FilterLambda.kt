/*
 * Holds several unrelated callbacks in one class, chosen by id, where value is the captured data
 * and p is the call's argument; each branch casts both to the types it needs.
 */
package app.braterel

import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.request.EntityMembersFilter
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.fields.InputField
import app.ui.auth.LoginViewModel
import app.ui.search.SearchListViewModel

class FilterLambda(val id: Int, val value: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p: Any?): Any? = when (id) {
        0 -> {
            val type = p as String
            // Returns true only for types absent from the list, so it acts as an exclusion filter.
            type !in value as List<String>
        }
        2 -> {
            val field = p as InputField
            field.value = (value as EntityMembersFilter).userLastname
            Unit
        }
        3 -> {
            val tag = (p as MatchResult).value
            // Only @-prefixed matches are checked, so "@ana" passes when "ana" is in the set;
            // every other match passes.
            if (tag.startsWith("@")) {
                val rawTag = tag.substring(1)
                (value as LinkedHashSet<String>).contains(rawTag)
            } else {
                true
            }
        }
        else -> {
            // Any id other than 0, 2 or 3 lands here and builds the search list view model for the
            // key's team and slug.
            val factory = p as SearchListViewModel.Factory
            val key = value as TeamStoreKey
            val team = key.team
            val entity = key.slug
            factory.create(
                team,
                TeamStoreKey(team, entity),
                null,
                SearchListIdentifier.MineDexHome(entity)
            )
        }
    }
}
