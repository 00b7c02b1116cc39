/*
 * Holds one entity record: a slug, a name, an archive flag, optional string lists for rights,
 * medical shares and roles, and lists of top and bottom entities. It can be passed between Android
 * components as a Parcelable and is read from JSON with Moshi.
 */
package fr.syvator.app.domain.entities

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Entity(
    val slug: String,
    val name: String,
    val topEntity: String?,
    val isArchived: Boolean,
    val userMedicalShareUserToAssistant: List<String>?,
    val userMedicalShareUserToUser: List<String>?,
    val userRights: List<String>?,
    val assistantRights: List<String>?,
    val topEntities: List<TopEntity>,
    val botEntities: List<BotEntity>,
    val roles: List<String>?,
) : Parcelable {

    /**
     * An element of topEntities, with a required slug and name and a nullable topEntity string.
     */
    @Parcelize
    data class TopEntity(
        val slug: String,
        val name: String,
        val topEntity: String?,
    ) : Parcelable

    /**
     * An element of botEntities; isDirectChild is required and has no default.
     */
    @Parcelize
    data class BotEntity(
        val slug: String,
        val name: String,
        val isDirectChild: Boolean,
    ) : Parcelable
}
