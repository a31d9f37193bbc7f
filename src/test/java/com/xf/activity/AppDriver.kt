package com.xf.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.support.v4.view.ViewPager
import android.text.Html
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.ui.login.StartPageActivity
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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
    private var lastToast: android.widget.Toast? = null
    private var lastNote: String? = null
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
        start(intent.setClass(app, StartPageActivity::class.java))
        settle()
        return current
    }

    private fun start(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: return out("nothing in the manifest opens $intent")
        val cls = try { Class.forName(name) } catch (e: ClassNotFoundException) { null }
        if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
            return out("$name is not in the build; staying on ${current?.javaClass?.simpleName}")
        }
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
                runCatching { shadowOf(under.get()).receiveResult(d.get().intent, s.resultCode, s.resultIntent) }
            }
            done.forEach { runCatching { it.pause().stop().destroy() } }
            stack.removeAll(done)
            if (top.get().isFinishing) {
                runCatching { stack.last().restart().resume() }
                out("activity: ${current!!.javaClass.name} (back)")
            }
        }
    }

    /** Idles the main looper (its clock keeping pace) until no request or background work is running. */
    fun settle(minMillis: Long = 0, maxMillis: Long = 10_000) {
        val looper = shadowOf(Looper.getMainLooper())
        val start = System.currentTimeMillis()
        var quiet = 0
        while (System.currentTimeMillis() - start < maxMillis) {
            follow()
            quiet = if (server.inFlight() > 0 || backgroundBusy() || !looper.isIdle) 0 else quiet + 1
            if (quiet >= 3 && System.currentTimeMillis() - start >= minMillis) return
            Thread.sleep(50)
            looper.idleFor(Duration.ofMillis(50))
        }
    }

    private fun backgroundBusy() = Thread.getAllStackTraces().keys.any { t ->
        t.state == Thread.State.RUNNABLE && listOf("Rx", "OkHttp", "glide").any { t.name.startsWith(it) }
    }

    private fun dialog() = ShadowDialog.getLatestDialog()
        ?.takeIf { it.isShowing && (it.ownerActivity == null || it.ownerActivity === current) }?.window?.decorView

    private fun roots(): List<View> = listOfNotNull(dialog(), current?.window?.decorView)

    private fun shownViews(root: View): Sequence<View> = sequence {
        if (root.visibility != View.VISIBLE) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(shownViews(root.getChildAt(i)))
    }

    fun idName(v: View): String? = if (v.id == View.NO_ID) null else runCatching {
        if (v.resources.getResourcePackageName(v.id) == "android") null else v.resources.getResourceEntryName(v.id)
    }.getOrNull()

    /** The first shown view with this id name, else whose text equals, else contains the target. */
    fun find(target: String): View? {
        val views = roots().flatMap { shownViews(it).toList() }
        return views.firstOrNull { idName(it) == target }
            ?: views.firstOrNull { (it as? TextView)?.text?.toString() == target }
            ?: views.firstOrNull { (it as? TextView)?.text?.contains(target) == true }
    }

    /** The screen: current activity, then shown views with ids or texts, indented by depth. */
    fun screen(): String {
        val sb = StringBuilder("activity: ${current?.javaClass?.name}\n")
        current?.let { describe(it.window.decorView, 1, sb) }
        dialog()?.let { sb.append("dialog:\n"); describe(it, 1, sb) }
        ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let { lastToast = it; sb.append("toast: ${toastText()}\n") }
        return sb.toString()
    }

    fun toastText(): String? = ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast()?.view?.let { v ->
        shownViews(v).mapNotNull { (it as? TextView)?.text?.toString() }.joinToString(" ")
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
        if (span != null) span.onClick(v) else generateSequence(v) { it.parent as? View }
            .firstOrNull { it.hasOnClickListeners() }.let { (it ?: v).performClick() }
        settle()
        return true
    }

    fun type(id: String, value: String) {
        val v = find(id) as? EditText ?: return out("no shown text field: $id")
        v.requestFocus()
        v.setText(value)
        settle()
    }

    /** The back key, as the phone sends it. */
    fun back() {
        val a = current ?: return
        val now = SystemClock.uptimeMillis()
        a.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        a.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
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

    fun shot(file: String) {
        val decor = current?.window?.decorView ?: return out("nothing to shoot")
        val dm = decor.resources.displayMetrics
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels)
        val bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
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
