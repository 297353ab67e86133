package me.talrezo.coordshud

import java.nio.file.Files
import java.nio.file.Path
import me.talrezo.coordshud.common.getKoinApp
import net.fabricmc.loader.api.FabricLoader
import stubs.host.ConsoleServer

/**
 * The console host, started once per test JVM in a fresh game dir (its events are global).
 */
object Host {
    /**
     * Started on first access to Host. Object init runs once per JVM, so every test shares this
     * server and its database.
     */
    val server = ConsoleServer(Files.createTempDirectory("coords-hud")).apply { start() }
    val configDir: Path = FabricLoader.getInstance().configDir.resolve("coords-hud")

    fun run(vararg lines: String) = lines.forEach { server.run(it) }

    fun hud(name: String): List<String> = server.player(name).actionBar.map { it.string }

    /**
     * Goes through getKoinApp, so tests get the same singles the mod uses.
     */
    inline fun <reified T : Any> get(): T = getKoinApp().koin.get()
}
