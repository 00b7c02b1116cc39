package fr.syvator.app.ui.share

import android.app.Activity
import android.content.Intent
import app.share.ShareActivityOutputPayload

/**
 * Ends the share screen once a target is picked (ShareRouteContent2 runs it on each chat-choice
 * state): the pick and the shared data go back as ShareActivityContract's "payload" with
 * RESULT_OK, and the activity finishes. Nothing happens while nothing is picked.
 */
internal fun setResultAndFinish(state: ShareChatSelectState, activity: ShareActivity) {
    val target = state.selected ?: return
    val payload = ShareActivityOutputPayload(target, activity.lazyViewModel.value as ResolvedShareData)
    activity.setResult(Activity.RESULT_OK, Intent().putExtra("payload", payload))
    activity.finish()
}
