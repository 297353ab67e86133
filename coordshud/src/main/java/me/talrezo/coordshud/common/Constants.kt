package me.talrezo.coordshud.common

/**
 * Used as the logger name in Main.
 */
val MOD_ID = "coords-hud"
