package fr.syvator.app.ui.chat.loader

import android.os.Bundle
import app.chan.form.ChanJoinFragmentArgs
import app.chat2.ChatNoRightFragmentArgs
import fr.syvator.app.ui.chat.ChatFragmentArgs

/*
 * The bundles ChatLoaderFragment hands to the destination it opens: each writes the keys that the
 * args' fromBundle reads back (ChatType is an enum, so Serializable; ResolvedShareData is Parcelable,
 * written even when null so that fromBundle finds its key).
 */

/** The join screen's bundle (ChatLoaderFragment, State.Join). */
internal fun ChanJoinFragmentArgs.toBundle(): Bundle = Bundle().apply {
    putString("team", team)
    putString("slug", slug)
}

/** The no-right screen's bundle (ChatLoaderFragment, State.NoRight). */
internal fun ChatNoRightFragmentArgs.toBundle(): Bundle = Bundle().apply {
    putString("team", team)
    putSerializable("type", type)
    putString("slug", slug)
}

/** The chat screen's bundle (ChatLoaderFragment, State.Chat). */
internal fun ChatFragmentArgs.toBundle(): Bundle = Bundle().apply {
    putString("team", team)
    putSerializable("type", type)
    putString("slug", slug)
    putParcelable("shareData", shareData)
}
