package app.ui.nav

/**
 * A city that the location search found: its [name] (what a row of the search list shows and
 * hands back) and its [postalCode], the pair the location form keeps for the practice.
 */
data class LocationItem(
    val name: String,
    val postalCode: String,
)
