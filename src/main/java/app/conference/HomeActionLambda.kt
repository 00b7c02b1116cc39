/*
 * Runs one of three no-argument actions by kind: navigating from the video conferencing home to
 * creation, calling a Boolean callback with false, or opening the attachment document picker. Each
 * returns Unit.
 */
package app.conference

import android.os.Bundle
import androidx.navigation.NavController
import app.ui.attachment.AttachmentPickerFragment
import app.flow.getNavigationController
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment

class HomeActionLambda(
    val kind: Int,
    val target: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val f0: VideoConferencingHomeFragment = target as VideoConferencingHomeFragment
                val controller: NavController? = getNavigationController(f0)
                if (controller != null) {
                    val args: HomeFragmentArgs = f0.navArgs
                    val args1: HomeFragmentArgs = f0.navArgs
                    val team: String = args.team
                    // Builds the destination arguments by hand, with team and teleconsultation
                    // taken from the home nav args and vcSlug set to null. Without a navigation
                    // controller nothing happens.
                    val bundle = Bundle()
                    bundle.putString("team", team)
                    bundle.putBoolean("teleconsultation", args1.teleconsultation)
                    bundle.putString("vcSlug", null)
                    controller.navigate(
                        fr.syvator.app.R.id.action_video_conferencing_home_to_creation,
                        bundle,
                        null
                    )
                }
                return Unit
            }
            1 -> {
                (target as Function1<Boolean, Unit>).invoke(false)
                return Unit
            }
            else -> {
                var f1: AttachmentPickerFragment = target as AttachmentPickerFragment
                var mimeTypes: Array<String> = if (f1.useCamera && f1.takePhoto) {
                    arrayOf<String>("image/*", "video/*")
                } else if (f1.useCamera) {
                    arrayOf<String>("video/*")
                } else if (f1.takePhoto) {
                    arrayOf<String>("image/*")
                } else {
                    arrayOf<String>()
                }
                f1.documentPicker.launch(f1.mimeTypes + mimeTypes)
                return Unit
            }
        }
    }
}
