package me.talrezo.coordshud.common

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition that builds the PlayerDao from the Database and PlayerCache
class PlayerDaoFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each scope.get() takes its type from the matching PlayerDao constructor parameter, so
        // resolution follows constructor order.
        return me.talrezo.coordshud.common.db.PlayerDao(scope.get(), scope.get())
    }
}
