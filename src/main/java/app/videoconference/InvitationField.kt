/*
 * Form field holding a VcInvitationItem. Its lateinit view must be assigned before it is first
 * read.
 */
package app.videoconference

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field

class InvitationField(name: String?) : Field<VcInvitationItem>(name) {

    override fun setBaseValue(value: Any?) {
        this.value = value as? VcInvitationItem
    }

    override lateinit var view: @Composable () -> Unit
}
