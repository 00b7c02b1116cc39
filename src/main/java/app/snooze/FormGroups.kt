package app.snooze

import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.formTransaction

/**
 * Appends [field] to the form's group tagged [groupTag], in a transaction of its own; nothing
 * happens where no group of type [G] has that tag.
 */
inline fun <F : Field<*>, reified G : Group> Form.addFieldToGroup(groupTag: String, field: F) {
    val group = getGroupByTag(groupTag) as? G ?: return
    formTransaction { add(field, group) }
}
