package app.forms2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The register screens' top bar pieces, each created once. The bar shows no title text; the
 * navigation icon is a back arrow, or a close icon where the button ends the activity.
 */
object AppComposables {
    val appBarLambda: @Composable () -> Unit = {}

    val iconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }

    val secondIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
    }
}
