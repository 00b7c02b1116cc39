package support

import coroutines.CoroutineLauncher
import events.ListenerRegistry
import player.EventPayload
import repository.SessionRepository
import tasks.CompletionListener
import tasks.Operation
import timber.log.Timber

class DecoderLimits : ListenerRegistry.Event<FormCallback>, CompletionListener<String?>
{
    /**
     * Holds the payload or the repository, depending on the constructor. invoke needs the payload
     * and onComplete the repository; a mismatch throws ClassCastException.
     */
    val viewModelB: Any

    constructor(origin: FormCallback.Origin, payload: EventPayload)
    {
        viewModelB = payload
    }

    constructor(repository: SessionRepository)
    {
        viewModelB = repository
    }

    override fun invoke(block: FormCallback)
    {
        block.onPayload(viewModelB as EventPayload)
    }

    override fun onComplete(task: Operation<String?>)
    {
        // A failure is only logged; nothing retries here.
        if (!task.isSuccessful()) {
            Timber.a.l(task.error(), "Fetching FCM registration token failed")
            return
        }
        // A successful task with a null token does nothing.
        task.result()?.let { token ->
            Timber.a.b("Fetching FCM registration token succeeded")
            val repository = viewModelB as SessionRepository
            CoroutineLauncher.launch(repository.appScope, null, SessionRepository.UploadTokenJob(token, repository, null), 3)
        }
    }
}
