package app.team.directory

import androidx.compose.runtime.Composable
import app.braterel.ShareActionHandler
import app.ui.search.FormGroupLambda
import fr.syvator.app.domain.entities.WrappedOrg
import io.github.brarotro.kotoseform.Field

class WrappedOrgField : Field<WrappedOrg>() {
    override var view: @Composable () -> Unit = { OrganizationCardForField(this) }

    var organizationSearch: FormGroupLambda? = null
    var organizationPicker: ShareActionHandler? = null

    /**
     * Any value that is not a WrappedOrg, null included, clears the field instead of failing.
     */
    override fun setBaseValue(value: Any?) {
        if (value is WrappedOrg) setValue(value) else setValue(null)
    }
}
