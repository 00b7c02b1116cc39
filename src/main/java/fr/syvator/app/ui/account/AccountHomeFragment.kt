package fr.syvator.app.ui.account

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

/**
 * The account home's fragment, as the sub-form results reach it: app.ui.form2.FormActionHandler's
 * password-changed arm shows its snackbar through [accountViewModel]. Only that member is written.
 */
@AndroidEntryPoint
class AccountHomeFragment : Fragment() {
    internal val accountViewModel: AccountViewModel by viewModels()
}
