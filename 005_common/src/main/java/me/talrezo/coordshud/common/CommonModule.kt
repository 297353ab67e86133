/*
 * Registers the shared singletons in one Koin module; the cache, HUD, placeholder and command
 * controllers are built eagerly when Koin starts, and the rest on first request.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.common.cache.PlayerCache
import me.talrezo.coordshud.common.cache.PlayerCacheController
import me.talrezo.coordshud.common.commands.CoordsHudCommand
import me.talrezo.coordshud.common.config.CoordsHudConfig
import me.talrezo.coordshud.common.db.PlayerDao
import me.talrezo.coordshud.common.hud.HudController
import me.talrezo.coordshud.common.hud.PlaceholderController
import org.jetbrains.exposed.sql.Database
import org.koin.core.Koin
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.withOptions
import org.koin.dsl.module
import org.slf4j.Logger

val commonModule = module {
    // Makes the running Koin container itself injectable.
    single<Koin> { getKoin() }
    single<Logger> { getLogger() }
    single<Database> { getDatabase() }
    single<CoordsHudConfig> { getCoordsHudConfig() }

    // player cache controller
    singleOf(::PlayerCache)
    singleOf(::PlayerDao)
    // singleOf fills each constructor parameter from this container, so every parameter type needs
    // a definition in a loaded module, or creation fails at start.
    singleOf(::PlayerCacheController) withOptions { createdAtStart() }

    // hud controller
    singleOf(::HudController) withOptions { createdAtStart() }
    singleOf(::PlaceholderController) withOptions { createdAtStart() }

    // commands
    singleOf(::CoordsHudCommand) withOptions { createdAtStart() }
}
