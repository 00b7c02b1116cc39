package app.braterel

import android.content.Intent

/**
 * Puts the id of the app modal that starts an activity under "__app_modal_intent_id", the extra
 * the started activities read back when they close.
 */
fun Intent.putModalIntentId(id: String?): Intent = putExtra("__app_modal_intent_id", id)
