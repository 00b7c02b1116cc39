package app.conference

import app.chan.form.getString2
import fr.syvator.app.R

object ButtonLambdas {
    val BUTTON_CONTENT = k1.a_2(
        1726465185,
        false,
        { composer: c1.k_2, changed: Int ->
            if (changed and 3 == 2 && composer.v()) {
                composer.x()
            } else {
                z0.k8_2.b(v0.b_2.a(), null, null, 0L, composer, 48, 12)
            }
        }
    )

    val JOIN_BUTTON_LABEL = k1.a_2(
        -1171714608,
        false,
        { _: c0.a2_2, composer: c1.k_2, changed: Int ->
            if (changed and 0x11 == 16 && composer.v()) {
                composer.x()
            } else {
                z0.ti_2.b(
                    composer.getString2(R.string.join), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 131070
                )
            }
        }
    )

    val CANCEL_BUTTON_LABEL = k1.a_2(
        -49987169,
        false,
        { _: c0.a2_2, composer: c1.k_2, changed: Int ->
            if (changed and 0x11 == 16 && composer.v()) {
                composer.x()
            } else {
                z0.ti_2.b(
                    composer.getString2(R.string.cancel), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 131070
                )
            }
        }
    )

    val JOIN_WITH_CODE_LABEL = k1.a_2(
        -1964770076,
        false,
        { composer: c1.k_2, changed: Int ->
            if (changed and 3 == 2 && composer.v()) {
                composer.x()
            } else {
                z0.ti_2.b(
                    composer.getString2(R.string.video_conference_join_with_code), null, 0L, 0L, null,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                )
            }
        }
    )
}
