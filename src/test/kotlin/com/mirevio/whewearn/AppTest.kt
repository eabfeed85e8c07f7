package com.mirevio.whewearn

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseResp
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirevio.whewearn.app.WhenEarnApplication
import com.mirevio.whewearn.network.RetrofitClient
import com.mirevio.whewearn.stub.StubServer
import com.mirevio.whewearn.ui.activity.HomeActivity
import com.mirevio.whewearn.ui.activity.SplashActivity
import com.mirevio.whewearn.utils.MKUtils
import java.io.File
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Runs the app under Robolectric against the stub server in stubs/, started afresh for each test,
 * on a tall screen so that lists show all their rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp", shadows = [AppTest.ShenzhenGeocoder::class])
abstract class AppTest {
    /** The phone's geocoder, played by the host: the phone's place is in 深圳市's 南山区. */
    @Implements(Geocoder::class)
    class ShenzhenGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.CHINA).apply { locality = "深圳市"; subLocality = "南山区" })
    }

    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.url())
        // The privacy policy was agreed on an earlier start, unless a test says otherwise.
        MKUtils.encode("isfirst_open", true)
        // The phone last knew its place at 22.54, 114.06; the app reads it only when allowed to.
        val locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 114.06 })
    }

    @After
    fun stopServer() {
        screens.asReversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
        System.clearProperty(RetrofitClient.SERVER_PROPERTY)
    }

    /** Stores a login as the app keeps it after J04, for jobs that start logged in. */
    fun signIn(phone: String) {
        val user = server.login(phone)
        MKUtils.encode("token", user["token"])
        MKUtils.encode("id", user["user_id"])
        MKUtils.encode("money", user["money"])
        MKUtils.encode("integral", user["integral"])
        WhenEarnApplication.isLogin = true
    }

    /**
     * Starts the app from its launcher intent and returns the main screen it reaches. The user
     * answers the location request of the start, granting it when [location] says so.
     */
    fun launch(location: Boolean = false): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        screens.add(home)
        // Android refuses the update check's own request while the location request is open.
        await("the update check") { server.requests.any { it.startsWith("api/app/appVersionControl") } }
        answerPermissions(home.get(), location)
        return home.get()
    }

    /**
     * Answers the permission request open on [screen] the way Android's permission screen does,
     * granting or denying what it asked for. Does nothing when no request is open.
     */
    fun answerPermissions(screen: Activity, grant: Boolean) {
        val request = generateSequence { shadowOf(screen).nextStartedActivityForResult }
            .firstOrNull { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS } ?: return
        val names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        val results = IntArray(names.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
        idle()
    }

    lateinit var home: ActivityController<HomeActivity>

    /** Every screen a test opened, closed again after it. */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Closes [screen] as Android does once it has finished: it is paused, stopped and destroyed. */
    fun destroy(screen: Activity) {
        screens.first { it.get() === screen }.pause().stop().destroy()
    }

    /** Plays the gallery: the image picked comes back as the result of the request. */
    fun pickImage(screen: Activity, name: String) {
        val file = File(screen.cacheDir, name)
        file.writeBytes(ByteArray(512) { it.toByte() })
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /** Scrolls [list] of [screen] to its end, where its next page loads, tapping the footer if it asks for that. */
    fun loadNextPage(screen: Activity, list: RecyclerView) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        if (shows(screen, "Click to load more")) tap(screen, "Click to load more")
    }

    /** The user comes back to the main screen from another one. */
    fun backHome() {
        home.pause().stop().restart().start().resume()
        idle()
    }

    /** Opens the screen that [from] started last. */
    @Suppress("UNCHECKED_CAST")
    fun follow(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("no screen was started from ${from.javaClass.simpleName}", intent)
        return open(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, intent).setup()
        screens.add(screen)
        idle()
        return screen.get()
    }

    /** Lets the main thread run until the app's pending requests have been answered. */
    fun idle() {
        repeat(15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Waits, running the main thread, until [done] holds. */
    fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; requests: ${server.requests}; shown: ${ShadowDialog.getShownDialogs().size} ${ShadowToast.shownToastCount()}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        idle()
    }

    /** The visible texts under a view, in layout order. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Whether some shown text of the screen holds [part]. */
    fun shows(activity: Activity, part: String) = texts(activity).any { it.contains(part) }

    /** Taps the shown view whose text is, or else holds, [text], in the screen or an open dialog. */
    fun tap(activity: Activity, text: String) =
        tapIn(listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }, text)

    /** Taps the shown view inside [row] whose text is, or else holds, [text]. */
    fun tap(row: View, text: String) = tapIn(listOf(row), text)

    private fun tapIn(roots: List<View>, text: String) {
        var view = roots.asReversed().firstNotNullOfOrNull { find(it, text, true) }
            ?: roots.asReversed().firstNotNullOfOrNull { find(it, text, false) }
        assertNotNull("no shown view reads \"$text\"", view)
        // A label inside a tappable row: the row takes the tap.
        while (!view!!.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        idle()
    }

    /** The shown row of [list] with a text that holds [part]. */
    fun row(list: RecyclerView, part: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { view -> texts(view).any { it.contains(part) } }

    fun tap(view: View) {
        view.performClick()
        idle()
    }

    private fun find(view: View, text: String, exact: Boolean): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString().let { if (exact) it == text else it.contains(text) }) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text, exact)?.let { return it }
        return null
    }

    /**
     * Plays the WeChat app: delivers its answer [resp] to the app's callback screen [screen] the
     * way the WeChat SDK hands it over.
     */
    fun wechatAnswers(screen: Class<out Activity>, resp: BaseResp): Activity {
        val content = "weixin://sendresp?appid=" + WhenEarnApplication.WX_APP_ID
        val extras = Bundle()
        resp.toBundle(extras)
        val intent = Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"))
        return open(intent)
    }

    /** The screens that [from] started, oldest first. */
    fun started(from: Activity): List<String> =
        generateSequence { shadowOf(from).nextStartedActivity }.mapNotNull { it.component?.className }.toList().reversed()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun assertToast(expected: String) = assertEquals(expected, toast())

    /** The texts of the dialogs and popups shown now. */
    fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }
}
