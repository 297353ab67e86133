package me.talrezo.coordshud.common.config

import kotlinx.serialization.json.Json

/**
 * Writes the config with its defaults in it, laid out for a person to edit.
 */
val json = Json {
    // Otherwise fields left at their default value are left out.
    encodeDefaults = true
    prettyPrint = true
}
