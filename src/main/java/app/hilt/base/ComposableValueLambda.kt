/*
 * Wraps a SearchListContent as a composable two-argument function. Each call reads the current int
 * from the state and renders the content with it inside a replaceable group, then returns the
 * content's result.
 */
package app.hilt.base

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import app.ui.search.SearchListViewModel

class ComposableValueLambda(
    private val lambda: SearchListViewModel.SearchListContent,
    private val state: MutableIntState
) : Function2<Composer, Int, Any?> {
    override fun invoke(p1: Composer, p2: Int): Any? {
        p1.startReplaceableGroup(1805455017)
        val counter = this.state.value
        val result = this.lambda.content(counter, p1, 0)
        p1.endReplaceableGroup()
        return result
    }
}
