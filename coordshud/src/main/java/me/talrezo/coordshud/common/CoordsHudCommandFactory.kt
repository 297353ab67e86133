package me.talrezo.coordshud.common

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition that builds the CoordsHudCommand from its five dependencies
class CoordsHudCommandFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The five get() calls must match the constructor's parameters; each type is inferred from
        // its position.
        return me.talrezo.coordshud.common.commands.CoordsHudCommand(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
