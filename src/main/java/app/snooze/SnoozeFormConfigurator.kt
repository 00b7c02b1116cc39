/*
 * Defines the snooze form layout and a predicate over one of its boolean fields.
 */
package app.snooze

import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.multipleSelectionGroup

val SnoozeFormConfigurator = form {
    +group {
        +multipleSelectionGroup<String> {
            tag = "snoozed-team-group"
        }
    }
}

/**
 * Yields false when no field has that tag, or when its value is anything other than true.
 */
val isSnoozedAtNightChecked: (Form) -> Boolean = { form ->
    form.getFieldByTag("isSnoozedAtNight")?.value == true
}
