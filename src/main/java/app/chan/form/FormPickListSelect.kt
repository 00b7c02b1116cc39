package app.chan.form

import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group

/**
 * The channel form's OK_CHIMIO group under the name ChannelFormBuilder calls it by
 * (`FormPickListSelect.create(condition, onChange)`): [PelbeVanForm]'s group, shown under
 * [condition], whose role links hand their role key to [onChange].
 */
object FormPickListSelect {
    fun create(condition: Condition, onChange: (String) -> Unit): Group =
        PelbeVanForm.createGroup(isGroupVisibleCondition = condition, function = onChange)
}
