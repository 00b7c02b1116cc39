/*
 * Defines shared slot contents for the Tesis team registration screens: two ColumnScope lambdas
 * that pass a title and a label string to keyValueText, a bold centered ColumnScope text, and two
 * LazyItemScope lambdas, a decorative footer image and a LoadingIndicator, which TeamDetailsColumn
 * adds to its list. All text comes from stringResource, so it is resolved during composition.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.ColumnScope
import common.LoadingIndicator
import fr.syvator.app.R
import androidx.compose.ui.res.stringResource

object TesisRegisterComposables {

    val tesisCpsInfoBoxLambda: @Composable ColumnScope.() -> Unit = {
        val title = stringResource(R.string.register_custom_team_tesis_cps_box_info_title)
        val label = stringResource(R.string.register_custom_team_tesis_cps_box_info_label)
        keyValueText(title, label, null, null)
    }

    val tesisNoCpsBoxLambda: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.register_custom_team_tesis_no_cps_box_content),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }

    val tesisNoCpsInfoBoxLambda: @Composable ColumnScope.() -> Unit = {
        val title = stringResource(R.string.register_custom_team_tesis_no_cps_box_info_title)
        val label = stringResource(R.string.register_custom_team_tesis_no_cps_box_info_label)
        keyValueText(title, label, null, null)
    }

    val tesisFooterItemLambda: @Composable LazyItemScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.tesis_footer),
            contentDescription = null,
            modifier = Modifier.clip(MaterialTheme.shapes.medium)
        )
    }

    val verticalSpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(0.0f)
    }
}
