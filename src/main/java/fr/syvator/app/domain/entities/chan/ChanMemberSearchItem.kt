/*
 * Describes a chan member search result, parsed from JSON by a Moshi-generated adapter, where
 * froms holds slug and ChanMemberType pairs.
 */
package fr.syvator.app.domain.entities.chan

import fr.syvator.app.domain.entities.ChanMemberType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChanMemberSearchItem(
    val chanSlug: String,
    val slug: String,
    val moderator: Boolean,
    val firstname: String,
    val lastname: String,
    val froms:List<From>
){
    data class From(
        val slug: String,
        val type: ChanMemberType
    )
}
