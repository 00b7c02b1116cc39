package fr.syvator.app.ui.prescription.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.clickable
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.callbacks.PdfActions
import fr.syvator.app.R
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap

/** A summary page's rows (buildSummaryText), its entries without a value left out. */
@Composable
fun summaryItems(data: ImmutableMap<Int, String?>): ArrayList<AnnotatedString> =
    buildSummaryText(data.filterValues { it != null }.mapValues { it.value!! }.toImmutableMap())

/** The summary's open-document button, usable once there is a document at [documentUrl]. */
@Composable
fun SummaryActionButton(onClick: () -> Unit, documentUrl: String) {
    OutlinedButton(onClick = onClick, enabled = documentUrl.isNotBlank(), modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.prescription_summary_open_document_button_label))
    }
}

/**
 * The summary list's content: each row of [items], the doctor's (its "doctor" tag) leading to the
 * doctor ([PdfActions.navigateToDoctor]); then the document's button, when [listState] has a
 * preview, and the share.
 */
fun LazyListScope.prescriptionListContent(items: ArrayList<AnnotatedString>, actions: PdfActions, listState: PrescriptionPage.SummaryPage) {
    itemsIndexed(items) { _, text ->
        val doctor = text.getStringAnnotations("doctor", 0, text.length).isNotEmpty()
        Text(text = text, modifier = Modifier.clickable(enabled = doctor, onClick = actions.navigateToDoctor).padding(horizontal = 16.dp, vertical = 8.dp))
    }
    listState.previewUrl?.let { url ->
        item { ActionButton(url) { actions.openPdf(false) } }
    }
    item {
        TextButton(onClick = actions.share, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.prescription_summary_share_button_label))
        }
    }
}
