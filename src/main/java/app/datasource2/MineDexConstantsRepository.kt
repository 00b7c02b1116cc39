package app.datasource2

import fr.syvator.app.domain.entities.MineDexConstantItem

/**
 * The pain-care (MineDex) form constants, by slug. Nothing in the sources loads them from the
 * server, so the map starts empty; [put] fills it.
 */
class MineDexConstantsRepository {
    private val constants = LinkedHashMap<String, MineDexConstantItem>()

    /** The constants in the order they were put, keyed by slug. */
    val constantsBySlug: Map<String, MineDexConstantItem>
        get() = constants

    fun put(items: List<MineDexConstantItem>) {
        items.forEach { constants[it.slug] = it }
    }

    /** The pain threshold a new patient starts from (the API's default for a new chan). */
    fun getDefaultThreshold(): Int = DEFAULT_THRESHOLD

    private companion object {
        const val DEFAULT_THRESHOLD = 5
    }
}
