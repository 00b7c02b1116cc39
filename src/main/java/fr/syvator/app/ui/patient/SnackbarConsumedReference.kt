/*
 * Adapts the view model's snackbar-consumed method to a plain function type by delegation.
 */
package fr.syvator.app.ui.patient

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent

internal class SnackbarConsumedReference(val viewModel: PatientDetailsFormViewModel) :
    (PlSnackbarEvent, SnackbarResult) -> Unit by (viewModel::onPlSnackbarEventConsumed)
