/*
 * Composable wrapper that shows one option's selectable field through the library's single
 * selection field view.
 */
package app.fields

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.form.Option
import io.github.brarotro.kotoseform.compose.fields.selectable.SingleSelectionField
import io.github.brarotro.kotoseform.fields.SelectableField

class SingleSelectionComposable(
  val field: SelectableField<Option>
) {
  @Composable
  operator fun invoke() {
    SingleSelectionField(field)
  }
}
