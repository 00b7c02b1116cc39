package fr.syvator.app.ui.prescription.main

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The prescription's items (app.ui.callbacks.ActionDispatcher kind 0), one text line each, in
 * their order.
 */
@Composable
fun PrescriptionItems(items: List<*>) {
    Column { items.forEach { Text(it.toString()) } }
}
