package app.chat

import androidx.compose.ui.graphics.Color

/**
 * The colours a chat input style may give the text, in the order the style picker lists them.
 * BLACK stands for "no fixed colour": the text keeps the theme's content colour. The others are
 * sent with the message as their hex value (ChatSendLambda).
 */
enum class ChatColor(val color: Color) {
    BLACK(Color(0xFF000000)),
    GREEN(Color(0xFF27AE60)),
    BLUE(Color(0xFF2980B9)),
    PURPLE(Color(0xFF8E44AD)),
    ORANGE(Color(0xFFF39C12)),
    DARK_ORANGE(Color(0xFFD35400)),
    RED(Color(0xFFC0392B)),
    GREY(Color(0xFF7F8C8D)),
}
