package focus

import androidx.compose.ui.focus.FocusRequester

/**
 * A field that takes part in the form's focus (kotoseform.compose.FocusChangeHandler): [target] is
 * the requester the focus moves to once the field's focus changed (the field the owner focuses),
 * null where it stays.
 */
class FocusTargetNode(val target: FocusRequester?)
