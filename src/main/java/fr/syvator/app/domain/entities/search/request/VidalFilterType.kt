/*
 * Lists the drug and indication search types; each is serialized by Moshi as its lowercase string
 * and tied to a label string resource.
 */
package fr.syvator.app.domain.entities.search.request

import androidx.annotation.StringRes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import fr.syvator.app.R

@JsonClass(generateAdapter = false)
enum class VidalFilterType(val type: String) {
    @Json(name = "drug")
    Drug("drug"),
    @Json(name = "indication")
    Indication("indication");

    @get:StringRes
    val strRes : Int get() = when (this) {
        Drug -> R.string.vidal_filter_drug
        Indication -> R.string.vidal_filter_indication
    }
}
