/*
 * Lists the two recurrence kinds; Moshi serializes each under the same string that it carries as
 * typeOfRecurrence.
 */
package fr.syvator.app.domain.entities.search.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class VcRecurrenceType(val typeOfRecurrence: String) {
    @Json(name = "conference")
    Conference("conference"),
    @Json(name = "conference-teleconsult")
    Teleconsult("conference-teleconsult");
}
