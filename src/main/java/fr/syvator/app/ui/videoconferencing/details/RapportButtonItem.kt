package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.text.StringResource
import app.ui2.AttachmentOpener
import buttons.ActionButton
import fr.syvator.app.R

/**
 * The report button, which opens [rapportUrl] through [reportOpener] (as DetailsList). A function:
 * Kotlin takes no extension function type as a class's supertype. Serves
 * app.support.DetailsLazyColumnContent.
 */
fun RapportButtonItem(reportOpener: AttachmentOpener, rapportUrl: String): @Composable LazyItemScope.() -> Unit = {
    ActionButton(StringResource(R.string.vc_rapport_btn_label), { reportOpener.openReport(rapportUrl) })
}
