/*
 * Parent-data modifier that discards whatever parent data a layout child carries and returns a new
 * SpacerItem on every call.
 */
package app.search

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

class ModifierNodeImpl : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any {
        val isItemParentData = parentData is ItemParentData
        return SpacerItem()
    }
}
