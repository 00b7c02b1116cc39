package app.chat

import fr.syvator.app.R
import androidx.compose.material3.TextKt

class ChatStyleButtonContent(

     val color: ChatColor,
     val textColor: Long
) : (c0.i, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(i1: c0.i, k_: androidx.compose.runtime.Composer, p2: Int){

        if ((p2 and 17) == 16 && k_.v()) { k_.x() } else {
            // The mapping goes by ordinal, so reordering ChatColor entries changes the label
            // shown. An ordinal beyond 7 throws NoWhenBranchMatchedException.
            val i = when (this@ChatStyleButtonContent.color.ordinal) {
                0 -> R.string.color_black
                1 -> R.string.color_green
                2 -> R.string.color_blue
                3 -> R.string.color_purple
                4 -> R.string.color_yellow
                5 -> R.string.color_orange
                6 -> R.string.color_red
                7 -> R.string.color_gray
                else -> throw NoWhenBranchMatchedException()
            }
            val s = app.chan.form.StringResources.stringOf(k_, i)
            val u = androidx.compose.ui.text.font.FontWeight.Bold
                val h_ = androidx.compose.ui.text.style.TextAlign(3)
            TextKt.Text(s, null,
                    textColor, 0L, null, u, null, 0L,
                    h_, 0L, 0, false, 0, 0, null, k_, 196608, 0, 130522)
        } }


}
