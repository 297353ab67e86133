/*
 * Loads the mod settings from MOD_ID/config.json under the Fabric config directory. A missing
 * file, or one that fails to read or decode, yields a default CoordsHudConfig, which is then
 * written back to that path.
 */
package me.talrezo.coordshud.common.config

import java.nio.file.Path

import me.talrezo.coordshud.common.MOD_ID

import net.fabricmc.loader.api.FabricLoader

import org.slf4j.Logger

class ConfigService(private val log: Logger) {

    private val configPath: Path = FabricLoader.getInstance().configDir.resolve("$MOD_ID/config.json")

    fun readConfig(): CoordsHudConfig {
        if (configPath.toFile().exists()) {
            try {
                val configStr = configPath.toFile().readText()
                // A decode failure is logged and falls through, so the broken file is overwritten
                // with defaults.
                return json.decodeFromString(configStr)
            } catch (e: Exception) {
                log.error("Error reading $configPath:", e)
            }
        }

        return CoordsHudConfig().also {
            writeConfig(it)
        }
    }

    private fun writeConfig(config: CoordsHudConfig) {
        val configJson = json.encodeToString(config)
        // The MOD_ID folder may not exist on first run, and writeText would fail without it.
        configPath.toFile().parentFile.mkdirs()
        configPath.toFile().writeText(configJson)
    }

}
