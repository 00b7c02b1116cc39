package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.Form

/** The creation form inside the scaffold's [padding] (SharedFilesScreenKt2's SharedFilesFormScaffold). */
@Composable
internal fun SharedFilesFormContent(form: Form, padding: PaddingValues) {
    Box(modifier = Modifier.fillMaxSize().padding(padding)) {
        FormLocalProvider(form)
    }
}

/** The creation form's step (SharedFilesScreenContent): the form, with [content] (its snackbar host) over it. */
@Composable
internal fun SharedFilesFormContent(content: @Composable () -> Unit, form: Form) {
    Box(modifier = Modifier.fillMaxSize()) {
        FormLocalProvider(form)
        content()
    }
}
