package fragments

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** [fragment]'s navigation controller, from the navigation host it sits in (throws outside one). */
fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
