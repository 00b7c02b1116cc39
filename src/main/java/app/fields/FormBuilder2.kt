package app.fields

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.form.Field
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import androidx.compose.material3.MaterialTheme

open class FormBuilder2 {

  companion object {


    /**
     * Reads composition locals, so it may only be invoked during composition.
     */
    object DefaultLabelAppearance {
      @Composable
      operator fun invoke(): LabelFieldAppearance {
        return LabelFieldAppearance(
          FieldDefaults.fieldColors(),
          MaterialTheme.typography.titleSmall
        )
      }
    }
  }

  /**
   * format throws if the accessor lacks a field the formatter's pattern needs.
   */
  class DateFormatFunction(val formatter: DateTimeFormatter) : kotlin.jvm.functions.Function1<TemporalAccessor, String> {
    override fun invoke(p1: TemporalAccessor): String {
      return formatter.format(p1)
    }
  }

  /** Textarea appearance showing as many lines as the form field asks for. */
  class TextareaAppearance(val field: Field) {
    @Composable
    operator fun invoke(): InputFieldAppearance {
      // Only minLines changes. copy keeps the other textarea defaults.
      return InputFieldAppearance.textarea().copy(
        minLines = field.rows ?: 5
      )
    }
  }

}
