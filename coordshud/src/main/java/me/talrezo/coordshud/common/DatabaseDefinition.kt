/*
 * Opens the shared Exposed Database through a ConnectionFactory that gets its logger from the Koin
 * scope; each invocation calls connect() once and returns its result.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.db.ConnectionFactory
import org.jetbrains.exposed.sql.Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The shared [Database] connection used by this application.
 */
internal object DatabaseDefinition : (Scope, ParametersHolder) -> Database {

    override operator fun invoke(scope: Scope, params: ParametersHolder): Database =
        ConnectionFactory(
            log = scope.get(),
        ).connect()
}
