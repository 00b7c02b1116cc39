package app.chat

import android.os.Bundle

/** The arguments as ReactionModalBottomSheetArgs.fromBundle reads them back (type as an enum). */
fun ReactionModalBottomSheetArgs.toBundle(): Bundle = Bundle().apply {
    putString("team", team)
    putSerializable("type", type)
    putString("slug", slug)
    putString("messageId", messageId)
}
