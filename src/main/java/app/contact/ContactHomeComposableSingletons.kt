/*
 * Holds fixed composable lambdas for the contact home screen: search placeholder and icons, an
 * empty-list message, and clear and check icons. Lambda5 wraps Lambda4 in a content-colour
 * provider so the empty message has a set colour, and iconButtonContent points back at Lambda3.
 * Each lambda is one shared instance created when the object is first used.
 */
package app.contact

import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import fr.syvator.app.R
import app.chan.form.ComposeUtils
import app.form.pager.LocalExtraColors

object ContactHomeComposableSingletons {
    /**
     * Placeholder shown while the search field is empty.
     */
    val Lambda1: @Composable() () -> Unit = @Composable {
        Text(
            ComposeUtils.getString(R.string.contact_home_search_placeholder),
        )
    }

    /**
     * Leading search icon, with no accessibility label.
     */
    val Lambda2: @Composable() () -> Unit = @Composable {
        Icon(
            androidx.compose.material.icons.Icons.Filled.Search,
            contentDescription = null,
        )
    }

    val Lambda3: @Composable() () -> Unit = @Composable {
        Icon(
            androidx.compose.material.icons.Icons.Filled.Clear,
            contentDescription = null,
        )
    }

    /** The search field's clear button's icon (ContactInputField): [Lambda3], the clear icon. */
    val iconButtonContent: @Composable() () -> Unit get() = Lambda3

    /**
     * The Box fills the width and centres its text; padding comes from the app's LocalExtraColors
     * values.
     */
    val Lambda4: @Composable() () -> Unit = @Composable {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(LocalExtraColors.current.defaultPadding),
            contentAlignment = Alignment.Center
        ) {
            Text(
                ComposeUtils.getString(R.string.contact_home_no_contact_label),
                fontStyle = FontStyle.Italic,
            )
        }
    }

    /**
     * Setting LocalContentColor to onBackground before running Lambda4 gives the italic message
     * the background's text colour, whatever colour the list around it provides.
     */
    val Lambda5: @Composable() LazyItemScope.() -> Unit = @Composable {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onBackground, Lambda4)
    }

    /**
     * Error tint marks this clear icon as a reject or remove action.
     */
    val Lambda6: @Composable() () -> Unit = @Composable {
        Icon(
            androidx.compose.material.icons.Icons.Filled.Clear,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * Primary tint sets this check icon apart from the red clear icon in Lambda6.
     */
    val Lambda7: @Composable() () -> Unit = @Composable {
        Icon(
            androidx.compose.material.icons.Icons.Filled.Check,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
        )
    }

}
