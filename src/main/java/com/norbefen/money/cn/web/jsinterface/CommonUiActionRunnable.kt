/*
 * Adapts a Kotlin lambda to Runnable so CommonJsInterfaceV2.runOnUi can post it.
 */
package com.norbefen.money.cn.web.jsinterface

internal class CommonUiActionRunnable(
    private val action: () -> Unit
) : Runnable {

    override fun run() {
        action()
    }
}
