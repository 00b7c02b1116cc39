package app.ui.search

import app.search.PlChipModel
import app.ui.form2.ResultValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** One search hit as a list shows it (title, chips, count) with the value that selecting it gives. */
data class SearchResultItem<T : ResultValue>(
    val title: String,
    val chips: ImmutableList<PlChipModel> = persistentListOf(),
    val count: Int? = null,
    val data: T,
)
