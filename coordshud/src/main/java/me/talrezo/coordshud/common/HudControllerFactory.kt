package me.talrezo.coordshud.common

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition that builds the HudController from its seven dependencies
class HudControllerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Seven get() calls, one per constructor parameter; a new HudController dependency needs
        // another call here.
        return me.talrezo.coordshud.common.hud.HudController(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
