package me.talrezo.coordshud.common

import me.talrezo.coordshud.api.IPlaceholderApi
import me.talrezo.coordshud.api.ITextSerializer
import me.talrezo.coordshud.api.commands.ICommandManager
import me.talrezo.coordshud.common.cache.PlayerCache
import me.talrezo.coordshud.common.cache.PlayerCacheController
import me.talrezo.coordshud.common.commands.CoordsHudCommand
import me.talrezo.coordshud.common.config.ConfigService
import me.talrezo.coordshud.common.db.ConnectionFactory
import me.talrezo.coordshud.common.db.PlayerDao
import me.talrezo.coordshud.common.hud.HudController
import me.talrezo.coordshud.common.hud.HudState
import me.talrezo.coordshud.common.hud.PlaceholderController

import org.slf4j.Logger

fun commonModule(logger: Logger, placeholderApi: IPlaceholderApi, textSerializer: ITextSerializer, commandManager: ICommandManager) {
    // The database and config are loaded first because the constructors below need them.
    val database = ConnectionFactory(logger).connect()
    val config = ConfigService(logger).readConfig()

    val playerCache = PlayerCache()
    // One PlayerCache is shared, so evictions by PlayerCacheController reach the data PlayerDao
    // uses.
    val playerDao = PlayerDao(database, playerCache)

    // These instances are discarded. Only what their constructors register stays live.
    PlayerCacheController(playerCache, playerDao)

    val hudState = HudState()

    HudController(logger, playerDao, playerCache, placeholderApi, textSerializer, config, hudState)
    PlaceholderController(placeholderApi)

    CoordsHudCommand(playerDao, textSerializer, config, hudState, commandManager)
}
