package app.ui.nav

import kotlinx.collections.immutable.ImmutableList

/**
 * ImmutableList lets Compose treat the location list as stable between recompositions.
 */
data class State(
    val search: c1.x1_2,
    val location: ImmutableList<LocationItem>,
)
