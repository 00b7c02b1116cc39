/*
 * An immutable value grouping a city, postal code, specialty and a list of types.
 */
package app.ui.nav

data class LocationPayload(
    val city: String,
    val postalCode: String,
    val speciality: String,
    val type: List<String>,
)
