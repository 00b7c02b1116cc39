package location

/**
 * A city found by the city search.
 */
data class City(
    val city: String,
    val postalCode: String
)
