/*
 * Form field holding one WrappedOrg and drawn with OrganizationCardForField; it has search and
 * picker callbacks that start null, and any value that is not a WrappedOrg becomes null.
 */
package app.team.directory

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.WrappedOrg
import io.github.brarotro.kotoseform.Field

class WrappedOrgField(tag: String?) : Field<WrappedOrg>(tag) {
    override var view: @Composable () -> Unit = { OrganizationCardForField(this) }

    var organizationSearch: (() -> Unit)? = null
    var organizationPicker: ((String) -> Unit)? = null

    override fun setBaseValue(value: Any?) {
        this.value = value as? WrappedOrg
    }
}
