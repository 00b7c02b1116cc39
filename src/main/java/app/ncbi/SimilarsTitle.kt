package app.ncbi

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** The heading above a record's similar articles, as a lazy-list item. */
@Composable
fun LazyItemScope.SimilarsTitle() {
    NcbiComposableSingletons.similarsTitleLambda(this)
}
