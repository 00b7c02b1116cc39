/*
 * Draws one label: it reads the app color scheme from a composition local and paints its onPrimary
 * color as a square background. Inside that it shows the label text in the style of the given
 * appearance. Only appearance.textStyle is read here.
 */
@file:JvmName("FieldLabelKt")

package app.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.form.pager.LocalAppColorScheme
import app.text.StringResource
import io.github.brarotro.kotoseform.compose.fieldPadding
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

/**
 * Renders the resolved [label] text across the full width of a padded column drawn over the theme background.
 */
@Composable
fun renderLabel(label: StringResource,appearance: LabelFieldAppearance) {
    // This is read from the composition local, so the nearest provider above this call decides the
    // background color.
    val colorsScheme = LocalAppColorScheme.current

    // The background comes before fieldPadding, so the painted area includes the padding around
    // the text.
    Column(
        modifier = Modifier
            .background(colorsScheme.onPrimary.value,RectangleShape)
            .fieldPadding()
            .fillMaxWidth()
            ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {

        // The text also fills the width, so long labels wrap at the column edge and start-align.
        Text(
            label.resolveComposableOrEmpty(),
            modifier = Modifier.fillMaxWidth(),
            style = appearance.textStyle
        )


    }
}
