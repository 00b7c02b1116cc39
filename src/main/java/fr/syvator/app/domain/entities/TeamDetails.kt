/*
 * Team record read from JSON by Moshi, with two optional strings added; its API, URL and websocket
 * values are derived from the record rather than stored.
 */
package fr.syvator.app.domain.entities

import dg.DecoderLimits
import com.squareup.moshi.JsonClass
import okhttp3.HttpUrl

@JsonClass(generateAdapter = true)
data class TeamDetails(
    override val name: String,
    override val host: String,
    override val public: Boolean,
    override val slug: String,
    val customRegister: String?,
    val medicalEncyclopediaToken: String?,
) : Team {

    /**
     * These getters have no backing field, so each read calls DecoderLimits again with this
     * instance.
     */
    override val api: String
        get() = DecoderLimits.api(this)

    override val apiHttpUrl: HttpUrl
        get() = DecoderLimits.apiHttpUrl(this)

    override val ws: String
        get() = DecoderLimits.ws(this)
}
