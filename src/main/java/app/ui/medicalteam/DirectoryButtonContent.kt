package app.ui.medicalteam

import image.decode.a2_2
import app.util2.k_2
import el.q_2
import fr.syvator.app.R
import app.chan.form.b0_2
import qk.f0_2
import z0.ti_2

/**
 * Shows the button label only. p1 must be an a2_2 and is otherwise unused.
 */
object DirectoryButtonContent : q_2 {
    override fun g(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as a2_2
        val composer = p2 as k_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            // 131070 is 65534 plus the 0x10000 bit. That bit is set here, where the style argument
            // is null.
            ti_2.b(
                b0_2.g(
                    composer,
                    R.string.medical_team_information_directory_button,
                ),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131070,
            )
        }
        return f0_2.a
    }
}
