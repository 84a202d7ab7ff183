/*
 * A JavaScript bridge that a WebView page calls into, with the real work done by the hosting
 * activity. Page calls arrive on a WebView background thread. Those that need the UI are posted to
 * the activity's UI thread through runOnUi, then forwarded to the activity only if it implements
 * CommonJsEvent; otherwise they are dropped. Calls from native code to the page go through
 * evaluateJavascript on the held WebView. After release clears both references, every null-safe
 * call here does nothing.
 */
package com.norbefen.money.cn.web.jsinterface

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.ju.cai.calendar.cn.network.TokenPool

import org.json.JSONObject

/*
基础jsBridge, 具体实现交给activity
 */
open class CommonJsInterfaceV2(private var activity: Activity?,private var webView: WebView?, ) {
    fun reset() {

    }
    /**
     * Once activity and webView are null, runOnUi, resume and notifyIncentiveVideoFinish do
     * nothing. The removal uses the name "CommonJsInterfaceV2", so it detaches the bridge only if
     * it was added under exactly that name.
     */
    open fun release() {
        activity = null
        webView?.removeJavascriptInterface("CommonJsInterfaceV2")
        webView = null
    }

    /**
     * Activity.runOnUiThread runs the action at once when already on the UI thread, and otherwise
     * queues it. With a null activity the action is dropped and never runs.
     */
    protected fun runOnUi(action: () -> Unit) {
        activity?.runOnUiThread(CommonUiActionRunnable(action))
    }

    @JavascriptInterface
    fun allowRequestMaterial(): Boolean {
        return false
    }

    /**
     * The script checks for window.resumeCallback first, so pages that never define the hook raise
     * no error. The null callback means any result is discarded.
     */
    fun resume() {
        webView?.evaluateJavascript("javascript:if(window.resumeCallback){window.resumeCallback();}", null)
    }

    /**
     * The value of source is turned into a quoted JavaScript string literal by toJsString, while
     * result is an Int and is spliced in raw. Unlike resume, onIncentiveVideoFinish is called with
     * no existence check.
     */
    fun notifyIncentiveVideoFinish(source: String, result: Int) {
        webView?.evaluateJavascript("javascript:onIncentiveVideoFinish(${toJsString(source)}, $result)",null)
    }

    /**
     * JSONObject.quote adds the surrounding double quotes and escapes quotes, backslashes and
     * control characters, so a"b becomes "a\"b". U+2028 and U+2029 are legal inside JSON strings
     * but end lines in older JavaScript string literals, so they are escaped as well.
     */
    private fun toJsString(value: String): String {
        return JSONObject.quote(value)
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
    }

    /**
     * This property is evaluated again on every access. Because the runOnUi lambdas read it when
     * they run, a release between posting and running makes the call a no-op.
     */
    protected val commonJsEvent: CommonJsEvent? get() = activity as? CommonJsEvent

    /**
     * An activity implements this to receive bridge calls. The members with empty default bodies
     * are optional, while onIncentiveVideo and onZhuiGuangClose must be written.
     */
    interface CommonJsEvent {
        /*
        视频激励
         */
        fun onIncentiveVideo(source: String, type: Int)
        /*
        追光浮层(悬浮传递关闭状态)
         */
        fun onZhuiGuangHide() {}
        fun onZhuiGuangClose()

        fun onNormalError() {}
        fun onSimpleIncentiveVideo(source: String) {}
        // 发送打开安装列表任务
        fun onInstallTaskDialog(source: String) {}



    }
    @JavascriptInterface
    fun isLogin(): Boolean{
        return true
    }


    @JavascriptInterface
    fun launchLoginPage(source: String, params: String?){}

    @JavascriptInterface
    fun launchLoginPage(source: String){}

    @JavascriptInterface
    fun showInstallTaskDialog(source: String){
        runOnUi {
            commonJsEvent?.onInstallTaskDialog(source)
        }
    }

    @JavascriptInterface
    fun jumpPage(path: String, paramJson: String) {
    }

    @JavascriptInterface
    fun exit() {
        // The call to finish happens on the bridge thread itself and is not posted through
        // runOnUi.
        this.activity?.finish()
    }

    @JavascriptInterface
    fun setLoadingViewVisible(hide: Boolean){
    }


    @JavascriptInterface
    fun launchIncentiveVideo(source: String, type: Int) {
        runOnUi {
            commonJsEvent?.onIncentiveVideo(source, type)
        }
    }

    /**
     * This overload serves pages that pass no type, and it forwards type 0.
     */
    @JavascriptInterface
    fun launchIncentiveVideo(source: String) {
        runOnUi {
            commonJsEvent?.onIncentiveVideo(source, 0)
        }
    }

    @JavascriptInterface
    fun showZhuiGuangDialogClose(){
        runOnUi {
            commonJsEvent?.onZhuiGuangClose()
        }
    }

    @JavascriptInterface
    fun hideZhuiGuangDialog(){
        runOnUi {
            commonJsEvent?.onZhuiGuangHide()
        }
    }

    /**
     * This has the same effect as runOnUi plus commonJsEvent. The activity is read again inside
     * the posted block, so a null activity at run time skips the callback.
     */
    @JavascriptInterface
    fun showNormalErrorDialog(){
        activity?.runOnUiThread {
            if(activity is CommonJsEvent)(activity as CommonJsEvent).onNormalError()
        }

    }

    @JavascriptInterface
    fun launchSimpleIncentiveVideo(source: String){
        runOnUi {
            commonJsEvent?.onSimpleIncentiveVideo(source)
        }
    }

    @JavascriptInterface
    fun shareToWechatText(content: String,targetScene: Int,failMsg: String){

    }

    @JavascriptInterface
    fun shareToWechatWeb(url: String,title: String,desc: String, scene: Int,failMsg: String){

    }

    @JavascriptInterface
    fun getNativeSteps(): Int {
        return 0
    }

    @JavascriptInterface
    fun getNativeStepsTarget(): Int {
        return 0
    }

    @JavascriptInterface
    fun getNativeDrinkWaterTimes(): Int {
        return 0
    }

    @JavascriptInterface
    fun syncTodayStepRecords() {

    }

    @JavascriptInterface
    fun getUserNickName(): String {
        return ""
    }

    @JavascriptInterface
    fun getUserAvatar(): String {
        return ""
    }

    @JavascriptInterface
    fun getBaseUrl(): String {
        return "http://api.example/a/"
    }



    @JavascriptInterface
    fun usageByJson(eventName: String?, params: String?) {

    }


    @JavascriptInterface
    fun getUserNative() = 0

    @JavascriptInterface
    fun copyText(content: String) {

    }

    /**
     * This reads the token held by the shared TokenPool instance at the moment of the call and
     * returns it to the page synchronously.
     */
    @JavascriptInterface
    fun getCooTekToken(): String {
        return TokenPool.instance.token
    }

    @JavascriptInterface
    fun requestWXAuth() {

    }

    companion object

}
