package app.datasource2

import fr.syvator.app.domain.entities.MineDexConstantItem
import fr.syvator.app.domain.entities.chan.NewMineDexChan

/**
 * The pain-care (MineDex) form constants, by slug; [put] fills it. No source says where they come
 * from (README, Known gaps), so nothing does yet.
 */
class MineDexConstantsRepository {
    private val constants = LinkedHashMap<String, MineDexConstantItem>()

    /** The constants in the order they were put, keyed by slug. */
    val constantsBySlug: Map<String, MineDexConstantItem>
        get() = constants

    /** The same constants by slug, under the name the patient form's prefill reads (MineDexFormStateCoroutine). */
    val items: Map<String, MineDexConstantItem>
        get() = constants

    fun put(items: List<MineDexConstantItem>) {
        items.forEach { constants[it.slug] = it }
    }

    /** The pain threshold a new patient starts from: a new chan's, as the API's request gives it. */
    fun getDefaultThreshold(): Int = NewMineDexChan().painThreshold
}
