package app.search

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

/** Flow row content showing one chip per model. */
@OptIn(ExperimentalLayoutApi::class)
fun flowRowContent(
    chips: ImmutableList<PlChipModel>,
    onChipClick: (String) -> Unit,
): @Composable FlowRowScope.() -> Unit = {
    chips.map { chip -> PlChip(chip, onClick = onChipClick) }
}
