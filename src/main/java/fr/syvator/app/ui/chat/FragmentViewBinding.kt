package fr.syvator.app.ui.chat

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** The fragment's current view bound through [bind], on each read (so only once the view exists). */
@Suppress("UnusedReceiverParameter")
fun <T> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ -> bind(fragment.requireView()) }
