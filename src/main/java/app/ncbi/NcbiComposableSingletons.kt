/*
 * Keeps composable slot lambdas as values of a singleton object. Each lambda is created once and
 * the same instance is passed on every recomposition.
 */
package app.ncbi

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

object NcbiComposableSingletons {
    val titleLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.ncbi_title))
    }
    /**
     * Both icons here and below pass a null contentDescription, so accessibility services skip
     * them.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
    /**
     * secondIconLambda and thirdIconLambda draw the same Close icon.
     */
    val secondIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
    }
    val thirdIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
    }
    /**
     * The RowScope receiver means this lambda fits only row content slots, such as a Button's
     * content.
     */
    val shareButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.ncbi_details_share_button_text))
    }
    /**
     * The LazyItemScope receiver lets it be passed directly as a lazy list item's content.
     */
    val similarsTitleLambda: @Composable LazyItemScope.() -> Unit = {
        Text(text = stringResource(R.string.ncbi_details_similars_title), fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
    }
}
