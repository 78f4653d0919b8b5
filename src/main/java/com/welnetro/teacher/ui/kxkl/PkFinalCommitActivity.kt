/*
 * Screen where the user picks one rating from radio buttons built from the passed end targets and
 * then submits an evaluation. initData reads the id and target list from the intent and adds one
 * button per target; checking a button stores that target's value in score. On submit,
 * validateScore stops the flow while no rating is picked. buildPackJson then merges cached item
 * data and totals with the typed comment into one JSON string, which api.addEvaluation sends. The
 * request runs on a background scheduler and reports back on the main thread.
 */
package com.welnetro.teacher.ui.kxkl

import android.os.Bundle
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.widget.Toolbar

import com.welnetro.teacher.R
import com.welnetro.teacher.app.BaseActivity
import com.welnetro.teacher.bus.EventBus
import com.welnetro.teacher.vo.entity.Attachment
import com.welnetro.teacher.vo.entity.EndTarget
import com.welnetro.teacher.vo.entity.KxklPack
import com.welnetro.teacher.vo.entity.PkItemInfo
import com.welnetro.teacher.vo.entity.PkTotal
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton

import java.util.ArrayList

import org.jetbrains.anko.dip
import org.jetbrains.anko.toast

import unnamed.ACache
import unnamed.ApiResponse
import unnamed.BackgroundSchedulers
import com.google.gson.Gson as JsonConverter
import unnamed.Logger as LogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ParameterizedTypeImpl
import io.reactivex.SingleObserver as ResultObserver
import io.reactivex.disposables.Disposable as SubscriptionToken
import unnamed.TeacherApi
import unnamed.PrefsHelper as UserSession

class PkFinalCommitActivity :BaseActivity(){
    /**
     * -1 is used when no "id" extra is passed; the value also forms part of both cache keys.
     */
    private var pkId: Int = -1//评价id

    private var endTargets: ArrayList<EndTarget>? = null//评级结果

    /**
     * -1.0 marks that no rating has been picked yet; validateScore blocks submission while it
     * holds.
     */
    private var score = -1.0//默认为-1

    /**
     * Must be assigned before the submit button is tapped, or the lateinit access throws.
     */
    lateinit var api: TeacherApi
    private lateinit var cache: ACache

    /**
     * Cache keys join the user id and pkId, e.g. user "42" and pkId 7 read "42_7_item_new" and
     * "42_7_total".
     */
    private fun buildPackJson() :String {
        val gson = JsonConverter()
        // The parameterized type gives Gson the element class PkItemInfo, so list entries are
        // built as typed objects.
        val allPkItemInfo = gson.fromJson<ArrayList<PkItemInfo>>(
                cache.getAsString(String.format("%s_%d_item_new", UserSession.getUserId(), pkId)),
                ParameterizedTypeImpl(List::class.java, arrayOf<Class<*>>(PkItemInfo::class.java))
        )
        val pkTotal = gson.fromJson(cache.getAsString(String.format("%s_%d_total", UserSession.getUserId(), pkId)),
                PkTotal::class.java
        )
        //整理全部的附件
        val attachments = arrayListOf<Attachment>()
        // Images get type 1 with tag "img" and recordings type 2 with tag "record"; all images
        // come before any recording.
        pkTotal.imgList.forEach { attachments.add(Attachment(1, it, "img")) }
        pkTotal.recordList.forEach { attachments.add(Attachment(2, it, "record")) }
        // The comment text is trimmed, so input made only of whitespace is sent as an empty
        // string.
        val pack = KxklPack(
                pkId,
                UserSession.getUserId(),
                pkTotal.editor,
                attachments,
                findViewById<EditText>(R.id.et_commit).text.toString().trim(),//评价内容
                score,
                allPkItemInfo
        )
        return gson.toJson(pack)
    }

    override fun afterInit() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<FancyButton>(R.id.button5).setOnClickListener {
            if (!validateScore()) {
                return@setOnClickListener
            }
            // Callbacks arrive on the main thread, so they can show toasts and finish the
            // activity.
            api.addEvaluation(buildPackJson()).subscribeOn(BackgroundSchedulers.get()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResultObserver<ApiResponse<out Any>> {
                override fun onSubscribe(d: SubscriptionToken) {
                }

                // Every server response closes the screen, failed ones included; only a successful
                // one posts event 1006. The toast shows the server's message either way.
                override fun onSuccess(t: ApiResponse<out Any>) {
                    toast(t.message)
                    if (t.isSuccess) {
                        EventBus.postWithDefaults(EventBus.INSTANCE, 1006, null, 2, null)
                    }
                    LogHelper.log(JsonConverter().toJson(t))
                    finish()
                }

                // On error a message is shown and the screen stays open.
                override fun onError(e: Throwable) {
                    LogHelper.log(e.toString())
                    toast("提交失败，请重试")
                }
            })
        }
    }

    private fun validateScore(): Boolean {
        if (score == -1.0) {
            toast("请先选择一项评分")
            return false
        }
        return true
    }

    override fun initData(bundle: Bundle?) {
        // A missing endTarget list leaves endTargets null, so no buttons are added and score stays
        // -1.0.
        pkId = intent.getIntExtra("id", -1)
        endTargets = intent.getParcelableArrayListExtra("endTarget")
        cache = ACache.get(this)
        endTargets?.forEach {
            // Each target gets one full-width radio button, 45dp tall.
            val rb = RadioButton(this)
            rb.text = it.displayName
            rb.gravity = Gravity.CENTER_VERTICAL

            val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            params.height = dip(45)

            // The listener captures this target, so checking the button sets score to its value.
            // Unchecking never resets score; because the group allows one checked button, score
            // follows the latest choice.
            rb.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    score = it.value
                }
            }
            findViewById<RadioGroup>(R.id.radioGroup).addView(rb, params)
        }
    }

    /**
     * Only inflates the layout; the other methods look up views by id.
     */
    override fun initView() {
        setContentView(R.layout.activity_pk_final_commit)
    }
}
