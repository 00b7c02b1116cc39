/*
 * Navigates from the account home screen to the information sub-form, passing the chosen Type as
 * its argument.
 */
package app.ui.account

import androidx.navigation.fragment.findNavController
import fr.syvator.app.ui.account.AccountHomeFragment
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel

internal fun AccountHomeFragment.onInformationTypeSelected(type: AccountInformationSubFormViewModel.Type) {
    findNavController().navigate(
        ActionAccountHomeFragmentToAccountInformationSubFormFragment(type)
    )
}
