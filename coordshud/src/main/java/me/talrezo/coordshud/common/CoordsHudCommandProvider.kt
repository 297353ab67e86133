/*
 * Builds a CoordsHudCommand for Koin by resolving all five constructor arguments from the given
 * scope, and ignores the parameters holder.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.commands.CoordsHudCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoordsHudCommandProvider : Function2<Scope, ParametersHolder, CoordsHudCommand> {
    override fun invoke(scope: Scope, params: ParametersHolder): CoordsHudCommand {
        // Each get() takes its type from the constructor parameter in the same position.
        return CoordsHudCommand(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
