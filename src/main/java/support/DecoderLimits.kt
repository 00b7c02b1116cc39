/*
 * Receives the result of fetching an FCM registration token and uploads it. A failed task is
 * logged and dropped, and a successful task with a null result does nothing. A non-null token
 * launches SessionRepository.UploadTokenJob in the repository's appScope, so the upload runs after
 * onComplete returns.
 */
package support

import kotlinx.coroutines.launch
import app.repository.SessionRepository
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

class DecoderLimits : OnCompleteListener<String?>
{
    /**
     * Holds the repository that onComplete uploads the token through.
     */
    val viewModelB: Any

    constructor(repository: SessionRepository)
    {
        viewModelB = repository
    }

    override fun onComplete(task: Task<String?>)
    {
        if (!task.isSuccessful()) {
            Timber.e(task.exception, "Fetching FCM registration token failed")
            return
        }
        task.result?.let { token ->
            Timber.d("Fetching FCM registration token succeeded")
            val repository = viewModelB as SessionRepository
            repository.appScope.launch(block = SessionRepository.UploadTokenJob(token, repository, null))
        }
    }
}
