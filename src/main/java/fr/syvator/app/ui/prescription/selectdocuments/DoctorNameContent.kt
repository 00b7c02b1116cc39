/*
 * Shows a template item's name as a bold, centered label that fills the row's width with 8 dp
 * padding on every side.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Declared on RowScope because align(Alignment.CenterVertically) exists only inside a Row, where
 * it centers the label in the row's height.
 */
@Composable
fun RowScope.DoctorNameContent(doctorHolder: TemplateTabViewModel.TemplateItem) {
    Text(
        text = doctorHolder.template.name,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .align(Alignment.CenterVertically),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
