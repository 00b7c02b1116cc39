/*
 * On each focus event, updates the owner with the held target node, dispatches it only when its
 * target is set, and reports the event consumed even without an owner.
 */
package io.github.brarotro.kotoseform.compose

import focus.FocusOwner
import focus.FocusTargetNode
import input.FocusEvent

private class FocusChangeHandler(private val focusOwner: FocusOwner?, private val focusState: FocusTargetNode) : (FocusEvent) -> Boolean {
    override fun invoke(focusEvent: FocusEvent): Boolean {
        focusOwner?.let {
            it.update(focusState)
            if (focusState.target != null) { it.dispatch(focusState) }
        }
        return true
    }
}
