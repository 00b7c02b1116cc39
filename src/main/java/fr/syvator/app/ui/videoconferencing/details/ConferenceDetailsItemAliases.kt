package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.dp
import app.support.ActionButtonItem
import app.support.TitleItemContent

/** The conference title item of app.support's details lists: the read-only list's TitleItemContent. */
typealias ConferenceTitleItem = TitleItemContent

/** The editable list's header (app.support.ConferenceDetailsLazyColumn): the same title item. */
typealias ConferenceHeaderItem = TitleItemContent

/** The editable list's join button: the read-only list's ActionButtonItem (opens the named URL). */
typealias JoinConferenceButtonItem = ActionButtonItem

/**
 * The running conference's code and link rows ([runningInfo]), each padded by [padding] dp.
 * Serves app.support.ConferenceDetailsLazyColumn.
 */
fun LazyListScope.addRunningInfoItems(info: ViewState.RunningInfo, padding: Int) {
    runningInfo(info, padding.dp)
}
