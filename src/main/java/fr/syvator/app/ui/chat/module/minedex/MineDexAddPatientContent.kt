/*
 * Provides the fragment view model's form through LocalForm, so MineDexFormContent2 renders that
 * form's fields inside the padding the caller passes in.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
fun MineDexAddPatientContent(
    fragment: MineDexAddPatientFragment,
    paddingValues: PaddingValues,
) {
    CompositionLocalProvider(LocalForm provides fragment.vm.form) {
        MineDexFormContent2(paddingValues)
    }
}
