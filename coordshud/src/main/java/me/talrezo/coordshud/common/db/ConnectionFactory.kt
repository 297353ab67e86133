/*
 * Opens an H2 file database in a folder named after MOD_ID under the loader's config directory,
 * and brings its schema in line with PlayerTable. It also registers a shutdown hook that closes
 * the connection. Migrations finish inside connect before the Database is returned, so callers can
 * start transactions on it straight away.
 */
package me.talrezo.coordshud.common.db

import me.talrezo.coordshud.common.MOD_ID
import net.fabricmc.api.EnvType
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.loader.api.FabricLoader
import org.jetbrains.exposed.sql.Database
import org.jetbrains.exposed.sql.transactions.TransactionManager
import org.jetbrains.exposed.sql.transactions.transaction
import org.slf4j.Logger
import MigrationUtils

class ConnectionFactory(private val log: Logger) {

    private val defaultUrl = "jdbc:h2:file:${FabricLoader.getInstance().configDir.toAbsolutePath()}/$MOD_ID/data.h3"

    private fun doMigrations(db: Database) = transaction(db) {
        // Only the statements needed to make the stored schema match PlayerTable are produced, so
        // an up-to-date database runs nothing.
        MigrationUtils.statementsRequiredForDatabaseMigration(PlayerTable).forEach {
            log.debug(it)
            exec(it)
        }
    }

    fun connect(url: String = defaultUrl) : Database {
        val db = Database.connect(url)

        doMigrations(db)

        // Close the connection when the game client or server shuts down
        when (FabricLoader.getInstance().environmentType) {
            // The client closes while stopping, but the server waits until fully stopped, after
            // its last database work.
            EnvType.CLIENT -> ClientLifecycleEvents.CLIENT_STOPPING.register { TransactionManager.closeAndUnregister(db) }
            EnvType.SERVER -> ServerLifecycleEvents.SERVER_STOPPED.register { TransactionManager.closeAndUnregister(db) }
            else -> {}
        }
        return db
    }

}
