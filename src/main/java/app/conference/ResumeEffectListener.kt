package app.conference

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class ResumeEffectListener(
    val resumeHandler: androidx.compose.ui.focus.FocusRequester,
    val ac: Int
): (LifecycleResumePauseEffectScope) -> Any {
    /**
     * Both branches call resumeHandler.requestFocus(), and ac only selects which IntArg result is
     * returned.
     */
    override fun invoke(scope: LifecycleResumePauseEffectScope): Any = when(ac) {
        0 -> {
            resumeHandler.requestFocus()
            IntArg(0)
        }
        else -> {
            resumeHandler.requestFocus()
            IntArg(1)
        }
    }

}
