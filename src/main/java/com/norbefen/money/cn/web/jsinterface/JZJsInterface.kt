/*
 * A WebView JavaScript bridge tied to the activity's lifecycle. It is a LifecycleObserver, so
 * ON_DESTROY clears the activity reference, and later page calls then fall through the null-safe
 * accesses without effect. Calls that touch the UI are posted to the UI thread by runOnUi and
 * forwarded only when the activity implements JZJsEvent. Query methods answer synchronously with
 * fixed strings, numbers or JSON text built on the spot.
 */
package com.norbefen.money.cn.web.jsinterface

import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.gson.reflect.TypeToken
import com.ju.cai.calendar.cn.jsbridge.JsonUtil
import com.ju.cai.calendar.cn.network.TokenPool

import java.util.HashMap

import org.json.JSONObject

/**
 * destroyJsInterface only runs if this object has been added as an observer of the activity's
 * lifecycle. A null activity makes every forwarding method inert.
 */
class JZJsInterface(activity: Activity?):LifecycleObserver {
    private var activity:Activity? = activity

    /**
     * This is null when the activity was cleared or does not implement JZJsEvent, and the ?. calls
     * then skip silently.
     */
    private val jsEvent get() = activity as? JZJsEvent

    /**
     * Bridge methods run on a WebView background thread, so view work is wrapped in
     * UiActionRunnable and posted to the UI thread. If activity is null, nothing is posted.
     */
    private fun runOnUi(action: ()-> Unit) {
        activity?.runOnUiThread(UiActionRunnable(action))
    }
    /**
     * Every member is abstract, so an activity that opts in must implement all eight.
     */
    interface JZJsEvent {
        fun showLoading()
        fun hideLoading()
        fun onFeedback()
        fun showError()
        fun hideError()
        /**
         * Note the argument order here is type then source, the reverse of
         * CommonJsEvent.onIncentiveVideo.
         */
        fun onIncentiveVideo(type:Int,source:String)
        fun onRewardData(data:Map<String,Any>)
        fun showNagaAd()
    }

    /**
     * Runs on ON_DESTROY. Clearing the reference keeps later page calls from reaching a destroyed
     * activity, because every use reads activity null-safely.
     */
    @OnLifecycleEvent (Lifecycle.Event.ON_DESTROY)
    fun destroyJsInterface(){
        activity = null
    }

    @JavascriptInterface
    fun shareTextToWechat(content:String,targetScene:Int,failMsg:String){

    }

    @JavascriptInterface
    fun copyText(content: String){

    }

    @JavascriptInterface
    fun shareWebToWechat(url: String, title: String, desc: String, scene: Int, failMsg: String){

    }

    @JavascriptInterface
    fun requestWXAuth(){

    }

    @JavascriptInterface
    fun launchLoginPage(source: String, params: String?){

    }

    @JavascriptInterface
    fun isLogin():Boolean{
        return true
    }

    @JavascriptInterface
    fun jumpPage(path: String, paramJson: String){

    }

    @JavascriptInterface
    fun showToast(text: String){

    }

    @JavascriptInterface
    fun showLoadingView(){
        runOnUi {
            jsEvent?.showLoading()
        }
    }

    @JavascriptInterface
    fun hideLoadingView(){
        runOnUi {
            jsEvent?.hideLoading()
        }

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
    fun syncTodayStepRecords(){

    }

    @JavascriptInterface
    fun getUserNickName(): String {
        return "";
    }

    @JavascriptInterface
    fun getBatteryStatus(): String {
        return "disconnect";
    }

    @JavascriptInterface
    fun getBatteryPower(): String {
        return "0";
    }

    @JavascriptInterface
    fun getUserAvatar(): String {
        return "";
    }

    @JavascriptInterface
    fun feedBack(){
        // This posts a plain lambda through runOnUiThread rather than runOnUi, with the same
        // effect.
        activity?.runOnUiThread {
            jsEvent?.onFeedback()
        }
    }

    @JavascriptInterface
    fun launchIncentiveVideo(source: String){
        runOnUi {
            // The type is always 0 for this entry point.
            jsEvent?.onIncentiveVideo(0, source)
        }

    }

    @JavascriptInterface
    fun getBaseUrl(): String {

        return "http://api.example/a/";
    }

    @JavascriptInterface
    fun showErrorPage(){
        runOnUi {
            jsEvent?.showError()
        }
    }

    @JavascriptInterface
    fun hideErrorPage(){
        runOnUi {
            jsEvent?.hideError()
        }
    }


    @JavascriptInterface
    fun usageByJson(eventName: String?,params: String?){

    }

    /**
     * The log shows the activity at call time, which is null after destroy. finish is then called
     * on the bridge thread, not posted.
     */
    @JavascriptInterface
    fun exit(){
        Log.e("JZJsInterface",  "exit${activity}" )
        activity?.finish()
    }

    @JavascriptInterface
    fun getParamStringValue(paramName: String,defaultValue: String): String {
        return "0"
    }

    @JavascriptInterface
    fun showNagaIcoin(coin: Int){

    }

    @JavascriptInterface
    fun getCooTekToken(): String{
        return TokenPool.instance.token
    }

    @JavascriptInterface
    fun coinWheelType(): String{
        return "4"
    }

    @JavascriptInterface
    fun coinWheelOpt(): String{
        return "0"
    }

    /**
     * An empty JSONObject serializes to "{}", which is the text the page receives.
     */
    @JavascriptInterface
    fun coinWheelQuota(): String{
        val jsonObject = JSONObject()
        return jsonObject.toString()
    }


    @JavascriptInterface
    fun doTask(taskId: String){

    }

    @JavascriptInterface
    fun weChatSync(){

    }

    /**
     * This overload passes an empty map, so the receiver always gets non-null data.
     */
    @JavascriptInterface
    fun showRewardDialog(){
        Log.e("sadasdas", "showRewardDialog" )
        runOnUi {
            jsEvent?.onRewardData(HashMap<String,Any>())
        }
    }

    @JavascriptInterface
    fun showRewardDialog(json: String){
        Log.e("sadasdas", "showRewardDialog" )
        runOnUi {
            // An anonymous TypeToken subclass keeps the HashMap<String, Any> type arguments at
            // runtime, which erasure would otherwise remove. The parse runs on the UI thread, and
            // only a non-null result reaches onRewardData.
            val token = object: TypeToken<HashMap<String, Any>>(){}.type
            val data = JsonUtil.instance.parseJson(json, token) as HashMap<String, Any>?
            if (data != null) {
                jsEvent?.onRewardData(data)
            }
        }
    }

    @JavascriptInterface
    fun vipGroupType(): String{
        return JSONObject().toString()
    }

    /**
     * All four flags are put as strings, so the page reads "1" and "0" rather than numbers. For
     * example, enable_incentive_100_opt maps to "1".
     */
    @JavascriptInterface
    fun incentive100Opt(): String{
        val json = JSONObject()
        json.put("enable_incentive_100_opt", "1")
        json.put("enable_incentive_100_opt_new", "0")
        json.put("withdraw_3000_v5", "0")
        json.put("reinstall_day", "1")
        return json.toString()
    }

    @JavascriptInterface
    fun idiomTestInfo(): String{
        return JSONObject().toString()
    }

    @JavascriptInterface
    fun idiomIsNew(): String{
        return "1"
    }

    @JavascriptInterface
    fun achiType(): String{
        return "2"
    }

    @JavascriptInterface
    fun redPackage588UiOptType(): String{
        return "1"
    }

    @JavascriptInterface
    fun mealBenefitTestInfo(): String{
        return JSONObject().toString()
    }

    @JavascriptInterface
    fun showIdiomDialog(json: String){

    }

    @JavascriptInterface
    fun showNagaAdPage(){
        runOnUi {
            jsEvent?.showNagaAd()
        }
    }

}
