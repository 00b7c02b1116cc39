package app.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** Hands the fragment result for [key] (the message modal, the message to reply to, the target message) to [onResult]; other keys are ignored. */
class SentryNavListener(
    private val key: String,
    private val onResult: (String, Bundle) -> Unit,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == key) onResult(requestKey, result)
    }
}
