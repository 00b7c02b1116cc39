package chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search.PlChipModel
import kotlinx.collections.immutable.ImmutableList

/** The app's chip row ([app.search.PlChips]) under the name AttachmentItem imports. */
@Composable
fun PlChips(chips: ImmutableList<PlChipModel>, modifier: Modifier = Modifier) =
    app.search.PlChips(modifier = modifier, chips = chips)
