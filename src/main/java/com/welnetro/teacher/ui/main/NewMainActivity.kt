/*
 * Hosts the teacher app's main screen, a home page and a settings page in a non-swiping pager, and
 * records login and exit events to the server. When the account view model first reports a loaded
 * teacher, the activity finds an address for the device, stores it in ip and sends a login log
 * with status 1. On Wi-Fi that address is a public one fetched over HTTP; otherwise it is a local
 * interface address. Exiting through the back dialog sends a status-2 log and ends the process
 * only once that request returns or fails. An event-bus EXIT message or a local finish broadcast
 * closes the screen directly.
 */
package com.welnetro.teacher.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welnetro.teacher.R
import com.welnetro.teacher.app.BaseActivity
import com.welnetro.teacher.bus.Subscribe as BusSubscribe
import com.welnetro.teacher.service.UpdateService
import com.welnetro.teacher.bus.EventBus.INSTANCE as MessageBus
import com.welnetro.teacher.vo.Status
import com.welnetro.teacher.vo.entity.Teacher
import com.welnetro.teacher.widget.NoScrollViewPager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL
import kotlin.system.exitProcess
import org.json.JSONException
import org.json.JSONObject
import unnamed.AccountViewModel
import unnamed.ApiCall
import unnamed.ApiCallback
import unnamed.ApiResponse
import retrofit2.Response as CallResponse
import unnamed.Logger as DebugLog
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcastHelper
import unnamed.PackageUtils
import unnamed.PrefsHelper
import unnamed.ApiClient
import unnamed.SettingFragment
import unnamed.TeacherApi

class NewMainActivity : BaseActivity() {
    /**
     * Must be assigned before initData runs, because observeAccount reads it and an unassigned
     * lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var accountModel: AccountViewModel
    private var teacher: Teacher? = null
    /**
     * Stays empty until an address is resolved and is reused for the exit log, so exiting before
     * resolution reports an empty address.
     */
    private var ip: String = ""
    /**
     * Keeps the login log to one send per activity instance even if the teacher data is emitted
     * again.
     */
    private var firstLaunch = true

    /**
     * Both fragments are built once, up front: position 0 is home and 1 is settings, matching the
     * indices selectTab uses for the tab views.
     */
    class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments = mutableListOf<Fragment>()

        init {
            fragments.add(HomeFragment())
            fragments.add(SettingFragment())
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    /**
     * Closes this activity when a local broadcast with action ex.finish arrives; it is registered
     * in initData and removed in onDestroy.
     */
    private val finishReceiver: FinishReceiver = FinishReceiver()

    private fun registerFinishReceiver() {
        val finishFilter = IntentFilter("ex.finish")
        LocalBroadcastHelper.getInstance(this)
            .registerReceiver(finishReceiver, finishFilter)
    }

    private fun unregisterFinishReceiver() {
        LocalBroadcastHelper.getInstance(this)
            .unregisterReceiver(finishReceiver)
    }

    /**
     * Posts one login-log record built from the teacher and the device model. For status 2, both
     * callbacks end the process, so the app closes whether or not the server accepted the record.
     */
    private fun sendLoginLog(ip: String?, status: Int, desc: String?, teacher: Teacher) {
        ApiClient.instance.retrofit.create(TeacherApi::class.java)
            .addLoginLog(
                1, teacher.account, teacher.id, teacher.name,
                PackageUtils.getVersionName(this),
                Build.MODEL, ip, status, desc, "TEACHER_ANDROID"
            )
            .enqueue(object : ApiCallback<ApiResponse<Any>> {
                override fun onFailure(call: ApiCall<ApiResponse<Any>>, t: Throwable) {
                    if (status == 2)
                        killProcess()
                }

                override fun onResponse(call: ApiCall<ApiResponse<Any>>, response: CallResponse<ApiResponse<Any>>) {
                    if (status == 2)
                        killProcess()
                }
            })
    }

    private fun killProcess() {
        // Calls the base back handling directly, skipping this class's override and its dialog,
        // before the process ends.
        super.onBackPressed()
        exitProcess(0)
    }

    /**
     * Returns the first address, IPv4 or IPv6 alike, across all interfaces that is neither
     * loopback nor link-local. It returns null when none qualifies and an empty string when the
     * interfaces cannot be listed.
     */
    private fun getLocalIp(): String? {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                val enumIpAddr = intf.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && !inetAddress.isLinkLocalAddress)
                        return inetAddress.hostAddress
                }
            }
            return null
        } catch (e: SocketException) {
            e.printStackTrace()
            return ""
        }
    }

    private fun resolveIpAndLogin(context: Context, teacher: Teacher) {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The public-address lookup is tried only while Wi-Fi is enabled; otherwise the local
        // address is logged at once.
        if (wm.isWifiEnabled) {
            fetchPublicIp(teacher)
        } else {
            sendLocalLoginLog(teacher)
        }
    }

    // Logs the login with the device's own address, which is also stored in ip.
    private fun sendLocalLoginLog(teacher: Teacher) {
        val localIp = getLocalIp()
        ip = localIp ?: ""
        sendLoginLog(localIp, 1, "教师登陆", teacher)
    }

    private fun fetchPublicIp(teacher: Teacher) {
        // The HTTP lookup runs on a new thread, so ip is written and the log is sent from that
        // thread, not the main one.
        object : Thread() {
            override fun run() {
                var sent = false
                var conn: HttpURLConnection? = null
                try {
                    val url = URL(getString(R.string.ip_lookup_url))
                    conn = url.openConnection() as HttpURLConnection
                    if (conn.responseCode == 200) {
                        val inputStream = conn.inputStream
                        val reader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
                        val sb = StringBuilder()
                        for (line: String in reader.lineSequence())
                            sb.append(line + "\n")
                        inputStream.close()
                        // Takes the text from the first '{' to the first '}' inclusive, so a body
                        // x={"cip":"a"}; yields {"cip":"a"}. If the two braces are missing or out
                        // of order, json is null and the fallback runs.
                        val start: Int = sb.indexOf("{")
                        val end: Int = sb.indexOf("}")
                        val json = if (start >= 0 && end > start) sb.substring(start, end + 1) else null
                        if (json != null) {
                            try {
                                val jsonObject = JSONObject(json)
                                // optString gives an empty string when cip is absent, and that
                                // empty value is still logged as the address.
                                ip = jsonObject.optString("cip")
                                DebugLog.log("-------->ip = $ip")
                                sendLoginLog(ip, 1, "教师登陆", teacher)
                                sent = true
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    conn?.disconnect()
                }
                // A non-200 status, missing braces, bad JSON or an I/O error all leave sent false.
                // In each case the local address is logged instead, still on this background
                // thread.
                if (!sent) {
                    sendLocalLoginLog(teacher)
                }
            }
        }.start()
    }

    private fun observeAccount() {
        accountModel = ViewModelProvider(this, viewModelFactory).get(AccountViewModel::class.java)
        accountModel.loadTeacher(PrefsHelper.getUserId()).observe(this, Observer {
            when (it?.status) {
                Status.SUCCESS -> { // only the first launch time need bind the ip and send login log
                    if (firstLaunch) {
                        // This is cleared before the null check, so a success carrying no data
                        // also uses up the single chance to log.
                        firstLaunch = false
                        val t = it.data
                        if (t != null) {
                            teacher = t
                            resolveIpAndLogin(this, t)
                        }
                    }
                }

                else -> {
                }
            }
        })
    }

    /**
     * Moves the pager and marks exactly one tab view selected; any index other than 0 highlights
     * the user tab.
     */
    private fun selectTab(index: Int) {
        val tabContainer = findViewById<NoScrollViewPager>(R.id.main_view_pager)
        tabContainer.currentItem = index
        if (index == 0) {
            findViewById<LinearLayout>(R.id.homeTabView).isSelected = true
            findViewById<LinearLayout>(R.id.userTabView).isSelected = false
        } else {
            findViewById<LinearLayout>(R.id.homeTabView).isSelected = false
            findViewById<LinearLayout>(R.id.userTabView).isSelected = true
        }
    }

    override fun afterInit() {
        findViewById<LinearLayout>(R.id.homeTabView).setOnClickListener { selectTab(0) }
        findViewById<LinearLayout>(R.id.userTabView).setOnClickListener { selectTab(1) }
    }

    override fun initData(bundle: Bundle?) {
        // Registers this activity so the exit method below receives code-1999 events.
        MessageBus.register(this, null)
        registerFinishReceiver()

        val tabContainer = findViewById<NoScrollViewPager>(R.id.main_view_pager)
        tabContainer.adapter = TabPagerAdapter(supportFragmentManager)
        // The adapter is attached first so that selectTab has pages to move to.
        selectTab(0)

        observeAccount()
        UpdateService.companion.start(this)
    }

    @BusSubscribe(code = 1999)
    fun exit(action: String) {
        // Any other action string sent with this code is ignored.
        if ("EXIT" == action) {
            finish()
            exitProcess(0)
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_main_navigation)
    }

    override fun onBackPressed() {
        // On the settings tab, back returns to home without animation instead of offering to exit.
        if (findViewById<NoScrollViewPager>(R.id.main_view_pager).currentItem > 0) {
            findViewById<NoScrollViewPager>(R.id.main_view_pager).setCurrentItem(0, false)
            selectTab(0)
        } else {
            AlertDialog.Builder(this).setMessage("您是否要退出APP？")
                .setPositiveButton("退出") { _, _ ->
                    if (teacher != null) {
                        teacher?.let { sendLoginLog(ip, 2, "教师退出", it) }
                    } else {
                        killProcess()
                    }
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    override fun onDestroy() {
        // Pairs with the registration made in initData.
        unregisterFinishReceiver()
        super.onDestroy()
    }

    private inner class FinishReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("ex.finish" == intent?.action) {
                finish()
            }
        }
    }
}
