/*
 * Keeps fixed composable lambdas for the document selection screens as properties of one object,
 * so every access returns the same lambda instance.
 */
package app.prescription.documents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.search.LoadingIndicator
import app.search.EmptySearchResults as PlaceholderItemComposable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** This object contains composable lambdas used by the document selection screens. */
object SelectDocsComposables {

    /**
     * Button content in a row scope, showing the add-document label from string resources.
     */
    val addDocumentButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.prescription_sel_docs_search_attachment_add_document))
    }

    /**
     * List item showing a loading indicator with a progress value of 0f.
     */
    val spacerItemLambda : @Composable (LazyItemScope.() -> Unit) =
        { common.LoadingIndicator(0f) }
    /**
     * List item showing the empty search results composable, imported under an alias.
     */
    val placeholderItemLambda : @Composable (LazyItemScope.() -> Unit) =
        { PlaceholderItemComposable() }

    /**
     * Eye icon at 24dp, tinted with the theme's primary colour, with no content description.
     */
    val passwordVisibilityIconLambda: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.pl_icon_eye_on),
                null,
                Modifier.size(24.dp),
                MaterialTheme.colorScheme.primary
            )
        }
}
