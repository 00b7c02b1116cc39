/*
 * Shows a button that opens the announcement's link with an ACTION_VIEW intent.
 */
package fr.syvator.app.ui.announcement

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import announcement.AnnouncementComposables.showMoreButtonLabel

@Composable
internal fun LazyItemScope.AnnouncementLinkItem(activity: AnnouncementActivity, link: String) {
    // The lambda is rebuilt only when the activity or the link changes, and the URI is parsed on
    // click.
    val action = remember(activity, link) {
        { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
    }
    Button(onClick = action) { showMoreButtonLabel() }
}
