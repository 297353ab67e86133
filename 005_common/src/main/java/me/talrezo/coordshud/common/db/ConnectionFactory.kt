/*
 * Opens the mod's H2 database in three steps that must run in order: unpack the bundled migration
 * zip into a temporary directory, let Flyway apply those migrations, then connect with Exposed and
 * check that PlayerTable matches the migrated schema. A mismatch throws, so connect fails loudly
 * instead of returning a database the table code disagrees with. Before returning, it registers a
 * shutdown hook that closes the connection when the client is stopping or after the server has
 * stopped.
 */
package me.talrezo.coordshud.common.db

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipInputStream

import me.talrezo.coordshud.common.MOD_ID

import net.fabricmc.api.EnvType
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.loader.api.FabricLoader

import org.apache.commons.io.FileUtils
import org.flywaydb.core.Flyway
import org.jetbrains.exposed.sql.Database
import org.jetbrains.exposed.sql.SchemaUtils
import org.jetbrains.exposed.sql.transactions.TransactionManager
import org.jetbrains.exposed.sql.transactions.transaction
import org.slf4j.Logger

class ConnectionFactory(
    private val log: Logger,
) {
    /**
     * The H2 file lives under the loader's config directory in a folder named by MOD_ID, with
     * "data" as its base name.
     */
    private val defaultUrl = "jdbc:h2:file:${FabricLoader.getInstance().configDir.toAbsolutePath()}/${MOD_ID}/data"

    /**
     * If migrations.zip is not on the classpath, only an error is logged and tmpDir stays empty.
     */
    private fun extractMigrations(tmpDir: Path) {
        javaClass.getResourceAsStream("/${MOD_ID}/migrations.zip")
            ?.use { migrations ->
                ZipInputStream(migrations).use { zip ->
                    while (true) {
                        val entry = zip.nextEntry ?: break
                        // Entries are copied flat by their name, so every non-directory entry
                        // lands directly in tmpDir.
                        if (entry.isDirectory) continue

                        val out = tmpDir.resolve(entry.name)
                        log.debug("Copying file -> {}", out)
                        try {
                            // Files.copy reads the zip stream only up to the end of the current
                            // entry. A failing entry is logged and skipped, so the loop goes on
                            // with the rest.
                            Files.copy(zip, out)
                        } catch (e: IOException) {
                            log.error("[ConnectionFactory] Error copying migration file ${entry.name}", e)
                        }
                        zip.closeEntry()
                    }
                }
            }
            ?: log.error("[ConnectionFactory] Unable to find migrations.zip in resources")
    }

    fun connect(
        url: String = defaultUrl,
        user: String = "",
        password: String = "",
    ): Database {
        // A fresh directory on each call keeps old extracted files from leaking into this run.
        val tmpDir = Files.createTempDirectory("bingo-migrations")
        extractMigrations(tmpDir)

        try {
            Flyway.configure()
                .locations("filesystem:${tmpDir.toAbsolutePath()}")
                .failOnMissingLocations(true)
                .dataSource(url, user, password)
                .load()
                .migrate()
        } finally {
            // Remove the temporary directory of flyway migrations, also when migrate throws
            FileUtils.deleteDirectory(tmpDir.toFile())
        }

        val db = Database.connect(url, user = user, password = password)
        transaction(db) {
            // Lists the DDL needed to make the database match PlayerTable. Any output means the
            // migrations and the table definition disagree.
            val changes = SchemaUtils.statementsRequiredToActualizeScheme(
                PlayerTable
            ).joinToString("\n")

            if (changes.isNotBlank()) {
                log.info("Database schema needs to be updated with the following changes:\n$changes")
                // This throws after Flyway has already migrated the file, so the migration is kept
                // even though connect fails.
                throw IllegalStateException("Database schema does not match the implementation")
            }
        }

        // In any environment type other than client or server, no close hook is registered.
        when (FabricLoader.getInstance().environmentType) {
            EnvType.CLIENT -> ClientLifecycleEvents.CLIENT_STOPPING.register {
                TransactionManager.closeAndUnregister(db)
            }
            EnvType.SERVER -> ServerLifecycleEvents.SERVER_STOPPED.register {
                TransactionManager.closeAndUnregister(db)
            }
            else -> {}
        }

        return db
    }

}
