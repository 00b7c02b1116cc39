package fr.syvator.app.ui.account.information

import app.hilt.base.EventQueue
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.StateFlow

/** The snackbar event the queue shows now (AccountInformationSubFormFragment collects it). */
val EventQueue.flow: StateFlow<PlSnackbarEvent?> get() = stateFlow

/**
 * What identifies a step's composed form (ScaffoldContentLambda keys the form on it): its type,
 * which carries the address for the verification steps.
 */
val AccountInformationSubFormViewModel.Step.key: AccountInformationSubFormViewModel.Type get() = type
