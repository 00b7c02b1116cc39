package app.snooze

import androidx.compose.runtime.Composable
import app.text.StringResource
import io.github.brarotro.kotoseform.compose.fields.selectable.SingleSelectionField
import io.github.brarotro.kotoseform.fields.SelectableField

/**
 * One team of a single-choice team group: its value is the team's slug, its label the title;
 * [onValueChange] becomes the field's value-change callback.
 */
class RadioField(
    tag: String,
    title: StringResource,
    val data: TeamViewData,
    onValueChange: (TeamSlug?) -> Unit,
) : SelectableField<TeamSlug>(tag, data.team.slug, title) {

    init {
        this.onValueChange = onValueChange
    }

    override var view: @Composable () -> Unit = { SingleSelectionField(this) }
}
