package app.ui.search

import app.search.PlChipModel
import kotlinx.collections.immutable.ImmutableList

/**
 * What a labelled field's row ([LabelledFieldContent]) shows of a field whose value is a [T]: its
 * icon (a drawable resource, or none), its title, and its tags as chips under the title.
 */
class RowStateHolder<T>(
    val icon: Int?,
    val title: String,
    val tags: ImmutableList<PlChipModel>,
)
