/*
 * Fabric mod entry point: on initialization it logs startup and builds a standalone Koin
 * application with SLF4J debug logging, loading the shared and common dependency modules.
 */
package me.talrezo.coordshud

import me.talrezo.coordshud.common.commonModule
import me.talrezo.coordshud.common.setKoinApp
import net.fabricmc.api.ModInitializer
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication
import org.koin.logger.SLF4JLogger
import org.slf4j.LoggerFactory

object Main : ModInitializer {

    private val log = LoggerFactory.getLogger(this::class.java)

    override fun onInitialize() {
        log.info("Starting Coords HUD")

        koinApplication {
            // Hands this application to setKoinApp before the logger and modules are set up.
            setKoinApp(this)

            logger(SLF4JLogger(level = Level.DEBUG))
            modules(sharedModule, commonModule)
        }
    }
}
