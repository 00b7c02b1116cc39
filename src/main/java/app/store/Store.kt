package app.store

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Store<Key : Any, Value : Any> {
   private val mutex = Mutex()

   private val values = ConcurrentHashMap<Key, Value>()

   private val stateFlows = ConcurrentHashMap<Key, MutableStateFlow<Value?>>()

   fun getOrCreateStateFlow(key: Key): MutableStateFlow<Value?> =
      runBlocking {
         // The lock makes two callers asking for the same key share one flow, which starts from
         // the value already stored.
         mutex.withLock {
            // Either load an old StateFlow for values that we have already requested
            stateFlows[key] ?: MutableStateFlow(values[key])
               // or create a new one and remember it
               .also {
                  stateFlows[key] = it
               }
         }
      }

   /**
    * Holds snapshot maps; StateFlow skips a value equal to the current one, so republishing an
    * unchanged map emits nothing.
    */
   private val valuesFlow = MutableStateFlow(emptyMap<Key, Value>())

   val readOnlyValuesFlow = valuesFlow.asStateFlow()

   private class ValuesFlow<K, T>(private val upstream: MutableStateFlow<Map<K, T>>) : Flow<List<T>> {
      override suspend fun collect(collector: FlowCollector<List<T>>) {
         upstream.collect(ValuesFlowCollector(collector))
      }

      private class ValuesFlowCollector<K, T>(private val downstream: FlowCollector<List<T>>) : FlowCollector<Map<K, T>> {
         override suspend fun emit(value: Map<K, T>) {
            // Each snapshot becomes a fresh list of values only; the keys are dropped.
            downstream.emit(value.values.toList())
         }
      }
   }

   val valuesListFlow: Flow<List<Value>> = ValuesFlow(upstream = valuesFlow)

   /**
    * Unlike invalidateAll, the per-key flows are forgotten rather than set to null.
    */
   fun clearAll() {
      values.clear()
      stateFlows.clear()
      valuesFlow.value = emptyMap()
   }

   private fun publishValues() {
      // copy map in order to make it immutable
      valuesFlow.value = values.toMap()
   }

   operator fun get(key: Key): Value? = values[key]

   /** A snapshot copy of every stored entry. */
   fun readAll(): Map<Key, Value> = HashMap(values)

   fun getStateFlow(key: Key): StateFlow<Value?> = getOrCreateStateFlow(key).asStateFlow()

   /** The key's value as a flow; the same as [getStateFlow]. */
   fun observe(key: Key): StateFlow<Value?> = getStateFlow(key)

   /**
    * The key's flow is updated only if someone already asked for it.
    */
   fun put(key: Key, value: Value) {
      // Stored under the lock that makes a key's first flow, so that flow either starts from this
      // value or is already registered when the line below looks for it. The flow is set outside
      // the lock, as its collectors may run at once and call the store again.
      runBlocking {
         mutex.withLock {
            values[key] = value
         }
      }
      stateFlows[key]?.value = value
      publishValues()
   }

   operator fun set(key: Key, value: Value) = put(key, value)

   fun putAll(map: Map<Key, Value>) {
      values.putAll(map)
      // Only flows whose key now has a value are touched; one publish follows the whole batch.
      for ((key, stateFlow) in stateFlows) {
         values[key]?.let {
            stateFlow.value = it
         }
      }
      publishValues()
   }

   fun remove(key: Key): Value? {
      val result = values.remove(key)
      stateFlows[key]?.value = null
      publishValues()
      return result
   }

   /**
    * Removes every listed key, sets each tracked flow to null, then publishes once.
    */
   fun removeAll2(set: Set<Key>) {
      values.keys.removeAll(set)
      stateFlows
         .filter { it.key in set }
         .forEach {
            it.value.value = null
         }
      publishValues()
   }

   /**
    * Per-key flows stay registered and are set to null, so holders see the reset.
    */
   fun invalidateAll() {
      values.clear()
      for ((_, stateFlow) in stateFlows) {
         stateFlow.value = null
      }
      publishValues()
   }

   fun update(key: Key, transform: (Value?) -> Value?) {
      val stateFlow = getOrCreateStateFlow(key)
      // The transform may run more than once under contention, so it should have no side effects.
      val newValue = stateFlow.updateAndGet(transform)
      // The flow already holds the new value; storing and publishing it is best effort.
      try {
         if (newValue == null) values.remove(key) else values[key] = newValue
         publishValues()
      } catch (e: Throwable) {
         // failures while storing the new value are ignored
      }
   }

   fun updateAndGet(key: Key, transform: (Value?) -> Value?): Value? {
      val stateFlow = getOrCreateStateFlow(key)
      val result = stateFlow.updateAndGet(transform)
      try {
         if (result == null) values.remove(key) else values[key] = result
         publishValues()
      } catch (e: Throwable) {
         // failures while storing the new value are ignored
      }
      return result
   }
}
