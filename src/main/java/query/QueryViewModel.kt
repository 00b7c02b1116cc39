package query

/** A screen's view model that searches by a typed query (ActionRunnable kind 1 clears it with ""). */
interface QueryViewModel {
    fun setQuery(query: String)
}
