/*
 * Renders a single-choice field over creator options by delegating to renderSingleSelection, which
 * is imported under the alias CreatorOptionSelector.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField
import fr.syvator.app.ui.chan.fennetix.renderSingleSelection as CreatorOptionSelector

@Composable
internal fun SingleSelectionContent(
    selectionField: SingleSelectionField<FenneTixViewModel.CreatorOption>,
) = CreatorOptionSelector(selectionField)
