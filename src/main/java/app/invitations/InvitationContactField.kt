/*
 * Form field holding an InvitationContactProgress and drawn by ContactProgressField; setBaseValue
 * stores any value of another type as null.
 */
package app.invitations

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field

class InvitationContactField(key: String? = null) : Field<InvitationContactProgress>(key) {

  override var view: @Composable () -> Unit = { ContactProgressField(field = this@InvitationContactField) }

  override fun setBaseValue(value: Any?) {
    this.value = value as? InvitationContactProgress
  }
}
