package app.prescription.documents

/**
 * A typed query handed on to the model search (RxSelDocsModelStateCollector): the name filter
 * becomes the query, back at page 1, so the search starts over from it.
 */
internal class ModelQueryUpdater(
    private val holder: PrescriptionSearchModelHolder,
    private val query: String,
) {
    fun run() {
        holder.updateFiltersAndSort(filters = holder.requestState.value.filters.copy(name = query))
    }
}
