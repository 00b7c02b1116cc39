package app.ui.sharedfiles

import io.github.brarotro.kotoseform.compose.LocalForm

internal class FormScaffoldContent(private val state: androidx.compose.runtime.MutableState) : kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override fun invoke(paddingValues: androidx.compose.foundation.layout.PaddingValues, composer: androidx.compose.runtime.Composer, changed: Int) {
        val flags = if ((changed and 6) == 0) changed or (if (composer.J(paddingValues)) 4 else 2) else changed
        if ((flags and 0x13) == 18 && composer.v()) {
            composer.x()
        } else {
            val form = (state.value as FormState).form
            // Nothing is drawn until the state holds a form. The form is then provided through
            // LocalForm to the screen content.
            if (form != null) {
                val content = androidx.compose.runtime.internal.rememberComposableLambda(290582032, FormScreenContent2(paddingValues), composer)
                androidx.compose.runtime.CompositionLocalProvider(LocalForm.b(form), content, composer, 56)
            }
        }
    }
}
