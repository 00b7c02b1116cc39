package support

import com.google.firebase.messaging.FirebaseMessagingRegistrar
import components.ComponentKey
import components.Dependencies
import components.InstanceFactory
import events.ListenerRegistry
import fr.syvator.app.domain.entities.search.ChanMembersSortType
import fr.syvator.app.ui.chat.details.ChatDetailsFragment
import results.ResultCallback
import app.ui.search.SortActivityPayload
import util.Snapshot

class ChanMembersSortListener : ListenerRegistry.Event<FormCallback>, ResultCallback, InstanceFactory
{
    // Holds a Snapshot, a ComponentKey or a ChatDetailsFragment, depending on which role the
    // instance serves. Each method casts to the type it needs.
    val fragment: Any

    constructor(origin: FormCallback.Origin, snapshot: Snapshot)
    {
        fragment = snapshot
    }

    constructor(fragment: Any)
    {
        this.fragment = fragment
    }

    override fun invoke(block: FormCallback)
    {
        val snapshot = fragment as Snapshot
        block.onSnapshot(snapshot)
        snapshot.value
    }

    override fun create(container: Dependencies): Any?
    {
        return FirebaseMessagingRegistrar.a(fragment as ComponentKey, container)
    }


    override fun onResult(result: Any?)
    {
        // A null result or null selection does nothing.
        val activityResult = result as SortActivityPayload? ?: return
        val selectedValue = activityResult.selected ?: return

        // Names that match no sort type end here, leaving the request unchanged.
        val sortType = try {
            ChanMembersSortType.valueOf(selectedValue)
        } catch (e: Exception) {
            null
        } ?: return

        val currentParams = (fragment as ChatDetailsFragment).viewModel.membersRequest
        // An unchanged sort keeps the current page.
        if (currentParams.value.sort != sortType) {
            // Retry until the new sort is stored without a concurrent change in between.
            while (true) {
                val value = currentParams.value
                // A new sort always restarts at page 1.
                if (currentParams.compareAndSet(value, value.copy(sort = sortType, page = 1))) {
                    break
                }
            }
        }
    }
}
