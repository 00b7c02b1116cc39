package callbacks

/**
 * A result list's load-more handler, picked by [kind]. Kind 1 is the selectable search's: that
 * search shows one page of results (SelectableSearchActivity's list passes canLoadMore = false),
 * so there is nothing more to load.
 */
class LoadMoreAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> Unit
            else -> throw IllegalArgumentException("No load-more handler of kind $kind")
        }
    }
}
