package me.talrezo.coordshud.common

/**
 * Used as the logger name in commonModule.
 */
val MOD_ID = "coords-hud"
