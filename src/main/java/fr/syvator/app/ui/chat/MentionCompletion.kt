package fr.syvator.app.ui.chat

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.placeCursorAtEnd
import app.repository.Mention

/**
 * Completes the mention being typed at the end of the text (the query after "@" that
 * [trailingMentionRegex] finds, empty for a bare "@") with the picked user's nickname and a space,
 * and puts the cursor at the end. Does nothing when the text does not end with a mention query.
 */
fun TextFieldState.completeMention(mention: Mention) {
    val query = trailingMentionRegex.find(text)?.groups?.lastOrNull() ?: return
    edit {
        replace(query.range.first, query.range.last + 1, mention.nickname + " ")
        placeCursorAtEnd()
    }
}
