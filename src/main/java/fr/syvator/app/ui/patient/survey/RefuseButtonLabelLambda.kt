/*
 * Renders the refuse button's label inside a row, using languageDatas.refuse when it is non-null
 * and falling back to the app's decline string resource otherwise.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.LanguageDatas

class RefuseButtonLabelLambda(@JvmField val languageDatas: LanguageDatas) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        val label = languageDatas.refuse ?: stringResource(R.string.decline)
        Text(label)
    }
}
