/*
 * Lists the kinds of share history events, each bound through its Json annotation to the
 * hyphenated lowercase string used in JSON.
 */
package fr.syvator.app.domain.entities.sharedfiles

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SharedFilesHistoryType {
    @Json(name = "access")
    ACCESS,

    @Json(name = "creation")
    CREATION,

    @Json(name = "add-file")
    ADD_FILE,

    @Json(name = "add-guest")
    ADD_GUEST,

    @Json(name = "remove-file")
    REMOVE_FILE,

    @Json(name = "remove-guest")
    REMOVE_GUEST,

    @Json(name = "terminate")
    TERMINATE
}
