package app.exchange2

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import app.util2.a0_2
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
fun FormContainer(form: Form, padding: PaddingValues) {
    // FormScreen takes no form argument. It is rendered inside the block that binds LocalForm to
    // this form.
    a0_2.a(LocalForm.b(form)) {
        FormScreen(
            androidx.compose.foundation.layout.imePadding(SizeKt.FillWholeMaxSize),
            contentPadding = padding
        )
    }
}
