/*
 * Immutable record holding an identifier, naming and archive fields, an ISO-annotated creation
 * date and four optional string lists.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoDate
import java.util.Date

data class AddBrateRel(
    val slug: String,
    val name: String,
    val topEntity: String?,
    val isArchived: Boolean,
    @IsoDate val created: Date,
    val userMedicalShareUserToAssistant: List<String>?,
    val userMedicalShareUserToUser: List<String>?,
    val userRights: List<String>?,
    val assistantRights: List<String>?,
    val _id: String,
)
