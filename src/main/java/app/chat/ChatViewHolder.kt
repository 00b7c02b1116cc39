/*
 * A RecyclerView holder for a chat view, with default view type 0.
 */
package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE_DEFAULT = 0
    }
}
