/*
 * Collects prebuilt composable slot contents for the registration screens: button labels, a field
 * label, decorative leading and trailing icons, and two centered lazy-list messages. Each is a val
 * holding a lambda, so callers share one instance instead of writing a new lambda at each call
 * site. Every text is resolved through stringResource during composition, so it follows the
 * current configuration.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import fr.syvator.app.R
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search

object RegisterComposables {

    val continueButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.button_continue_label))
    }

    val rppsAdeliButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.register_user_have_rpps_adeli_number))
    }

    /**
     * Shows the same string resource as doNotHaveRppsTextButtonLambda below.
     */
    val doNotHaveRppsButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.register_user_do_not_have_rpps_adeli_number))
    }

    val rppsAdeliNumberTextLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.register_rpps_adeli_number))
    }

    /**
     * contentDescription is null, so accessibility services treat the icon as decorative; the same
     * holds for the trailing icon.
     */
    val numberFieldLeadingIconLambda: @Composable () -> Unit = {
        Icon(androidx.compose.material.icons.Icons.Filled.Search, contentDescription = null)
    }

    val numberFieldTrailingIconLambda: @Composable () -> Unit = {
        Icon(androidx.compose.material.icons.Icons.Filled.Clear, contentDescription = null)
    }

    /**
     * fillMaxWidth lets TextAlign.Center center the text across the whole list item instead of
     * within the text's own width.
     */
    val noHealthcareProfessionalFoundLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.register_no_healthcare_professional_found),
            Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }

    val pleaseRefineSearchLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.register_please_refine_your_search),
            Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }

    val doNotHaveRppsTextButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.register_user_do_not_have_rpps_adeli_number))
    }
}
