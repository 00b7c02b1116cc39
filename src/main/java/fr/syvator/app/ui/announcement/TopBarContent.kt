package fr.syvator.app.ui.announcement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import announcement.ComposableSingletons
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.AppBarKt

@Composable
fun TopBarContent(activity: AnnouncementActivity) {
    // The navigation icon finishes the activity; the method reference is remembered per activity
    // instance.
    AppBarKt.a(
        title = ComposableSingletons.appBarTitle,
        navigationIcon = {
            androidx.compose.material3.IconButton(
                onClick = remember(activity) { activity::finish },
                content = ComposableSingletons.closeIcon,
            )
        }
    )
}
