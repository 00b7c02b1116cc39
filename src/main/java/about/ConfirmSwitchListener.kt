package about

import android.content.DialogInterface
import app.storage.Environment
import fr.syvator.app.ui.about.AboutActivity

/**
 * The environment switch's confirm button (ProfessionNavLambda's About link tap, whose message is
 * about_switch_to_staging_alert): switches to staging and closes the About screen.
 */
class ConfirmSwitchListener(private val activity: AboutActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.viewModel.value.switchEnvironment(Environment.STAGING)
        activity.finish()
    }
}
