/*
 * Builds the mod's shared service graph in two ways. One is a Koin module that registers
 * singletons, with controllers and the command created at start. The other is a function that
 * wires the same objects by hand from platform-supplied logger, placeholder API, serializer and
 * command manager. The Koin application is held in a top-level variable.
 */
package me.talrezo.coordshud.common

import me.talrezo.coordshud.api.IPlaceholderApi
import me.talrezo.coordshud.api.ITextSerializer
import me.talrezo.coordshud.api.commands.ICommandManager
import org.koin.core.KoinApplication
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.withOptions
import org.koin.dsl.module
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import me.talrezo.coordshud.common.cache.PlayerCache
import me.talrezo.coordshud.common.cache.PlayerCacheController
import me.talrezo.coordshud.common.commands.CoordsHudCommand
import me.talrezo.coordshud.common.config.ConfigService
import me.talrezo.coordshud.common.db.ConnectionFactory
import me.talrezo.coordshud.common.db.PlayerDao
import me.talrezo.coordshud.common.hud.HudController
import me.talrezo.coordshud.common.hud.HudState
import me.talrezo.coordshud.common.hud.PlaceholderController

/**
 * Reading it through getKoinApp before setKoinApp throws UninitializedPropertyAccessException.
 */
private lateinit var koinApp: KoinApplication

fun setKoinApp(app: KoinApplication) {
    koinApp = app
}

fun getKoinApp(): KoinApplication = koinApp

val commonModule = module {
    single { getKoin() }

    single {
        LoggerFactory.getLogger(MOD_ID)
    }

    single {
        // The singleton holds the result of connect(), made once on first resolution, and the
        // factory receives the Logger defined above.
        ConnectionFactory(get()).connect()
    }

    single {
        ConfigService(get()).readConfig()
    }

    // services
    singleOf(::PlayerCache)
    singleOf(::PlayerDao)
    // createdAtStart builds these when Koin starts rather than on first request.
    singleOf(::PlayerCacheController) withOptions { createdAtStart() }
    singleOf(::HudState)
    singleOf(::HudController) withOptions { createdAtStart() }
    singleOf(::PlaceholderController) withOptions { createdAtStart() }
    singleOf(::CoordsHudCommand) withOptions { createdAtStart() }
}

fun commonModule(logger: Logger, placeholderApi: IPlaceholderApi, textSerializer: ITextSerializer, commandManager: ICommandManager) {
    val database = ConnectionFactory(logger).connect()
    val config = ConfigService(logger).readConfig()

    val playerCache = PlayerCache()
    // The DAO needs the database and cache, so both are built first.
    val playerDao = PlayerDao(database, playerCache)

    // Controllers are constructed but not stored; only their constructors run.
    PlayerCacheController(playerCache, playerDao)

    val hudState = HudState()

    HudController(logger, playerDao, playerCache, placeholderApi, textSerializer, config, hudState)
    PlaceholderController(placeholderApi)

    CoordsHudCommand(playerDao, textSerializer, config, hudState, commandManager)
}
