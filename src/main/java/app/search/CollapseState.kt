package app.search

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * How far a collapsing header is collapsed: [offset] runs from [minOffset] (collapsed) to
 * [maxOffset] (expanded); its measure policy sets the bounds from the children it measures.
 */
class CollapseState(initialOffset: Int) {
    val offset: MutableIntState = mutableIntStateOf(initialOffset)
    val minOffset: MutableIntState = mutableIntStateOf(0)
    val maxOffset: MutableIntState = mutableIntStateOf(0)
}
