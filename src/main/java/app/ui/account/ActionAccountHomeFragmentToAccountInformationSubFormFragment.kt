/*
 * Navigation direction from the account home to the information sub-form, carrying the form type.
 * Its arguments bundle stores the type under "type", as a Parcelable if the type implements that
 * interface, otherwise as a Serializable.
 */
package app.ui.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel
import java.io.Serializable

data class ActionAccountHomeFragmentToAccountInformationSubFormFragment(
    val type: AccountInformationSubFormViewModel.Type,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_account_home_fragment_to_accountInformationSubFormFragment

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override val arguments: Bundle
        get() {
            val __result = Bundle()
            // Parcelable is checked first, so a type implementing both is stored as a Parcelable.
            // Enums are Serializable, so they take the second branch.
            if (Parcelable::class.java.isAssignableFrom(AccountInformationSubFormViewModel.Type::class.java)) {
                __result.putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountInformationSubFormViewModel.Type::class.java)) {
                __result.putSerializable("type", type as Serializable)
            } else {
                // Thrown on each read of arguments when the type implements neither interface.
                throw UnsupportedOperationException(
                    AccountInformationSubFormViewModel.Type::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            return __result
        }
}
