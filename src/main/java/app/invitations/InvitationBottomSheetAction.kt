/*
 * Navigation action from the invitations screen to the invitation bottom sheet, which carries one
 * payload in its argument bundle under the key payload.
 */
package app.invitations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.ui.invitations.InvitationBottomSheetPayload
import java.io.Serializable

data class InvitationBottomSheetAction(val payload: InvitationBottomSheetPayload) : NavDirections {
  /**
   * A new Bundle is built every time arguments is read.
   */
  override val arguments: Bundle get() {
    val result = Bundle()
    // The bundle entry is chosen from the payload's declared class. Parcelable is tried before
    // Serializable, and a class that is neither throws when arguments is read.
    if (Parcelable::class.java.isAssignableFrom(InvitationBottomSheetPayload::class.java)) {
      result.putParcelable("payload", this.payload as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InvitationBottomSheetPayload::class.java)) {
      result.putSerializable("payload", this.payload as Serializable)
    } else {
      throw UnsupportedOperationException(InvitationBottomSheetPayload::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override val actionId: Int get() = R.id.action_invitations_fragment_to_invitation_bottom_sheet_fragment

  override fun toString(): String =
      "ActionInvitationsFragmentToInvitationBottomSheetFragment(payload=" + payload + ")"
}
