/*
 * Builds a PlayerDao for Koin from two dependencies that the scope resolves by constructor
 * parameter type, and ignores any passed parameters.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.db.PlayerDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerDaoProvider : Function2<Scope, ParametersHolder, PlayerDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerDao {
        return PlayerDao(scope.get(), scope.get())
    }
}
