/*
 * Form field holding one WrappedOrg and drawn through FieldViewRenderer; its search and picker
 * callbacks start null until assigned, and it adds a selection toggle.
 */
package app.team.directory

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.WrappedOrg
import io.github.brarotro.kotoseform.Field

class WrappedOrgEditorField(tag: String?) : Field<WrappedOrg>(tag) {
    override var view: @Composable () -> Unit = { FieldViewRenderer(this) }

    var organizationSearch: (() -> Unit)? = null
    var organizationPicker: ((String) -> Unit)? = null

    override fun setBaseValue(value: Any?) {
        // Any value that is not a WrappedOrg, null included, leaves the field empty.
        this.value = value as? WrappedOrg
    }

    /** Flips whether this organization is selected; an unset flag counts as unselected. */
    fun toggleSelection() {
        value = value?.let { it.copy(selected = it.selected != true) }
    }
}
