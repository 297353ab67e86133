/*
 * Entry point for the mod: onInitialize logs startup, then hands commonModule a logger named
 * MOD_ID plus concrete placeholder, text-serializer and command-manager implementations, all
 * sharing that one logger.
 */
package me.talrezo.coordshud

import me.talrezo.coordshud.common.MOD_ID
import me.talrezo.coordshud.common.commonModule
import me.talrezo.coordshud.impl.CommandManagerImpl
import me.talrezo.coordshud.impl.PlaceholderApi
import me.talrezo.coordshud.impl.TextSerializer

import net.fabricmc.api.ModInitializer

import org.slf4j.LoggerFactory

class Main: ModInitializer {
    private val log = LoggerFactory.getLogger(MOD_ID)

    override fun onInitialize() {
        log.info("Starting Coords HUD")

        commonModule(
            logger = log,
            placeholderApi = PlaceholderApi(log),
            textSerializer = TextSerializer(),
            commandManager = CommandManagerImpl(log),
        )
    }
}
