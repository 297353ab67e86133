/*
 * Supplies Koin with a CoordsHudCommand; each of its five constructor arguments comes from
 * scope.get(), which resolves by the parameter's type, so every one must be bound first.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.commands.CoordsHudCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The [CoordsHudCommand] used by the mod
 */
class CoordsHudCommandDefinition : (Scope, ParametersHolder) -> CoordsHudCommand {

    override operator fun invoke(scope: Scope, params: ParametersHolder): CoordsHudCommand = CoordsHudCommand(
        playerDao = scope.get(),
        textSerializer = scope.get(),
        config = scope.get(),
        state = scope.get(),
        commandManager = scope.get(),
    )
}
