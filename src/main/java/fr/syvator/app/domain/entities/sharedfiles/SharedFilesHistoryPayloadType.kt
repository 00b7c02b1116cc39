/*
 * Enumerates whether a history payload is external or internal. Each constant maps to its
 * lowercase JSON value and to a localized title string resource.
 */
package fr.syvator.app.domain.entities.sharedfiles

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.syvator.app.R
import app.text.StringResource

@JsonClass(generateAdapter = false)
enum class SharedFilesHistoryPayloadType {
    @Json(name = "external")
    EXTERNAL,

    @Json(name = "internal")
    INTERNAL;

    /**
     * Computed on every access rather than stored.
     */
    val title: StringResource
        get() = when (this) {
            EXTERNAL -> StringResource(R.string.shared_files_history_payload_type_external)
            INTERNAL -> StringResource(R.string.shared_files_history_payload_type_internal)
        }
}
