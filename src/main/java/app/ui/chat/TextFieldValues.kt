@file:JvmName("TextFieldValues")

package app.ui.chat

import androidx.compose.ui.text.input.TextFieldValue

/**
 * A TextFieldValue holding [text], with the selection at its start and no composition. Java code
 * builds its empty field values through this: the constructor that fills in those defaults is a
 * synthetic one that Java can't call.
 */
fun textFieldValue(text: String): TextFieldValue = TextFieldValue(text)
