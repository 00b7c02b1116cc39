package pelbevan.ui

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import z0.sk_2

object LabelAppearanceProvider {

    /**
     * Must run inside composition because it reads current; only the color differs from the
     * default appearance.
     */
    val appearance: @Composable () -> LabelFieldAppearance = {
        LabelFieldAppearance.default().copy(color = sk_2.a_5.current.m)
    }
}
