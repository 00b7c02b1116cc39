package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a URL in the app that handles it (a browser for web links). */
object UrlOpener {

    fun open(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
