package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey

/** From the exchange chat to a new observation; the key goes under "key". */
data class ActionToPatientNewObservationFragment(val key: MessageStoreKey) : NavDirections {
    override val actionId: Int
        get() = R.id.to_patient_new_observation_fragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("key", key) }
}
