package fr.syvator.app.ui.account.information

import androidx.navigation.NavArgs

/** The navigation arguments of the account information sub-form: which [type] of change it makes. */
data class AccountInformationSubFormArgs(
    val type: AccountInformationSubFormViewModel.Type,
) : NavArgs
