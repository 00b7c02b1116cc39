/*
 * Shows the SsoInfoField's notice only while its value is non-null.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.fieldPadding

@Composable
fun SsoInfoComposable(field: SsoInfoField) {
    // remember caches the first valueState object; delegated reads recompose on its changes.
    val currentValue by remember { field.valueState }
    currentValue?.let { ssoInfo ->
        ssoNotice(ssoInfo.ssoName, ssoInfo.canEditUserInfo, Modifier.fieldPadding())
    }
}
