/*
 * Shows a form for the current contact: it reads the State's value, draws nothing while that is
 * null, and otherwise builds a form from ChatFormLambda(4, contact) and provides it as LocalForm
 * to FormScreen.
 */
package fr.syvator.app.ui.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import app.prescription.filter.ChatFormLambda
import fr.syvator.app.domain.entities.AggregatedContact
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm
import io.github.brarotro.kotoseform.dsl.form

@Composable
internal fun ContactInfoSheetContent(contactState: State<AggregatedContact?>) {
    val contact = contactState.value
    if (contact != null) {
        CompositionLocalProvider(LocalForm provides form { ChatFormLambda(4, contact)(this) }) {
            FormScreen()
        }
    }
}
