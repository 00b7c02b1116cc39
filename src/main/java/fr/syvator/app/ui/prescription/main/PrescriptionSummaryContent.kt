package fr.syvator.app.ui.prescription.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.ui.callbacks.PdfActions
import app.ui.callbacks.PrescriptionListItem
import fr.syvator.app.R
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap

/** A summary page's rows (buildSummaryText), its entries without a value left out. */
@Composable
fun summaryItems(data: ImmutableMap<Int, String?>): ArrayList<AnnotatedString> =
    buildSummaryText(data.filterValues { it != null }.mapValues { it.value!! }.toImmutableMap())

/** The summary's document card (`app.ui.callbacks.SummaryActionButton`). */
@Composable
fun SummaryActionButton(onClick: () -> Unit, documentUrl: String) = app.ui.callbacks.SummaryActionButton(onClick, documentUrl)()

/**
 * The summary list's content: each row of [items] (PrescriptionListItem: the doctor's name leads to
 * the doctor), then the document's card when [summaryPage] has a preview, and the share.
 */
fun LazyListScope.prescriptionListContent(items: ArrayList<AnnotatedString>, actions: PdfActions, summaryPage: PrescriptionPage.SummaryPage) {
    items(items.size) { index -> PrescriptionListItem(items, actions)(this, index) }
    summaryPage.previewUrl?.let { url ->
        item { ActionButton(url) { actions.openPdf(false) } }
    }
    item {
        TextButton(onClick = actions.share, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.prescription_summary_share_button_label))
        }
    }
}
