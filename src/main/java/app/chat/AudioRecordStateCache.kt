/*
 * Hands out one MutableStateFlow of audio record data per id, creating it with default data on
 * first request and returning that same flow on every later request.
 */
package app.chat

import fr.syvator.app.domain.entities.IMessage
import kotlinx.coroutines.flow.MutableStateFlow

class AudioRecordStateCache {
    private val cache: MutableMap<String, MutableStateFlow<IMessage.AudioRecordData>> = mutableMapOf()
    fun stateFor(id: String): MutableStateFlow<IMessage.AudioRecordData> {
        return cache.getOrPut(id) { MutableStateFlow(IMessage.AudioRecordData()) }
    }
}
