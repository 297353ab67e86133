/*
 * Reads and writes per-player settings in PlayerTable, with PlayerCache in front of reads.
 * getPlayer queries the database only on a cache miss. Each setter upserts the row and then evicts
 * that player's entry, so the next getPlayer reads the stored values.
 */
package me.talrezo.coordshud.common.db

import me.talrezo.coordshud.common.cache.PlayerCache
import org.jetbrains.exposed.sql.Database
import org.jetbrains.exposed.sql.SqlExpressionBuilder.eq
import org.jetbrains.exposed.sql.select
import org.jetbrains.exposed.sql.statements.UpsertStatement
import org.jetbrains.exposed.sql.transactions.transaction
import org.jetbrains.exposed.sql.upsert
import java.util.UUID

class PlayerDao(
    private val db: Database,
    private val cache: PlayerCache,
) {

    /**
     * A player with no row gets the column defaults, null for both, so PlayerRecord falls back to
     * config and shows no custom format.
     */
    fun getPlayer(uuid: UUID): PlayerRecord = cache.players.get(uuid) {
        transaction(db) {
            PlayerTable.select(PlayerTable.format, PlayerTable.isEnabled)
                .where { PlayerTable.uuid eq uuid }
                .singleOrNull()
                ?.let {
                    PlayerRecord(uuid, isEnabled = it[PlayerTable.isEnabled], format = it[PlayerTable.format])
                }
                ?: PlayerRecord(uuid,
                    isEnabled = PlayerTable.isEnabled.defaultValueFun!!(),
                    format = PlayerTable.format.defaultValueFun!!()
                )
        }
    }

    /**
     * Only uuid and isEnabled are written, so an existing format is kept.
     */
    fun setEnabled(uuid: UUID, isEnabled: Boolean): UpsertStatement<Long> = transaction(db) {
        PlayerTable.upsert {
            it[PlayerTable.uuid] = uuid
            it[PlayerTable.isEnabled] = isEnabled
        }
    }.also { cache.remove(uuid) }

    fun setFormat(uuid: UUID, format: String?): UpsertStatement<Long> = transaction(db) {
        PlayerTable.upsert {
            it[PlayerTable.uuid] = uuid
            it[PlayerTable.format] = format
        }
    }.also { cache.remove(uuid) }

}
