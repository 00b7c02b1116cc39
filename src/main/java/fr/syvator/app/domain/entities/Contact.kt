package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonClass
import fr.syvator.app.annotation.IsoDate
import java.util.Date

/** A contact of the user's address book, as the server keeps it. */
@JsonClass(generateAdapter = true)
data class Contact(
    override val slug: String,
    override val owner: String,
    override val contact: String?,
    override val firstname: String,
    override val lastname: String,
    override val phones: List<String>,
    override val emails: List<String>,
    override val ignored: Boolean?,
    @IsoDate override val invited: Date?,
    override val messages: List<String>?,
) : IContact
