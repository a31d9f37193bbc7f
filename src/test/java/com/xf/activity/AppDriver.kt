package com.xf.activity

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.telephony.TelephonyManager
import android.text.Html
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.test.platform.app.InstrumentationRegistry
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.ui.login.StartPageActivity
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubserver.BackendServer
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.InvocationTargetException
import java.time.Duration

/** Thrown in place of System.exit when the app's code calls it. */
class AppExit(val status: Int) : SecurityException("the app called System.exit($status)")

/**
 * Runs the app under Robolectric as a phone would: the launcher first, then every activity the app
 * starts (a stack; finished ones are dropped and the one below resumes). Used by AppShell and the tests.
 */
class AppDriver(private val out: (String) -> Unit = {}) {
    companion object {
        /** One backend stand-in per JVM (per Robolectric sandbox). */
        val server: BackendServer by lazy { BackendServer().start() }
        /** How an activity asks for permissions (PackageManager's hidden names). */
        const val PERMISSION_ASK = "android.content.pm.action.REQUEST_PERMISSIONS"
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"

        init {
            @Suppress("DEPRECATION")
            System.setSecurityManager(object : SecurityManager() {
                override fun checkPermission(perm: java.security.Permission) {}
                override fun checkExit(status: Int) {
                    if (Thread.currentThread().stackTrace.any { it.className.startsWith("com.xf.activity.") && !it.className.startsWith(AppDriver::class.java.name) }) throw AppExit(status)
                }
            })
        }
    }

    private val stack = ArrayList<ActivityController<out Activity>>()
    /** How many of the toasts raised so far `show` has printed. */
    private var toastsShown = 0
    private var lastNote: String? = null
    /** The activity that asked for runtime permissions, and the request it started (the phone's dialog). */
    private var asked: Pair<Activity, Intent>? = null
    val app: Context get() = RuntimeEnvironment.getApplication()
    /** What the app threw and nothing caught: a screen that failed to start, an exception on any thread (each ends the app on a phone). */
    val crashes = ArrayList<String>()
    val current: Activity? get() = stack.lastOrNull()?.get()

    /** Starts the launcher (with the given extras or data, as a push or the system would) and follows it. */
    fun launch(intent: Intent = Intent()): Activity? {
        // The app's Api reads its URLs from these settings when it first sends a request.
        System.setProperty("xf.api.url", server.baseUrl() + "Api/v2019/api/")
        System.setProperty("xf.api.son.url", server.baseUrl() + "son/")
        // The file store (OSS) the community video posts upload to.
        System.setProperty("xf.oss.endpoint", server.baseUrl().replace("127.0.0.1", "localhost").removeSuffix("/"))
        // The phone trusts the file store's certificate (it answers https:// too); read when the app first uses TLS.
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString())
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in")
        // ARouter keeps the context of its first init; point it at this run's application.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        // A path without a route (its class missing) starts nothing; ARouter only warns, so say it.
        ARouter.setLogger(object : ILogger {
            override fun warning(tag: String?, message: String?) = out("ARouter: $message")
            override fun error(tag: String?, message: String?) = out("ARouter: $message")
            override fun showLog(show: Boolean) {}
            override fun showStackTrace(show: Boolean) {}
            override fun debug(tag: String?, message: String?) {}
            override fun info(tag: String?, message: String?) {}
            override fun monitor(message: String?) {}
            override fun isMonitorMode() = false
            override fun getDefaultTag() = "ARouter"
        })
        // An exception nothing catches (RxJava hands those to the thread's handler) ends the app on a phone: say it.
        val handler = Thread.UncaughtExceptionHandler { t, e -> crash("uncaught on ${t.name}: ", e) }
        Thread.setDefaultUncaughtExceptionHandler(handler)
        Thread.currentThread().uncaughtExceptionHandler = handler
        // The phone's calendar (Robolectric has none); kept when the app starts again in the same run.
        if (ShadowContentResolver.getProvider(Uri.parse("content://com.android.calendar")) == null) {
            Robolectric.setupContentProvider(PhoneCalendarProvider::class.java, "com.android.calendar")
        }
        // A phone's touch screen keeps it in touch mode (no view holds a key's focus); Robolectric's legacy graphics starts out of it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        start(intent.setClass(app, StartPageActivity::class.java))
        settle()
        return current
    }

    /** Reports what the app threw (as a failed start is reported), unless it ended the app. */
    private fun report(what: String, block: () -> Unit) = try { block() } catch (e: AppExit) { throw e } catch (e: Throwable) {
        crash("$what: ", e)
    }

    private fun start(intent: Intent) {
        if (intent.action == PERMISSION_ASK) {
            asked = current!! to intent
            return out("permission asked: ${intent.getStringArrayExtra(PERMISSION_NAMES)?.joinToString()} (allow or deny)")
        }
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: return out("nothing in the manifest opens $intent")
        val cls = try { Class.forName(name) } catch (e: ClassNotFoundException) { null }
        if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
            return out("$name is not in the build; staying on ${current?.javaClass?.simpleName}")
        }
        // singleTop reuses the top activity of its class, singleTask and singleInstance the one in the stack.
        val mode = runCatching { app.packageManager.getActivityInfo(ComponentName(app, name), 0).launchMode }.getOrNull()
        val again = if (mode == ActivityInfo.LAUNCH_SINGLE_TOP) stack.lastOrNull()?.takeIf { it.get().javaClass == cls }
            else if (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) stack.lastOrNull { it.get().javaClass == cls && !it.get().isFinishing }
            else null
        if (again != null) return reuse(again, intent)
        val prev = stack.lastOrNull()
        runCatching { prev?.pause() }
        @Suppress("UNCHECKED_CAST")
        val c = Robolectric.buildActivity(cls as Class<Activity>, intent)
        try {
            c.setup()
        } catch (e: AppExit) {
            throw e
        } catch (e: Throwable) {
            crash("${cls.simpleName} failed to start: ", e)
            runCatching { c.get().finish(); c.pause().stop().destroy() }
            runCatching { prev?.resume() }
            return
        }
        runCatching { prev?.stop() }
        stack.add(c)
        out("activity: ${cls.name}")
    }

    private fun crash(what: String, e: Throwable) {
        val cause = generateSequence(e) { it.cause }.last()
        val line = what + cause + (cause.stackTrace.firstOrNull { it.className.startsWith("com.xf") }?.let { " at $it" } ?: "")
        crashes.add(line)
        out(line)
    }

    /** Hands the intent to an open activity, closing those above it, as its launch mode says. */
    private fun reuse(c: ActivityController<out Activity>, intent: Intent) {
        val above = stack.subList(stack.indexOf(c) + 1, stack.size).toList()
        report("${c.get().javaClass.simpleName} failed to take a new intent") {
            if (above.isEmpty()) c.pause()
            above.asReversed().forEach { it.get().finish(); runCatching { it.pause() }; it.stop().destroy() }
            stack.removeAll(above)
            c.newIntent(intent)
            if (above.isEmpty()) c.resume() else c.restart().resume()
        }
        out("activity: ${c.get().javaClass.name} (again)")
    }

    /** Opens what the app started; drops finished activities and resumes the one below. */
    fun follow() {
        for (round in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) { start(next); continue }
            val top = stack.lastOrNull() ?: return
            val done = stack.filter { it.get().isFinishing }
            if (done.isEmpty()) return
            if (done.size == stack.size) {
                stack.filter { it !== top }.forEach { runCatching { it.pause().stop().destroy() } }
                stack.retainAll(listOf(top))
                val note = "${top.get().javaClass.simpleName} finished, nothing is underneath"
                if (note != lastNote) out(note)
                lastNote = note
                return
            }
            // A finished activity's result goes to the one beneath it, if that one asked for it.
            done.forEach { d ->
                val under = stack.getOrNull(stack.indexOf(d) - 1) ?: return@forEach
                val s = shadowOf(d.get())
                report("${under.get().javaClass.simpleName} failed to take a result") {
                    // Robolectric refuses ("No intent matches") when the one beneath never asked: nothing to hand on.
                    try { shadowOf(under.get()).receiveResult(d.get().intent, s.resultCode, s.resultIntent) } catch (e: RuntimeException) {
                        if (e.message?.startsWith("No intent matches") != true) throw e
                    }
                }
            }
            done.forEach { runCatching { it.pause().stop().destroy() } }
            stack.removeAll(done)
            if (top.get().isFinishing) {
                report("${stack.last().get().javaClass.simpleName} failed to resume") { stack.last().restart().resume() }
                out("activity: ${current!!.javaClass.name} (back)")
            }
        }
    }

    /**
     * Idles the main looper (its clock keeping pace) until no request or background work is running and no message
     * of the main looper is due within half a second (as the permission library's answer, 250 ms after the dialog's):
     * the clock skips ahead to such a message, 2 s at most, and a timer or animation that posts itself again counts once.
     * It goes on until the clock has gone [minMillis] on (so a timer due by then, as a view flipper's, runs).
     */
    fun settle(minMillis: Long = 0, maxMillis: Long = 10_000) {
        val looper = shadowOf(Looper.getMainLooper())
        val start = System.currentTimeMillis()
        val clock = SystemClock.uptimeMillis()
        val seen = HashMap<List<Any?>, Long>()
        var skipped = 0L
        var quiet = 0
        while (System.currentTimeMillis() - start < maxMillis || SystemClock.uptimeMillis() - clock < minMillis) {
            follow()
            quiet = if (server.inFlight() > 0 || backgroundBusy() || !looper.isIdle) 0 else quiet + 1
            if (quiet >= 3 && SystemClock.uptimeMillis() - clock >= minMillis) {
                val due = nextDue(seen) ?: return
                if (due > 500 || skipped + due > 2000) return
                looper.idleFor(Duration.ofMillis(due))
                skipped += due
                quiet = 2
            }
            Thread.sleep(50)
            looper.idleFor(Duration.ofMillis(50))
        }
    }

    /** In how many ms the first message of the main looper is due that isn't one posted again since [seen] noted it. */
    private fun nextDue(seen: HashMap<List<Any?>, Long>): Long? {
        var m = ReflectionHelpers.getField<android.os.Message?>(Looper.getMainLooper().queue, "mMessages")
        var first: Long? = null
        while (m != null) {
            val at = m.`when`
            if (seen.getOrPut(listOf(m.target, m.callback, m.what)) { at } == at) first = first ?: maxOf(0, at - SystemClock.uptimeMillis())
            m = ReflectionHelpers.getField<android.os.Message?>(m, "next")
        }
        return first
    }

    /** Also the scanner's decode thread (`QrDecode`, waiting for frames while the scanner is open) while a frame is queued or decoding. */
    private fun backgroundBusy() = Thread.getAllStackTraces().keys.any { t ->
        t.state == Thread.State.RUNNABLE && listOf("Rx", "OkHttp", "glide", "oss-android").any { t.name.startsWith(it) } ||
            t.name == "QrDecode" && (t as? HandlerThread)?.looper?.let { !shadowOf(it).isIdle } == true
    }

    /** Whether a window of this context shows over the current activity (one of another activity is hidden). */
    private fun ours(c: Context?) = generateSequence(c) { (it as? ContextWrapper)?.baseContext }
        .filterIsInstance<Activity>().firstOrNull().let { it == null || it === current }

    private fun shownDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && ours(it.ownerActivity ?: it.context) }

    private fun dialog() = shownDialog()?.window?.decorView

    private fun popup() = shadowOf(app as Application).latestPopupWindow
        ?.takeIf { it.isShowing && ours(it.contentView?.context) }?.contentView

    private fun roots(): List<View> = listOfNotNull(popup(), dialog(), current?.window?.decorView)

    private fun shownViews(root: View): Sequence<View> = sequence {
        if (root.visibility != View.VISIBLE) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(shownViews(root.getChildAt(i)))
    }

    fun idName(v: View): String? = if (v.id == View.NO_ID) null else runCatching {
        if (v.resources.getResourcePackageName(v.id) == "android") null else v.resources.getResourceEntryName(v.id)
    }.getOrNull()

    /** Whether a view lies on a pager's page other than the one it shows, its current item (pages lie where the pager first
     *  laid them, and a tab's smooth scroll only moves them when drawn, so neither lefts nor the scroll tell it). */
    private fun offPage(v: View) = generateSequence(v) { it.parent as? View }.any { page ->
        val lp = page.layoutParams as? ViewPager.LayoutParams
        val pager = page.parent as? ViewPager
        pager != null && lp != null && !lp.isDecor && pagePosition.getInt(lp) != pager.currentItem
    }

    private val pagePosition = ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }

    /** The first shown view with this id name, else whose text equals, else contains the target (on a pager's shown page first). */
    fun find(target: String): View? {
        val views = roots().flatMap { shownViews(it).toList() }.sortedBy(::offPage)
        return views.firstOrNull { idName(it) == target }
            ?: views.firstOrNull { (it as? TextView)?.text?.toString() == target }
            ?: views.firstOrNull { (it as? TextView)?.text?.contains(target) == true }
    }

    /** The screen: current activity, then shown views with ids or texts, indented by depth. */
    fun screen(): String {
        val sb = StringBuilder("activity: ${current?.javaClass?.name}\n")
        current?.let { describe(it.window.decorView, 1, sb) }
        dialog()?.let { sb.append("dialog:\n"); describe(it, 1, sb) }
        popup()?.let { sb.append("popup:\n"); describe(it, 1, sb) }
        pending()?.let { sb.append("permission asked: ${it.joinToString()} (allow or deny)\n") }
        // Every toast raised since the last show, oldest first.
        val toasts = shadowOf(app as Application).shownToasts
        toasts.drop(toastsShown).forEach { sb.append("toast: ${toastText(it)}\n") }
        toastsShown = toasts.size
        return sb.toString()
    }

    /** A toast's text (the latest toast's by default), or the texts its own view shows. */
    fun toastText(toast: Toast? = ShadowToast.getLatestToast()): String? = toast?.let { t ->
        ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(Shadow.extract(t)) as String?
            ?: t.view?.let { v -> shownViews(v).mapNotNull { (it as? TextView)?.text?.toString() }.joinToString(" ") }
    }

    /** What a view shows as text: a text view's text, a web view's HTML as text (or its page address). */
    fun textOf(v: View): String? = when (v) {
        is TextView -> v.text?.toString()
        is WebView -> runCatching { v.javaClass.getMethod("getHtml").invoke(v) as String }.getOrNull()
            ?.let { Html.fromHtml(it, 0).toString().trim() } ?: v.url?.takeIf { it.startsWith("http") }
        else -> null
    }?.takeIf { it.isNotEmpty() }

    private fun describe(v: View, depth: Int, sb: StringBuilder) {
        if (v.visibility != View.VISIBLE) return
        val id = idName(v)
        val text = textOf(v) ?: (v as? TextView)?.hint?.let { "hint: $it" }
        var d = depth
        if (id != null || text != null) {
            sb.append("  ".repeat(depth)).append(v.javaClass.simpleName)
            id?.let { sb.append(" #").append(it) }
            text?.let { sb.append(" \"").append(it.replace("\n", "\\n").let { s -> if (s.length > 100) s.take(100) + "…" else s }).append('"') }
            if (v is CompoundButton && v.isChecked) sb.append(" [checked]")
            if (v is ViewPager) sb.append(" [page ${v.currentItem + 1}/${v.adapter?.count}]")
            if (!v.isEnabled) sb.append(" [disabled]")
            sb.append('\n')
            d++
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) describe(v.getChildAt(i), d, sb)
    }

    /** Taps a view (by id name or text): a link in a text, else the nearest view that listens for clicks. */
    fun tap(target: String): Boolean {
        val v = find(target) ?: return false.also { out("nothing shown matches: $target") }
        if (!v.isEnabled) return false.also { out("${idName(v) ?: target} is disabled") }
        val text = (v as? TextView)?.text
        val span = (text as? Spanned)?.getSpans(0, text.length, ClickableSpan::class.java)?.firstOrNull {
            text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).contains(target)
        }
        val chain = generateSequence(v) { it.parent as? View }.toList()
        // The nearest view that listens for clicks (a design TabLayout's tab and a radio button or check box select
        // themselves), or a ListView's row; else the topmost one inside it (as a finger on the view reaches).
        val clicker = chain.indexOfFirst { it.hasOnClickListeners() || it.javaClass.name.endsWith("TabLayout\$TabView") || (it is CompoundButton && it.isClickable) }
        val row = chain.indexOfFirst { it.parent is AdapterView<*> }
        if (span != null) span.onClick(v)
        else if (row >= 0 && (clicker < 0 || clicker > row)) (chain[row].parent as AdapterView<*>).let {
            val at = it.getPositionForView(chain[row])
            it.performItemClick(chain[row], at, it.getItemIdAtPosition(at))
        } else (chain.getOrNull(clicker) ?: shownViews(v).lastOrNull { it.hasOnClickListeners() } ?: v).performClick()
        settle()
        return true
    }

    fun type(id: String, value: String) {
        // A picker (named, or by the value it shows) turns to the value shown as given, else to that number.
        val picker = generateSequence(find(id)) { it.parent as? View }.take(2).filterIsInstance<NumberPicker>().firstOrNull()
        if (picker != null) {
            val to = picker.displayedValues?.indexOf(value)?.takeIf { it >= 0 }?.plus(picker.minValue) ?: value.toIntOrNull()
            if (to == null || to !in picker.minValue..picker.maxValue) return out("$id has no value $value")
            val old = picker.value
            picker.value = to
            shadowOf(picker).onValueChangeListener?.onValueChange(picker, old, to)
            return settle()
        }
        val v = find(id) as? EditText ?: return out("no shown text field: $id")
        v.requestFocus()
        v.setText(value)
        settle()
    }

    /** A long press on the view (by id name or text), or the nearest one that listens for it. */
    fun press(target: String) {
        val v = find(target) ?: return out("nothing shown matches: $target")
        (generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnLongClickListeners() } ?: v).performLongClick()
        settle()
    }

    /**
     * Taps a list's row itself, beside its texts (the list by id name, or the first list inside that view; the row
     * by its adapter position from 0), scrolled to first, as a finger on the row's free area does.
     */
    fun row(target: String, position: Int) {
        val v = find(target) ?: return out("nothing shown matches: $target")
        val list = (listOf(v) + shownViews(v)).firstOrNull { it is RecyclerView || it is AdapterView<*> }
            ?: return out("$target is no list")
        val count = (list as? RecyclerView)?.adapter?.itemCount ?: (list as? AdapterView<*>)?.count ?: 0
        if (position !in 0 until count) return out("$target has no row $position (rows 0 to ${count - 1})")
        if (list is RecyclerView) list.scrollToPosition(position) else (list as AdapterView<*>).setSelection(position)
        settle()
        if (list is RecyclerView) {
            (list.findViewHolderForAdapterPosition(position)?.itemView ?: return out("row $position is not laid out")).performClick()
        } else (list as AdapterView<*>).let {
            val item = it.getChildAt(position - it.firstVisiblePosition) ?: return out("row $position is not laid out")
            it.performItemClick(item, position, it.getItemIdAtPosition(position))
        }
        settle()
    }

    /** The keyboard's action key on an input: the action its imeOptions name (done when they name none). */
    fun send(id: String) {
        val v = find(id) as? EditText ?: return out("no shown text field: $id")
        v.requestFocus()
        v.onEditorAction((v.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != EditorInfo.IME_ACTION_UNSPECIFIED } ?: EditorInfo.IME_ACTION_DONE)
        settle()
    }

    /**
     * Scrolls a list or scroll view (by id name or text: those the view lies in, or the first inside it) to its end
     * and drags it on (down: so it loads more), or to its start and pulls it (up: so it refreshes), as a finger does.
     */
    fun scroll(target: String, direction: String = "down") {
        val v = find(target) ?: return out("nothing shown matches: $target")
        // "into" stops once the view is in sight, as a finger does.
        if (direction == "into") { v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true); return settle() }
        val down = direction != "up"
        fun vertical(it: View) = it is AbsListView || it is ScrollView || it is NestedScrollView || (it as? RecyclerView)?.layoutManager?.canScrollVertically() == true
        (generateSequence(v) { it.parent as? View }.filter(::vertical) + listOfNotNull(shownViews(v).firstOrNull(::vertical))).forEach {
            when (it) {
                is RecyclerView -> it.scrollBy(0, if (down) 1_000_000 else -1_000_000)
                is AbsListView -> it.setSelection(if (down) it.count - 1 else 0)
                else -> it.scrollTo(0, if (down) Int.MAX_VALUE / 2 else 0)
            }
        }
        settle()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val dy = (if (down) -300 else 300) * v.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        for (i in 0..11) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val e = MotionEvent.obtain(t, t + i * 30, action, x, y + dy * minOf(i, 10) / 10, 0)
            v.rootView.dispatchTouchEvent(e)
            e.recycle()
        }
        settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // as a user watches it load, until its spinner closes
        settle()
    }

    /** The runtime permissions that the current activity asked for and that nobody answered yet. */
    private fun pending(): Array<String>? = asked?.takeIf { it.first === current }?.second?.getStringArrayExtra(PERMISSION_NAMES)

    /** Answers the pending permission request as the phone's dialog does: grants or refuses, and tells the activity. */
    fun permit(grant: Boolean) {
        val a = current ?: return
        val perms = pending() ?: return out("no permission request is pending")
        if (grant) shadowOf(app as Application).grantPermissions(*perms) else shadowOf(app as Application).denyPermissions(*perms)
        val results = IntArray(perms.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        val intent = asked!!.second
        asked = null
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra(PERMISSION_NAMES, perms)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        settle() // AndPermission checks again 250 ms after the answer
    }

    /** The back key, as the phone sends it. */
    fun back() {
        val a = current ?: return
        // The permission dialog takes the key and refuses, as the phone's does.
        if (pending() != null) return permit(false)
        // A focusable popup window takes the key and closes.
        shadowOf(app as Application).latestPopupWindow?.takeIf { it.isShowing && it.isFocusable && popup() != null }?.let { it.dismiss(); return settle() }
        val now = SystemClock.uptimeMillis()
        // A shown dialog takes the key before its activity (and is cancelled if it may be), as on a phone.
        val to: (KeyEvent) -> Boolean = shownDialog()?.let { d -> d::dispatchKeyEvent } ?: a::dispatchKeyEvent
        to(KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        to(KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
        settle()
    }

    /** Moves the first shown pager one page (left = next), as a swipe does. */
    fun swipe(direction: String = "left") {
        val p = roots().flatMap { shownViews(it).toList() }.filterIsInstance<ViewPager>().firstOrNull()
            ?: return out("no pager shown")
        p.setCurrentItem(p.currentItem + if (direction == "right") -1 else 1, false)
        settle()
    }

    fun route(path: String, extras: Map<String, String> = emptyMap()) {
        val card = ARouter.getInstance().build(path)
        extras.forEach { (k, v) -> card.withString(k, v) }
        card.navigation(current ?: app)
        settle()
    }

    /** Delivers a push to the app's JPush receiver: kind arrived|opened (the JSON is the notification extras) or message. */
    fun push(kind: String, json: String) {
        JSONObject(json)
        val msg: Any = if (kind == "message") CustomMessage().apply { message = json } else NotificationMessage().apply { notificationExtras = json }
        val method = when (kind) { "message" -> "onMessage"; "arrived" -> "onNotifyMessageArrived"; else -> "onNotifyMessageOpened" }
        val receiver = try { Class.forName("com.xf.activity.jpush.MyJPushMessageReceiver") } catch (e: ClassNotFoundException) {
            return out("the push receiver MyJPushMessageReceiver is not in the build")
        }
        try {
            receiver.getMethod(method, Context::class.java, msg.javaClass).invoke(receiver.getDeclaredConstructor().newInstance(), app, msg)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        settle()
    }

    /** A text message of another member (by IM user id) reaching a conversation, as the IM server delivers it. */
    fun im(type: String, targetId: String, senderId: String, text: String) {
        val kind = Conversation.ConversationType.values().firstOrNull { it.getName() == type.lowercase() }
        if (kind == null || targetId.isEmpty() || senderId.isEmpty() || text.isEmpty()) {
            return out("im <group|private|...> <target-id> <sender-id> <text>")
        }
        val message = Message.obtain(targetId, kind, TextMessage.obtain(text)).apply { senderUserId = senderId }
        if (!RongIM.getInstance().receiveMessage(message)) return out("the IM is not connected: nothing delivered")
        settle()
    }

    /**
     * Puts a ready SIM with this number into the phone: the carrier knows the number, so one-key sign-in vouches for it.
     * A SIM has a subscriber id (IMSI: a mainland carrier's 46000, then the number's last ten digits).
     */
    fun sim(number: String) {
        val phone = shadowOf(app.getSystemService(TelephonyManager::class.java))
        phone.setSimState(TelephonyManager.SIM_STATE_READY)
        phone.setSubscriberId("46000" + number.takeLast(10))
        phone.setLine1Number(number)
    }

    /** Puts a photo holding a QR code of this text into the phone's gallery (the public Pictures folder), as a camera does. */
    fun qr(text: String) {
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        val pixels = IntArray(code.width * code.height) { if (code[it % code.width, it / code.width]) Color.BLACK else Color.WHITE }
        val photo = Bitmap.createBitmap(pixels, code.width, code.height, Bitmap.Config.ARGB_8888)
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        val file = File(dir, "qr_%02d.png".format(dir.list()!!.size + 1))
        FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out("saved ${file.name} in the gallery")
    }

    fun shot(file: String) {
        val decor = current?.window?.decorView ?: return out("nothing to shoot")
        val dm = decor.resources.displayMetrics
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels)
        val bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap)) // a screen draws on: a loaded image's cross-fade starts at its first frame and ends 0.5 s on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        decor.draw(Canvas(bitmap))
        File(file).absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out("saved $file")
    }

    /** Destroys every activity still open. */
    fun close() {
        stack.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        stack.clear()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
    }
}
