/*
 * Reads the four navigation arguments an action screen needs from saved state and bundles them; a
 * missing argument fails at once with an exception that names it.
 */
package pelbevan.ui

import androidx.lifecycle.SavedStateHandle

internal data class PelbeVanActionArgs(
	val team: String,
	val slug: String,
	val actionType: String,
	val actionSlug: String,
)

internal fun createActionArgs(savedStateHandle: SavedStateHandle): PelbeVanActionArgs {
    /**
     * Keys are checked in the order team, slug, actionType, actionSlug, so the exception names the
     * first missing one.
     */
    val team = savedStateHandle.get<String>("team")
        ?: throw IllegalStateException("team arg not found")
    val slug = savedStateHandle.get<String>("slug")
        ?: throw IllegalStateException("slug arg not found")
    val actionType = savedStateHandle.get<String>("actionType")
        ?: throw IllegalStateException("actionType arg not found")
    val actionSlug = savedStateHandle.get<String>("actionSlug")
        ?: throw IllegalStateException("actionSlug arg not found")
    return PelbeVanActionArgs(
        team = team,
        slug = slug,
        actionType = actionType,
        actionSlug = actionSlug,
    )
}
