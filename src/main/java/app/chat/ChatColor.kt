package app.chat

import androidx.compose.ui.graphics.Color

/**
 * The colours a chat input style may give the text, in the order the style picker lists them.
 * BLACK stands for "no fixed colour": the text keeps the theme's content colour.
 */
enum class ChatColor(val color: Color) {
    BLACK(Color(0xFF000000)),
    GREEN(Color(0xFF2E7D32)),
    BLUE(Color(0xFF1565C0)),
    PURPLE(Color(0xFF6A1B9A)),
    YELLOW(Color(0xFFF9A825)),
    ORANGE(Color(0xFFEF6C00)),
    RED(Color(0xFFC62828)),
    GRAY(Color(0xFF616161)),
}
