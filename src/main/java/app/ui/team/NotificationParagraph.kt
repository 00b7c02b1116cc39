package app.ui.team

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

/**
 * Looks of the paragraphs of the team notification settings' user group: the "only mentions"
 * notice, the info text, and the list of users (one bulleted line each).
 */
object NotificationParagraph {
    val MentionsOnly: @Composable () -> ParagraphFieldAppearance = ParagraphFieldAppearance.default

    val Info: @Composable () -> ParagraphFieldAppearance = ParagraphFieldAppearance.default

    val UserList: @Composable () -> ParagraphFieldAppearance = { FieldDefaults.paragraphFieldAppearance(bullet = "\u2022") }
}
