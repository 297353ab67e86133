/*
 * Fabric entry point that, on mod initialization, logs a start message and builds a Koin
 * application, handing it to setKoinApp before loading sharedModule and commonModule with
 * debug-level SLF4J logging.
 */
package me.talrezo.coordshud

import me.talrezo.coordshud.common.commonModule
import me.talrezo.coordshud.common.setKoinApp
import net.fabricmc.api.ModInitializer
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication
import org.koin.logger.SLF4JLogger
import org.slf4j.LoggerFactory

@Suppress("unused")
object Main : ModInitializer {
    private val log = LoggerFactory.getLogger(this::class.java)

    override fun onInitialize() {
        log.info("Starting Coords HUD")

        // koinApplication builds a standalone container rather than starting the global Koin
        // context.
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
