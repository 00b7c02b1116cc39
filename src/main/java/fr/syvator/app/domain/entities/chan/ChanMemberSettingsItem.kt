/*
 * A member's settings in a chan. Moshi generates its adapter, and because every field is non-null,
 * every key must be present.
 */
package fr.syvator.app.domain.entities.chan

import fr.syvator.app.annotation.IsoDate
import fr.syvator.app.domain.entities.ChanMemberType
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ChanMemberSettingsItem(
    val chanSlug: String,
    val type: ChanMemberType,
    val slug: String,
    val moderator: Boolean,
    val history: Boolean,
    @IsoDate
    val created: Date,
    val creator: String,
    val options: ChanMemberOptions,
)
