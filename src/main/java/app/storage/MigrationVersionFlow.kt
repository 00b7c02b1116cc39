/*
 * Turns a preferences stream into a stream of integers, emitting exactly one value per upstream
 * element in the same order, with nothing done until collect is called.
 */
package app.storage

// Maps each preferences value to its last migration version.
class MigrationVersionFlow(private val upstream: kotlinx.coroutines.flow.Flow<fr.syvator.app.PreferencesOuterClass.Preferences>) : kotlinx.coroutines.flow.Flow<kotlin.Int>  {

    private class MigrationVersionCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<kotlin.Int>) : kotlinx.coroutines.flow.FlowCollector<fr.syvator.app.PreferencesOuterClass.Preferences>  {

        override suspend fun emit(value: fr.syvator.app.PreferencesOuterClass.Preferences): kotlin.Unit {

            // If the field was never set, the protobuf getter returns its default value rather
            // than null.
            val lastMigrationVersion = value.lastMigrationVersion
            downstream.emit(lastMigrationVersion)
        }
    }

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Int>) {

        upstream.collect(MigrationVersionCollector(collector))
    }
}
