package patient.survey

import androidx.annotation.StringRes
import app.storage.AppResources

/**
 * A text of the created survey's status form (SurveyFormBuilder): a string resource, or a text
 * already put together. Shown through the form's label fields as an [app.text.StringResource].
 */
sealed class PlText {

    data class StringResource(@StringRes val id: Int) : PlText()

    data class Raw(val text: String) : PlText()

    /** The same text as the label fields take it. */
    fun toStringResource(): app.text.StringResource = when (this) {
        is StringResource -> app.text.StringResource(id)
        is Raw -> app.text.StringResource(text)
    }

    /** The text itself, a resource read from [resources]. */
    fun asString(resources: AppResources): String = when (this) {
        is StringResource -> resources[id]
        is Raw -> text
    }
}
