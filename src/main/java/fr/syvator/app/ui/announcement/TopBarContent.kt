package fr.syvator.app.ui.announcement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import announcement.ComposableSingletons
import z0.j8_2
import z0.t0_2

@Composable
fun TopBarContent(activity: AnnouncementActivity) {
    // The navigation icon finishes the activity; the method reference is remembered per activity
    // instance.
    t0_2.a(
        title = ComposableSingletons.appBarTitle,
        navigationIcon = {
            j8_2.b(
                onClick = remember(activity) { activity::finish },
                content = ComposableSingletons.closeIcon,
            )
        }
    )
}
