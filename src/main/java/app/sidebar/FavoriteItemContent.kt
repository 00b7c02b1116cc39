/*
 * Renders the sidebar entry that toggles the current route's favorite status, using the state type
 * of CloseChatViewModel under a local alias. The item's icon and label follow `isFavorite`, and
 * the item is disabled while `isBusy` is true. A click calls the view model's `toggleFavorite`.
 * The outlined star is not taken from the icon library: it is built from a vector path on first
 * use and cached in a file-level variable.
 */
package app.sidebar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import app.sidebar.CloseChatViewModel as SideBarRouteModalViewModel

@Composable
internal fun LazyItemScope.FavoriteItemContent(
    fragment: SideBarRouteModalFragment,
    state: State<SideBarRouteModalViewModel.UiState>,
) {
    val s = state.value
    // When `isFavorite` is true, the item shows the filled star with the remove label; when it is
    // false, it shows the outlined star with the add label.
    val (icon, text) = if (s.isFavorite)

        Icons.Filled.Star to "Retirer des favoris"
    else
        Icons.Filled.StarOutline to "Ajouter aux favoris"
    // While the state is busy, the item is disabled, so the favorite state cannot be toggled again
    // until the state is no longer busy.
    val leftEnabled = !s.isBusy

    val colors = MaterialTheme.colorScheme

    val tint = colors.primary

    val viewModel = fragment.viewModel
    // Wrapping the bound reference in `remember(viewModel)` gives the same callback instance
    // across recompositions until the view model changes. Without it, each recomposition would
    // pass a new lambda to `Item`.
    fragment.Item(leftEnabled, tint, remember(viewModel) { viewModel::toggleFavorite }) {
        SideBarItemContent2(
            assetRight = icon,
            text = text
        )
    }
}

/**
 * Builds the vector on the first read and returns the cached instance on later reads. The path has
 * two closed subpaths on the default 24-unit icon grid: the outer star and an inner star, which
 * together draw an outline.
 */
private val Icons.Filled.StarOutline: ImageVector
    get() {
        if (_starOutlineStaticVal != null) {
            return _starOutlineStaticVal!!
        }
        _starOutlineStaticVal =
            materialIcon(name = "Filled.StarOutline") {
                materialPath {
                    moveTo(22f, 9.24f)
                    lineToRelative(-7.19f, -0.62f)
                    lineTo(12f, 2f)
                    lineTo(9.19f, 8.63f)
                    lineTo(2f, 9.24f)
                    lineToRelative(5.46f, 4.73f)
                    lineTo(5.82f, 21f)
                    lineTo(12f, 17.27f)
                    lineTo(18.18f, 21f)
                    lineToRelative(-1.63f, -7.03f)
                    lineTo(22f, 9.24f)
                    close()
                    moveTo(12f, 15.4f)
                    lineToRelative(-3.76f, 2.27f)
                    lineToRelative(1f, -4.28f)
                    lineToRelative(-3.32f, -2.88f)
                    lineToRelative(4.38f, -0.38f)
                    lineTo(12f, 6.1f)
                    lineToRelative(1.71f, 4.04f)
                    lineToRelative(4.38f, 0.38f)
                    lineToRelative(-3.32f, 2.88f)
                    lineToRelative(1f, 4.28f)
                    lineTo(12f, 15.4f)
                    close()
                }
            }
        return _starOutlineStaticVal!!
    }

/**
 * Stays null until the first read of `Icons.Filled.StarOutline`, then holds the built vector for
 * the rest of the process.
 */
private var _starOutlineStaticVal: ImageVector? = null
