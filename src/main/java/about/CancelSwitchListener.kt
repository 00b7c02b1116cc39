package about

import android.content.DialogInterface

/** The environment switch's cancel button (ProfessionNavLambda's About link tap): closes the dialog. */
class CancelSwitchListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
