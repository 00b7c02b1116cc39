/*
 * Defines six fixed pieces of composable content for the patient observation screen, stored as
 * lambdas so they can be passed directly as slot parameters. The receiver type limits where each
 * one fits: RowScope lambdas go in row content slots, LazyItemScope lambdas in lazy list items,
 * and the unscoped one anywhere, such as a label slot.
 */
package app.ui.patient

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

internal val assignButton: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.patient_new_observation_assign_button_label),
    )
}

internal val documentCommentLabel: @Composable () -> Unit = {
    Text(
        stringResource(R.string.patient_new_observation_document_comment_label),
    )
}

internal val validateButton: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.validate),
    )
}

/**
 * The three headers all take titleMedium from the current MaterialTheme, so a theme change
 * restyles them together.
 */
internal val selectedPatientHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.patient_observation_message_selected_patient_header),
        style = MaterialTheme.typography.titleMedium,
    )
}

internal val observationsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.patient_observation_message_observations_header),
        style = MaterialTheme.typography.titleMedium,
    )
}

internal val documentsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.patient_observation_message_documents_header),
        style = MaterialTheme.typography.titleMedium,
    )
}
