/*
 * Hosts the teacher app's main screen: a navigation drawer whose items swap fragments in the
 * central container or start other activities, plus a QR-scan flow and app exit handling. On start
 * it loads the signed-in teacher through the injected view model, fills the drawer header and
 * switches some menu items on or off. It records the login once, using a public IP looked up over
 * Wi-Fi or else a local interface address. That IP is kept in currentIp, so the logout record sent
 * from the exit dialog carries it. The activity can also be closed from outside by a local
 * broadcast or an event-bus message.
 */
package com.welnetro.teacher.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welnetro.teacher.R
import com.welnetro.teacher.ResourceIds
import com.welnetro.teacher.app.BaseActivity
import com.welnetro.teacher.bus.EventBus.INSTANCE as EventBus
import com.welnetro.teacher.bus.Subscribe
import com.welnetro.teacher.ui.duty.DutyContrastActivity
import com.welnetro.teacher.ui.duty.DutyWeekActivity
import com.welnetro.teacher.ui.duty.DutyWeekFlagFragment
import com.welnetro.teacher.ui.duty.DutyWeekShareFragment
import com.welnetro.teacher.ui.grow.GrowUpFragment
import com.welnetro.teacher.ui.inner.ManagerListActivity
import com.welnetro.teacher.ui.kxkl.PkFragment
import com.welnetro.teacher.ui.report.ReportTypeFragment
import com.welnetro.teacher.ui.report.ReportWebFragment
import com.welnetro.teacher.ui.work.PaperListFragment
import com.welnetro.teacher.ui.work.ReadPapersFragment
import com.welnetro.teacher.vo.Resource
import com.welnetro.teacher.vo.Status
import com.welnetro.teacher.vo.entity.SchoolTeacher
import com.welnetro.teacher.vo.entity.Teacher
import com.google.android.material.navigation.NavigationView
import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.xiaofu.lib_base_xiaofu.img.GlideApp
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL
import java.util.Collections
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiCall
import unnamed.ApiCallback
import unnamed.ApiClient
import unnamed.ApiResponse
import unnamed.AccountViewModel as AccountModel
import unnamed.Logger as AppLog
import io.reactivex.functions.Consumer
import unnamed.EmptyStateFragment
import unnamed.IntentUtils
import unnamed.Logger
import unnamed.NetworkUtils
import unnamed.PackageUtils
import retrofit2.Response
import com.tbruyelle.rxpermissions2.RxPermissions
import unnamed.TeacherApi
import unnamed.PrefsHelper as UserSession
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MainActivity : BaseActivity() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var accountModel: AccountModel
    /**
     * Set on the first successful teacher load; while it is null, the exit dialog skips the logout
     * upload and exits at once.
     */
    private var currentTeacher: Teacher? = null
    /**
     * Written by recordLocalLogin or by the lookup thread in fetchPublicIp. It stays empty until
     * one of them runs.
     */
    private var currentIp = ""
    private var firstLoad = true
    /**
     * Registered at the end of initData and unregistered in onDestroy, so it only receives while
     * the activity exists.
     */
    private val exitReceiver = ExitReceiver()
    /**
     * Passed to the scanner launch and checked in onActivityResult, so that only the scanner's
     * result is handled there.
     */
    private val scanRequestCode = 369

    override fun isLightStatusBar(): Boolean = true

    override fun isLayoutFullScreen(): Boolean = true

    override fun getStatusBarColorRes(): Int? = R.color.white

    override fun initView() {
        setContentView(R.layout.activity_main)
    }

    override fun initData(savedBundle: Bundle?) {
        EventBus.register(this, null)
        findViewById<TextView>(ResourceIds.text_version).text = "当前版本:${UserSession.version()}"
        // The homework fragment is the default screen until a drawer item replaces it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ReadPapersFragment())
            .commit()
        accountModel = ViewModelProvider(this, viewModelFactory).get(AccountModel::class.java)
        // The observer runs on every emission; only SUCCESS updates the UI, so loading and error
        // states leave the drawer as it is.
        accountModel.loadTeacher(UserSession.accountId()).observe(this, Observer<Resource<Teacher>> {
            when (it?.status) {
                Status.SUCCESS -> {
                    // Only the first successful load records the login
                    if (firstLoad) {
                        firstLoad = false
                        it.data?.let { teacher ->
                            currentTeacher = teacher
                            loginByWifi(this, teacher)
                        }
                    }
                    // This only ever shows the grade item; a later load with isGradeTeacher false
                    // does not hide it again.
                    if (it.data?.isGradeTeacher == true) {
                        findViewById<NavigationView>(ResourceIds.nav_view)
                            .menu.findItem(R.id.nav_njbb).isVisible = true
                    }
                    findViewById<NavigationView>(ResourceIds.nav_view)
                        .getHeaderView(0).findViewById<TextView>(ResourceIds.text_name).text = it.data?.name
                    GlideApp.with(this@MainActivity).load(it.data?.avatar)
                        .Z(R.drawable.ic_avatar)
                        .K0()
                        .into(findViewById<NavigationView>(ResourceIds.nav_view)
                            .getHeaderView(0).findViewById<ImageView>(ResourceIds.image_avatar))
                    // Unlike the grade item, this one is recomputed on every successful load, so
                    // it can be hidden as well as shown.
                    findViewById<NavigationView>(ResourceIds.nav_view)
                        .menu.findItem(R.id.nav_bjzz_group).isVisible = hasSchoolIdOne(it.data!!.schoolTeacherList)
                }
                else -> {}
            }
        })
        registerExitReceiver()
    }

    private fun hasSchoolIdOne(schoolTeacherList: List<SchoolTeacher>): Boolean {
        // Returns true if at least one entry has schoolId 1; an empty list gives false.
        return schoolTeacherList.any { it.schoolId == 1 }
    }

    override fun afterInit() {
        findViewById<NavigationView>(ResourceIds.nav_view).setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                val drawer = findViewById<DrawerLayout>(ResourceIds.drawer_layout)
                // Ids with no branch fall through to the shared drawer close below.
                when (item.itemId) {
                    R.id.nav_scan_QR -> {
                        // Camera permission is requested at runtime; the scanner starts only when
                        // it is granted, otherwise a message is shown.
                        RxPermissions(this@MainActivity).request(Manifest.permission.CAMERA).subscribe(object : Consumer<Boolean> {
                            override fun accept(aBoolean: Boolean) {
                                if (aBoolean) {
                                    startActivityForResult(Intent(this@MainActivity, CaptureActivity::class.java), scanRequestCode)
                                } else {
                                    Logger.show("您拒绝了权限,无法使用摄像头")
                                }
                            }
                        })
                    }
                    R.id.nav_flag -> supportFragmentManager.beginTransaction()
                        .replace(R.id.container, DutyWeekFlagFragment())
                        .commit()
                    R.id.nav_zy -> {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, ReadPapersFragment())
                            .commit()
                    }
                    R.id.nav_sj -> supportFragmentManager.beginTransaction()
                        .replace(R.id.container, PaperListFragment())
                        .commit()
                    R.id.nav_kxkl -> supportFragmentManager.beginTransaction()
                        .replace(R.id.container, PkFragment())
                        .commit()
                    R.id.nav_bb -> supportFragmentManager.beginTransaction()
                        .replace(R.id.container, ReportTypeFragment())
                        .commit()
                    R.id.nav_share -> supportFragmentManager.beginTransaction()
                        .replace(R.id.container, DutyWeekShareFragment())
                        .commit()
                    R.id.nav_jscz -> supportFragmentManager.beginTransaction()
                        .replace(R.id.container, GrowUpFragment())
                        .commit()
                    R.id.nav_bjzz -> startActivity(IntentUtils.newIntent(this@MainActivity, DutyWeekActivity::class.java))
                    R.id.nav_sjdb -> startActivity(IntentUtils.newIntent(this@MainActivity, DutyContrastActivity::class.java))
                    R.id.nav_kt -> supportFragmentManager.beginTransaction()
                        .replace(R.id.container, EmptyStateFragment().apply {
                            arguments = Bundle().apply { putString("title", "在线课堂") }
                        })
                        .commit()
                    R.id.nav_tk -> supportFragmentManager.beginTransaction()
                        .replace(R.id.container, EmptyStateFragment().apply {
                            arguments = Bundle().apply { putString("title", "题库") }
                        })
                        .commit()
                    R.id.nav_njbb -> supportFragmentManager.beginTransaction()
                        .replace(R.id.container, ReportWebFragment())
                        .commit()
                    R.id.nav_bjgl -> startActivity(IntentUtils.newIntent(this@MainActivity, ManagerListActivity::class.java))
                }
                drawer.closeDrawers()
                // Returning true marks the tapped item as selected.
                return true
            }
        })
        findViewById<TextView>(ResourceIds.text_setting).setOnClickListener({
            // FragmentActivity gets the "fragment" extra "setting" to choose what to show.
            startActivity(IntentUtils.newIntent(this, FragmentActivity::class.java,
                Pair("fragment", "setting")))
            findViewById<DrawerLayout>(ResourceIds.drawer_layout).closeDrawers()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == scanRequestCode) {
            // A cancelled scan with no data or extras is ignored.
            if (data == null) return
            val bundle = data.extras ?: return
            // Bundle.getInt returns 0 for a missing key, so a result with no type does nothing; 1
            // is a decoded code and 2 a decode failure.
            if (bundle.getInt("result_type") == 1) {
                // Drops the first character of the decoded text, so "Xabc" is sent on as "abc".
                val str = bundle.getString("result_string")?.substring(1)
                AppLog.logObject(str)
                handleScanResult(str!!)
            } else if (bundle.getInt("result_type") == 2) {
                Logger.show("解析二维码失败")
            }
        }
    }

    private fun handleScanResult(str: String) {
        // With no network, the request is never made and the user only sees a message.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Logger.show("网络连接中断，请检查您的网络连接")
            return
        }
        val teacherApi = ApiClient.instance.retrofit.create(TeacherApi::class.java)
        // The scanned text goes to the server, and its reply decides the page to open; a response
        // with no body is ignored.
        teacherApi.generateQrCode(str).enqueue(object : ApiCallback<ApiResponse<String>> {
            override fun onResponse(call: ApiCall<ApiResponse<String>>, response: Response<ApiResponse<String>>?) {
                response?.body()?.let { body ->
                    AppLog.logObject(body)
                    if (body.isSuccess) {
                        // The first five characters of the returned data are cut off before it is
                        // opened as a URL, so "12345rest" opens "rest".
                        val url = body.data!!.substring(5)
                        startActivity(IntentUtils.newIntent(this@MainActivity, AgentWebActivity::class.java,
                            Pair("url", url)))
                    } else {
                        Logger.show(body.message)
                    }
                }
            }

            override fun onFailure(call: ApiCall<ApiResponse<String>>, error: Throwable?) {
                error?.let { Logger.show(it.message) }
            }
        })
    }

    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(ResourceIds.drawer_layout)
        // Back first closes an open drawer; only with the drawer closed does it ask to exit.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers()
        } else {
            AlertDialog.Builder(this)
                .setMessage("您是否要退出APP？")
                .setPositiveButton("退出") { _, _ ->
                    if (currentTeacher != null) {
                        // currentIp holds the address recorded at login on either path, so the
                        // logout record carries the same IP.
                        uploadLoginRecord(currentIp, 2, "教师退出", currentTeacher!!)
                    } else {
                        // With no teacher loaded there is nothing to log, so the app exits at
                        // once.
                        exitApp()
                    }
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    private fun registerExitReceiver() {
        val filter = IntentFilter()
        // Only broadcasts sent through LocalBroadcastManager with this action reach the receiver.
        filter.addAction("ex.finish")
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, filter)
    }

    private fun unregisterExitReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver)
    }

    /**
     * Delivered through the event bus registered in initData. Only the text "EXIT" acts: it
     * finishes the activity and ends the process, while any other text is ignored.
     */
    @Subscribe(code = 1999)
    fun exit(action: String) {
        if (action == "EXIT") {
            finish()
            System.exit(0)
        }
    }

    override fun onDestroy() {
        // The receiver is removed before super.onDestroy runs.
        unregisterExitReceiver()
        super.onDestroy()
    }

    // optType 2 is a logout: the app exits once the record is sent or has failed
    private fun uploadLoginRecord(ip: String?, optType: Int, optDesc: String, teacher: Teacher) {
        // ip may be null here when recordLocalLogin found no usable address.
        ApiClient.instance.retrofit.create(TeacherApi::class.java)
            .addLoginLog(
                1, teacher.account, teacher.id, teacher.name,
                PackageUtils.getVersionName(this), Build.MODEL, ip,
                optType, optDesc, "TEACHER_ANDROID"
            )
            .enqueue(object : ApiCallback<ApiResponse<Any>> {
                // The response body is not checked; for a logout any answer ends the app, while
                // login records (optType 1) leave it running.
                override fun onResponse(call: ApiCall<ApiResponse<Any>>, response: Response<ApiResponse<Any>>?) {
                    if (optType == 2) {
                        exitApp()
                    }
                }

                // Exiting on failure too means a network error cannot keep the user from quitting.
                override fun onFailure(call: ApiCall<ApiResponse<Any>>, error: Throwable?) {
                    if (optType == 2) {
                        exitApp()
                    }
                }
            })
    }

    private fun exitApp() {
        // Calling super skips this class's onBackPressed, so the confirm dialog is not shown again
        // before the process is ended.
        super.onBackPressed()
        System.exit(0)
    }

    private fun getLocalIpAddress(): String? {
        try {
            // Scans interfaces and their addresses in enumeration order and returns the first one
            // that is neither loopback nor link-local, IPv4 or IPv6 alike. For example, with lo
            // and an fe80 address skipped, a wlan address would be returned. It returns "" on
            // SocketException and null when nothing qualifies.
            val nets = NetworkInterface.getNetworkInterfaces()
            for (netIntf in Collections.list(nets)) {
                for (address in Collections.list(netIntf.inetAddresses)) {
                    if (!address.isLoopbackAddress && !address.isLinkLocalAddress) {
                        return address.hostAddress
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
            return ""
        }
        return null
    }

    private fun loginByWifi(ctx: Context, teacher: Teacher) {
        val wifiMgr = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Only checks whether the Wi-Fi radio is enabled, not whether it is connected; an enabled
        // but unconnected radio still tries the public lookup, which then falls back to the local
        // address.
        val wifiInfo = if (wifiMgr.isWifiEnabled) "wifi" else "没有wifi"
        if ("wifi" == wifiInfo) {
            fetchPublicIp(teacher)
        } else {
            recordLocalLogin(teacher)
        }
    }

    // Records the login with the device's own address, which is also stored in currentIp.
    private fun recordLocalLogin(teacher: Teacher) {
        val localIp = getLocalIpAddress()
        // null is stored as "" so that currentIp is never null, but the upload still receives the
        // raw value.
        currentIp = localIp ?: ""
        uploadLoginRecord(localIp, 1, "教师登陆", teacher)
    }

    // Reads the public IP from the "cip" field of the service's JSON reply, then records the login
    private fun fetchPublicIp(teacher: Teacher) {
        // The lookup runs on its own thread because Android forbids network I/O on the main
        // thread; the record upload it starts is also begun from this thread.
        object : Thread() {
            override fun run() {
                // Stays false on every failure path (non-200 status, missing braces, bad JSON, I/O
                // error), so the fallback below then records the login with the local address.
                var sent = false
                try {
                    val url = URL(getString(R.string.ip_lookup_url))
                    val conn = url.openConnection() as HttpURLConnection
                    try {
                        val code = conn.responseCode
                        if (code == HttpURLConnection.HTTP_OK) {
                            val `is` = conn.inputStream
                            val reader = BufferedReader(InputStreamReader(`is`, "utf-8"))
                            val builder = StringBuilder()
                            reader.readLines().forEach({ s -> builder.append(s + "\n") })
                            `is`.close()
                            // Keeps the text from the first "{" up to the first "}", so a reply
                            // like `f({"cip":"x"});` gives `{"cip":"x"}`. If there is no "{" the
                            // index is -1 and substring throws, which is caught below.
                            val json = builder.substring(builder.indexOf("{"), builder.indexOf("}") + 1)
                            try {
                                val jsonObject = JSONObject(json)
                                // optString yields "" when "cip" is absent; that still counts as
                                // sent, so the login is recorded with an empty IP.
                                currentIp = jsonObject.optString("cip")
                                AppLog.logMessage("-------->ip = $currentIp")
                                uploadLoginRecord(currentIp, 1, "教师登陆", teacher)
                                sent = true
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    } finally {
                        // The connection is closed whether or not the status was 200.
                        conn.disconnect()
                    }
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
                if (!sent) {
                    recordLocalLogin(teacher)
                }
            }
        }.start()
    }

    /**
     * Flips the start drawer between open and closed.
     */
    fun toggleDrawer() {
        val drawer = findViewById<DrawerLayout>(ResourceIds.drawer_layout)
        val open = drawer.isDrawerOpen(GravityCompat.START)
        if (open) drawer.closeDrawer(GravityCompat.START) else drawer.openDrawer(GravityCompat.START)
    }

    /**
     * Inner, so it can call finish on this activity; unlike exit, it does not end the process.
     */
    private inner class ExitReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("ex.finish" == intent?.action) {
                finish()
            }
        }
    }
}
