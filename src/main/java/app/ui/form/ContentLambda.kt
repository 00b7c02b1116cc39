/*
 * Draws one composable chosen by variant: 0 renders target as an SSO provider field, and any other
 * value shows an icon button whose click runs target as a lambda.
 */
package app.ui.form

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.ui.icons.ActionIcons

class ContentLambda(val variant: Int, val target: Any?) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (this.variant) {
            0 -> RenderSsoProviderField(this.target as SsoProviderField)
            else -> IconButton(
                onClick = this.target as () -> Unit,
                content = ActionIcons.buttonContent
            )
        }
    }
}
