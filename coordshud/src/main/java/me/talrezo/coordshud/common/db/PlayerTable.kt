/*
 * Per-player settings keyed by uuid; null in either column means unset.
 */
package me.talrezo.coordshud.common.db

import org.jetbrains.exposed.sql.Table

object PlayerTable : Table() {

    val uuid = uuid("uuid")
    val isEnabled = bool("is_enabled").nullable().default(null)
    val format = varchar("format", 512).nullable().default(null)

    override val primaryKey = PrimaryKey(uuid)

}
