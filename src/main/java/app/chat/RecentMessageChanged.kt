/*
 * Pairs a message id with a changed flag; equality compares both.
 */
package app.chat

data class RecentMessageChanged(
    val messageId : Int,
    val hasChanged : Boolean
) {
    override fun toString(): String = "RecentMessageHasChanged(id=$messageId, hasChanged=$hasChanged)"
}
