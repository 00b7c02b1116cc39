package util

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/**
 * The activity that this context belongs to, unwrapping ContextWrapper layers; callers use its
 * fragment manager, so a context outside any FragmentActivity is an error.
 */
fun Context.findActivity(): FragmentActivity = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> error("No FragmentActivity around this context")
}
