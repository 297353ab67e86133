/*
 * Gives Koin a new HudState each time it invokes this, using nothing from the scope or the
 * parameters.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.hud.HudState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HudStateProvider : Function2<Scope, ParametersHolder, HudState> {
    override fun invoke(scope: Scope, params: ParametersHolder): HudState {
        return HudState()
    }
}
