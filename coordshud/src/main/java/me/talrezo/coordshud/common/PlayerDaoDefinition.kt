/*
 * Builds the PlayerDao from a database and a cache, both resolved by type from the Koin scope, so
 * both bindings must exist when it's requested.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.db.PlayerDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 *
 * The instance of [PlayerDao] used by the mod
 *
 */
class PlayerDaoDefinition : (Scope, ParametersHolder) -> PlayerDao {

    override operator fun invoke(scope: Scope, params: ParametersHolder): PlayerDao {
        return PlayerDao(
            db = scope.get(),
            cache = scope.get()
        )
    }

}
