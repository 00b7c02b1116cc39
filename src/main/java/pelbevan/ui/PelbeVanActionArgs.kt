package pelbevan.ui

/**
 * Data class: two instances with the same four strings compare equal.
 */
internal data class PelbeVanActionArgs(
	val team: String,
	val slug: String,
	val actionType: String,
	val actionSlug: String,
)
