/*
 * Adapts a Kotlin lambda to Runnable so JZJsInterface.runOnUi can post it.
 */
package com.norbefen.money.cn.web.jsinterface

internal class UiActionRunnable(
private val action: ()-> Unit
) : Runnable {

override fun run() {
    action()
}
}
