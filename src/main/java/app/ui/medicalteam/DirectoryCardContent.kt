package app.ui.medicalteam

import androidx.compose.foundation.layout.f_2
import image.decode.o_2
import image.decode.s_2
import app.util2.a4_2
import app.util2.k_2
import el.q_2
import fr.syvator.app.R
import app.chan.form.b0_2
import qk.f0_2
import z0.rk_2
import z0.sk_2
import z0.ti_2

/**
 * Shows the directory title above its description. Both text styles come from the rk_2 read for
 * sk_2.a_5.
 */
object DirectoryCardContent : q_2 {
    override fun g(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as s_2
        val composer = p2 as k_2
        val changed = (p3 as Number).toInt()
        // Masking with 0x11 gives 16 only when bit 0x10 is set and 0x01 is clear. Content is
        // skipped only then, and only when composer.v() is true.
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            // Column node holding the title and the description
            val modifier = f_2.f(androidx.compose.ui.d_2.a_2.m, 8)
            val measurePolicy = o_2.a(c0.c_2.c, o1.b_2.a_2.m, composer, 0)
            val compositeKeyHash = composer.E()
            val localMap = composer.A()
            val materializedModifier = androidx.compose.ui.c_2.c(modifier, composer)
            val factory = n2.e_2.a_2.b_5
            // Unless composer.w() is a c1.e_2, va.a_2.c() runs and a NullPointerException is
            // thrown before any node work.
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
                throw NullPointerException()
            }
            composer.u()
            // composer.n() chooses between building the node from factory and calling B().
            if (composer.n()) {
                composer.y(factory)
            } else {
                composer.B()
            }
            // Measure policy, locals, key hash and modifier are written in this order, between u()
            // here and the closing I().
            a4_2.a(
                composer,
                n2.e_2.a_2.f,
                measurePolicy,
            )
            a4_2.a(
                composer,
                n2.e_2.a_2.e_4,
                localMap,
            )
            val setCompositeKeyHash = n2.e_2.a_2.g
            // The key hash is rewritten only when inserting or when the stored value differs from
            // compositeKeyHash.
            if (composer.n() || (composer.f() != compositeKeyHash)) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            a4_2.a(
                composer,
                n2.e_2.a_2.d_4,
                materializedModifier,
            )
            // The title uses style h and the description uses style k of the same rk_2.
            val title = b0_2.g(composer, R.string.medical_team_information_directory_title)
            val typography = sk_2.a_5
            ti_2.b(
                title,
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
                (composer.m(typography) as rk_2).h,
                composer,
                0,
                0,
                65534,
            )
            ti_2.b(
                b0_2.g(
                    composer,
                    R.string.medical_team_information_directory,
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
                (composer.m(typography) as rk_2).k,
                composer,
                0,
                0,
                65534,
            )
            composer.I()
        }
        return f0_2.a
    }
}
