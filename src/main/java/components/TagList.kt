package components

import androidx.compose.runtime.Composable
import app.search.PlChipModel
import app.search.PlChips
import kotlinx.collections.immutable.ImmutableList

/** A field's tags (LabelledFieldContent's row, under its title) as the app's chip row. */
@Composable
fun TagList(items: ImmutableList<PlChipModel>) = PlChips(chips = items)
