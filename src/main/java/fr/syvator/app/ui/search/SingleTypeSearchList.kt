/*
 * Draws one search result row for a lazy list: the result's representation, padded with the
 * default padding from LocalExtraColors, then a divider. Clicks go to an action built from the
 * activity and that result.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.search.Representation
import app.ui.search.SearchResultItem
import app.support.MultiActionFunction0
import app.form.pager.LocalExtraColors

    class SingleTypeSearchList(
    private val activity: SelectableSearchActivity
) : (@Composable (LazyItemScope, Int, SearchResultItem<*>) -> Unit) {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        atIndex: Int,
        result: SearchResultItem<*>
    ) {
        Representation(
            modifier = Modifier.padding(LocalExtraColors.current.defaultPadding),
            entry = result,
            onClick = remember(activity, result) {
                MultiActionFunction0(1, activity, result)
            }
        )
        // Unlike the home list, a divider follows every row here, including the last.
        HorizontalDivider()
    }
}
