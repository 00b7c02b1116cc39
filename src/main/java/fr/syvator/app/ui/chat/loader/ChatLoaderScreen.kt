package fr.syvator.app.ui.chat.loader

import androidx.compose.runtime.Composable
import app.ui.ChatLoaderComposables

/**
 * What ChatLoaderFragment shows while its view model looks the chat up: the themed loading
 * screen of [ChatLoaderComposables].
 */
@Composable
internal fun ChatLoaderScreen() {
    ChatLoaderComposables.contentLambda()
}
