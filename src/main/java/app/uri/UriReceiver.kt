package app.uri

import android.net.Uri

/** Takes a picked [Uri] (InvitationCallback forwards every kind but 0 to it). */
interface UriReceiver {
    fun onUri(uri: Uri)
}
