package chanmodule

import android.os.Bundle
import androidx.core.os.BundleCompat
import module.ChanModuleActivityContractInput

/**
 * The ChanModuleActivity's input, as ChanModuleContract puts it in the intent ("input"); throws
 * when the extras lack it.
 */
fun Bundle.toChanModuleActivityInput(): ChanModuleActivityContractInput =
    BundleCompat.getParcelable(this, "input", ChanModuleActivityContractInput::class.java)
        ?: throw IllegalStateException("missing args")
