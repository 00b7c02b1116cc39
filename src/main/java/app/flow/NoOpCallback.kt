package app.flow

import android.content.DialogInterface

/** A dialog button listener that does nothing: the button only closes the dialog. */
class NoOpCallback : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
