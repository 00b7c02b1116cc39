package app.snooze

import androidx.compose.runtime.Composable
import app.text.StringResource
import io.github.brarotro.kotoseform.fields.SelectableField
import kotlinx.collections.immutable.persistentListOf

/**
 * One team of a multiple-choice team group: its value is the team's slug, drawn by
 * [CheckboxFieldView] with the title on the first line and the subtitle, where there is one, on
 * the second; it starts checked when [isSelected]. [onValueChange] becomes the field's
 * value-change callback.
 */
class CheckboxField(
    tag: String,
    title: StringResource,
    subtitle: StringResource?,
    val data: TeamViewData,
    isSelected: Boolean,
    onValueChange: (TeamSlug?) -> Unit,
) : SelectableField<TeamSlug>(
    tag,
    data.team.slug,
    subtitle?.let { StringResource(text = "%s\n%s", formatArgs = persistentListOf(title, it)) } ?: title
) {
    init {
        this.onValueChange = onValueChange
        if (isSelected) value = selectableValue
    }

    override var view: @Composable () -> Unit = { CheckboxFieldView.ShowCheckboxField(this) }
}
