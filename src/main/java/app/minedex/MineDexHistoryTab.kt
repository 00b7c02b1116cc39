package app.minedex

/**
 * The pages of the data tab: the list of entries, then their chart.
 */
enum class MineDexHistoryTab {
    HISTORY,
    GRAPH,
}
