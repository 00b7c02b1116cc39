package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
// The Surface's content: the "OU" separator of app/search/SearchScreen.kt, one modifier as here.
import app.search.SearchScreen as SearchScreenContent

object SearchScreenComposables {
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    @Composable
    fun SearchScreen(modifier: Modifier) {
        // A transparent Surface in the scheme's onSurface (`v1.r0_2.g`, `colorScheme.q`) over the
        // content, which takes the modifier.
        Surface(color = Color.Transparent, contentColor = MaterialTheme.colorScheme.onSurface) {
            SearchScreenContent(modifier)()
        }
    }
}
