/*
 * Activity result contract that opens InvitationContactActivity with a team slug string and turns
 * its reply into a list of BaseContact, falling back to an empty list.
 */
package app.invitations

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.util.isAtLeastTiramisu
import fr.syvator.app.domain.entities.BaseContact
import fr.syvator.app.ui.invitations.InvitationContactActivity

class InvitationContactResultContract : ActivityResultContract<String, List<BaseContact>>() {
  override fun createIntent(context: Context, input: String): Intent =
      Intent(context, InvitationContactActivity::class.java).apply {
          putExtra("contact_team_slug",input)
      }

  override fun parseResult(resultCode: Int, intent: Intent?): List<BaseContact> {
    if (resultCode == Activity.RESULT_OK && intent != null) {
        if (isAtLeastTiramisu) {
            // The typed overload is used only when isAtLeastTiramisu holds; both branches read the
            // same key and copy the parcelable list into a read-only List.
            intent.getParcelableArrayListExtra("contact_selection_result", BaseContact::class.java)
                ?.let { return it.toList() }
        } else{
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<BaseContact>("contact_selection_result")
                ?.let { return it.toList() }
        }
    }
    // Reached on cancel, on a null intent or on a missing extra, so callers never get null.
    return emptyList()
  }
}
