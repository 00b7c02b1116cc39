package app.search

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

/** The parent data of a collapsing header's child that moves up as the header collapses. */
object CollapsibleChild : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = CollapsibleChild
}
