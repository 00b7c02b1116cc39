package app.team.directory

import androidx.compose.runtime.Composable
import app.editor.OrganizationEditorSearch
import app.selection.OrganizationEditorPicker
import fr.syvator.app.domain.entities.WrappedOrg
import io.github.brarotro.kotoseform.Field

class WrappedOrgEditorField : Field<WrappedOrg>() {
    /**
     * The field renders itself through FieldViewRenderer.
     */
    override var view: @Composable () -> Unit = { FieldViewRenderer(this) }

    var organizationSearch: OrganizationEditorSearch? = null
    var organizationPicker: OrganizationEditorPicker? = null

    /**
     * Anything that is not a WrappedOrg, null included, resets the field to no value.
     */
    override fun setBaseValue(value: Any?) {
        if (value is WrappedOrg) setValue(value) else setValue(null)
    }
}
