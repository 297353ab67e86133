/*
 * Server-side entry point that, when the dedicated server starts, logs a start message and builds
 * a Koin application from sharedModule and commonModule.
 */
package me.talrezo.coordshud

import me.talrezo.coordshud.common.commonModule
import me.talrezo.coordshud.common.setKoinApp
import net.fabricmc.api.DedicatedServerModInitializer
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication
import org.koin.logger.SLF4JLogger
import org.slf4j.LoggerFactory

object Main: DedicatedServerModInitializer {
    private val log = LoggerFactory.getLogger(Main::class.java)

    override fun onInitializeServer() {
        log.info("Starting Coords HUD")

        // koinApplication builds a standalone Koin instance rather than starting the global one,
        // and setKoinApp receives it before its logger and modules are configured.
        koinApplication {
            setKoinApp(this)

            logger(SLF4JLogger(Level.DEBUG))
            modules(
                sharedModule,
                commonModule,
            )
        }
    }
}
