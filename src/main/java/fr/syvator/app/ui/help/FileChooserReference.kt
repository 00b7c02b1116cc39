/*
 * Adapter that lets the web view request a file chooser by delegating to the help activity.
 */
package fr.syvator.app.ui.help

import android.net.Uri
import android.webkit.ValueCallback

internal data class FileChooserReference(val receiver: HelpActivity) : (ValueCallback<Array<Uri>>?) -> Unit {
    override fun invoke(filePathCallback: ValueCallback<Array<Uri>>?) = receiver.onShowFileChooser(filePathCallback)
}
