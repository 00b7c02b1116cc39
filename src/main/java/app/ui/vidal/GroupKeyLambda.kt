package app.ui.vidal

import fr.syvator.app.domain.entities.search.VidalIndicationGroupSublistResponse

class GroupKeyLambda(
    private val groups: List<VidalIndicationGroupSublistResponse>,
) : (Int) -> Any? {
    // Every row shares the same content type
    override fun invoke(p1: Int): Any? {
        // Indexing first makes an out-of-range index throw.
        groups[p1]
        return null
    }
}
