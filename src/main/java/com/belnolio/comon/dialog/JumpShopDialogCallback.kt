/*
 * Receives JumpShopDialog's confirm click, called just before that dialog dismisses.
 */
package com.belnolio.comon.dialog

interface JumpShopDialogCallback {
    fun onConfirm()
}
