package components

import androidx.compose.runtime.Composable
import app.search.PlChipModel
import app.search.PlChips
import kotlinx.collections.immutable.toImmutableList

/**
 * An item's tags as the app's chip row (SharedFilesFragment.SharedFilesContent draws a shared-files
 * entry's tags with it), each chip in its own look; a chip that is not clickable leaves the click
 * to the row.
 */
@Composable
fun ButtonContent(tags: List<PlChipModel>) = PlChips(chips = tags.toImmutableList())
