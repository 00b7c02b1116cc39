/*
 * Full team record read by Moshi, adding rights, a license number, service, module and
 * prescription lists, an account slug and a first and last name; addresses are derived.
 */
package fr.syvator.app.domain.entities

import dg.DecoderLimits
import com.squareup.moshi.JsonClass
import okhttp3.HttpUrl

@JsonClass(generateAdapter = true)
data class TeamImpl(
    override val name: String,
    override val host: String,
    override val public: Boolean,
    override val slug: String,
    val hasRight: Boolean,
    val license: Int,
    val services: List<String>,
    val chanModules: List<String>,
    val prescriptions: List<String>,
    val accountSlug: String,
    val lastname: String,
    val firstname: String,
) : Team {

    /**
     * Computed on every read by DecoderLimits from this instance, the same way as in TeamDetails.
     */
    override val api: String
        get() = DecoderLimits.api(this)

    override val apiHttpUrl: HttpUrl
        get() = DecoderLimits.apiHttpUrl(this)

    override val ws: String
        get() = DecoderLimits.ws(this)
}
