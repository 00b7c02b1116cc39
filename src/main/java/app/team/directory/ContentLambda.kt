package app.team.directory

import z0.bf
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import z0.uf_2

object ContentLambda : Function3<bf, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(data: bf, composer: androidx.compose.runtime.Composer, changed: Int) {
        var dirty = changed
        // When bits 1–2 are both clear, 4 is set if composer.J(data) is true, else 2. E.g. changed
        // = 16 with J false gives dirty = 18, and 18 and 0x13 = 18.
        if (dirty and 6 == 0) {
            dirty = dirty or if (composer.J(data)) 4 else 2
        }
        if (dirty and 0x13 == 18 && composer.v()) {
            composer.x()
        } else {
            val localColors = ColorSchemeKt.LocalColorScheme
            uf_2.b(
                data, null, null,
                (composer.m(localColors) as ColorScheme).w,
                (composer.m(localColors) as ColorScheme).x,
                0L, 0L, 0L,
                composer, dirty and 0xe, 462,
            )
        }
    }
}
