package com.garrilix.walk

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.provider.CalendarContract
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.bytedance.msdk.host.Mediation
import com.pelletia.hyjb.tool.FakeCalendarProvider
import com.tencent.mm.plugin.base.stub.WXEntryActivity as WeChat
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.time.Duration

/**
 * The start command (README): Robolectric plays the phone. It boots the Application and the
 * backend stand-in (stubs/backend) on loopback, starts the
 * launcher activity or the one named in target/start/activity, with the extras of
 * target/start/extras (kind, key and value a line: e/es string, ei int, ez boolean), then performs
 * the steps listed in target/start/steps, one a line:
 *   tap:ID  click:TEXT  swipe:ID:left|right|up|down  type:ID:TEXT  back  wait:SECONDS  steps:N
 * After each step it prints every toast shown during it and the texts that the top window shows,
 * and writes a PNG under target/screens/. Activities that the app starts are started in turn, and
 * those that finish are closed, as the system would; a runtime permission that the app asks for
 * is allowed, as a user who allows it would. Run through the `start` script; surefire skips it
 * otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartCommand {
    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val stopped = HashSet<ActivityController<out Activity>>()
    /** The screens started for a result: the one that asked, and its request. */
    private val results = HashMap<ActivityController<out Activity>, Pair<Activity, Intent>>()
    private var shots = 0
    private var toasts = 0
    private var adCalls = 0
    private var weChatCalls = 0
    private val answered = HashSet<Any>()
    private val pages = HashMap<WebView, String>()
    private val animating = HashSet<View>()
    /** What the app, the stand-ins and the system print while a step runs, shown under its header. */
    private val during = ByteArrayOutputStream()
    private val console = System.out
    private val errors = System.err

    @Test
    fun run() {
        println("backend stand-in: " + backend.Backend.start())
        // The system's calendar, where the reminders go.
        Robolectric.buildContentProvider(FakeCalendarProvider::class.java).create(CalendarContract.AUTHORITY)
        hostDevice(app)
        val dir = File("target/start")
        val named = File(dir, "activity").takeIf { it.exists() }?.readText()?.trim().orEmpty()
        val intent = if (named.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("The manifest names no launcher: name an activity with -n")
        } else {
            val component = ComponentName.unflattenFromString(named)
                ?: ComponentName(app.packageName, named)
            Intent(Intent.ACTION_MAIN).setComponent(component)
        }
        File(dir, "extras").takeIf { it.exists() }?.readLines().orEmpty().filter { it.isNotBlank() }.forEach { line ->
            val (kind, key, value) = line.split("\t", limit = 3)
            when (kind) {
                "ei" -> intent.putExtra(key, value.toInt())
                "ez" -> intent.putExtra(key, value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        hold()
        try {
            launch(intent)
            settle()
            report("start")
            val steps = File(dir, "steps").takeIf { it.exists() }?.readLines().orEmpty().filter { it.isNotBlank() }
            for (step in steps) {
                perform(step)
                settle()
                report(step)
            }
        } finally {
            System.setOut(console)
            System.setErr(errors)
            say(during.toString("UTF-8"))
        }
    }

    private fun perform(step: String) {
        val parts = step.split(":", limit = 3)
        // A user taps what the screen shows once the app's answers on their way have landed.
        if (parts[0] == "tap" || parts[0] == "click") steady()
        when (parts[0]) {
            "tap" -> {
                val view = find(parts[1])
                val (x, y) = centre(view)
                touch(listOf(x to y, x to y))
            }
            "click" -> {
                val text = step.substringAfter(":")
                val view = views(topRoot()).firstOrNull { it is TextView && it.text.toString() == text && visible(it) }
                    ?: error("No view shows the text $text in the top window")
                val (x, y) = centre(view)
                touch(listOf(x to y, x to y))
            }
            "swipe" -> {
                val view = find(parts[1])
                val (x, y) = centre(view)
                val direction = parts.getOrNull(2)
                if (direction == "up" || direction == "down") {
                    // From the view's centre, a third of the window up or down, as a thumb would.
                    val height = topRoot().height.toFloat()
                    val to = (if (direction == "down") y + height / 3 else y - height / 3).coerceIn(1f, height - 1)
                    touch((0..10).map { x to y + (to - y) * it / 10f })
                } else {
                    val half = view.width * 0.35f
                    val (from, to) = if (direction == "right") x - half to x + half else x + half to x - half
                    touch((0..10).map { from + (to - from) * it / 10f to y })
                }
            }
            "type" -> (find(parts[1]) as EditText).run {
                requestFocus()
                setText(parts.getOrElse(2) { "" })
            }
            "back" -> {
                val root = topRoot()
                root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
            "wait" -> repeat(((parts.getOrNull(1)?.toDoubleOrNull() ?: 1.0) * 20).toInt()) {
                // App time and real time pass together, so the app's own threads get theirs too.
                pass(50)
                Thread.sleep(50)
            }
            "steps" -> sendSteps(app, parts[1].toInt())
            else -> error("Unknown step: $step")
        }
    }

    /**
     * Sends one touch gesture through the top window: down at the first point, up at the last. A
     * tap's down and up come at one moment: a list that the app sets again in between (the idiom
     * round sets its key pad again on each second's user info) would take the pressed view away.
     */
    private fun touch(points: List<Pair<Float, Float>>) {
        val root = topRoot()
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                points.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            if (i > 0 || points.size > 2) pass(16)
        }
    }

    private fun centre(view: View): Pair<Float, Float> {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        return at[0] + view.width / 2f to at[1] + view.height / 2f
    }

    /** The shown view with this id name in the top window. */
    private fun find(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        require(id != 0) { "No id named $idName" }
        return views(topRoot()).firstOrNull { it.id == id && visible(it) }
            ?: error("No view $idName is shown in the top window")
    }

    private fun launch(intent: Intent) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { ComponentName(it.packageName, it.name) } ?: error("Nothing handles $intent")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<out Activity>
        // CLEAR_TOP with SINGLE_TOP: the screens above an open one of that class finish, and it takes the intent.
        val clearTop = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        stack.lastOrNull { it.get().javaClass == cls }?.takeIf { intent.flags and clearTop == clearTop }?.let { open ->
            stack.drop(stack.indexOf(open) + 1).forEach { it.get().finish() }
            println("-> ${cls.simpleName} (brought to the front)")
            open.newIntent(intent)
            return
        }
        val opener = stack.lastOrNull()
        val request = opener?.let { shadowOf(it.get()).nextStartedActivityForResult }?.takeIf { it.requestCode >= 0 }
        // As on a phone, the screen below is only paused while the new one comes up; it stops once
        // the new one shows, and saves its state after that.
        val below = opener?.takeIf { !it.get().isFinishing }?.pause()
        println("-> ${cls.simpleName} ${intent.extras?.let { e -> e.keySet().associateWith { e.get(it) } } ?: ""}")
        stack.add(Robolectric.buildActivity(cls, Intent(intent).setComponent(component)).setup())
        if (request != null) results[stack.last()] = opener.get() to request.intent
        below?.let { stopped.add(it.stop()); it.saveInstanceState(android.os.Bundle()) }
    }

    /**
     * Lets app time pass a frame at a time until no call to the app's server and no coroutine is
     * under way and the screen is laid out: what they hand the main thread has landed and shows.
     */
    private fun steady() {
        fun busy() = Thread.getAllStackTraces().keys.any {
            it.name.startsWith("OkHttp http") || it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE
        }
        repeat(100) {
            val before = busy()
            pass(16)
            if (!before && !busy()) {
                idle(Duration.ZERO)
                if (roots().none { it.isLayoutRequested }) return
            }
            Thread.sleep(10)
        }
    }

    /** Runs what is due until the system has nothing more to do for the app (system). */
    private fun settle() {
        repeat(20) {
            val changed = pass(100)
            Thread.sleep(20)
            if (!changed) return
        }
    }

    /**
     * Lets [ms] of app time pass task by task, the system acting after each, as a phone's does
     * between two of the app's tasks (a task may move the clock on past the next one); true if
     * the system did anything.
     */
    private fun pass(ms: Long): Boolean {
        val end = SystemClock.uptimeMillis() + ms
        val looper = shadowOf(Looper.getMainLooper())
        var changed = false
        while (looper.nextScheduledTaskTime.toMillis().let { it > 0 && it <= end }) {
            looper.runOneTask()
            changed = system() or changed
        }
        idle(Duration.ofMillis(maxOf(0, end - SystemClock.uptimeMillis())))
        return system() or changed
    }

    /** Starts the activities that the app started, closes those that finished; true if any did. */
    private fun system(): Boolean {
        var changed = false
        // The system's permission screen is played below, as a user who allows.
        // Each activity started meanwhile comes up in turn (one that another started before it finished
        // too) before the one below resumes, as on a phone.
        generateSequence { shadowOf(app).nextStartedActivity }.filter { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
            .forEach { launch(it); changed = true }
        stack.map { it.get() }.forEach { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            if (request != null && answered.add(request)) {
                val permissions = request.requestedPermissions
                shadowOf(app).grantPermissions(*permissions)
                println("   the user allows: ${permissions.joinToString { it.substringAfterLast('.') }}")
                activity.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size))
                changed = true
            }
        }
        stack.filter { it.get().isFinishing }.forEach {
            // The screen that asked for a result gets it.
            results.remove(it)?.let { (opener, request) ->
                shadowOf(opener).receiveResult(request, shadowOf(it.get()).resultCode, shadowOf(it.get()).resultIntent)
            }
            it.pause().stop().destroy()
            stack.remove(it)
            changed = true
        }
        // The system's web engine: a page that a WebView was given finishes loading.
        roots().flatMap { views(it) }.filterIsInstance<WebView>().forEach { web ->
            val url = shadowOf(web).lastLoadedUrl
            if (url != null && pages.put(web, url) != url) {
                shadowOf(web).webViewClient?.onPageFinished(web, url)
                changed = true
            }
        }
        // The system's drawing: a view whose animation ended is told so (Robolectric runs the
        // animation, but no frame is drawn that would call View.onAnimationEnd).
        roots().flatMap { views(it) }.filter { it.animation?.hasEnded() == false }.forEach { animating.add(it) }
        animating.filter { it.animation?.hasEnded() != false }.forEach {
            animating.remove(it)
            View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(it)
            changed = true
        }
        val top = stack.lastOrNull()
        if (changed && top != null && !top.get().isFinishing) {
            if (stopped.remove(top)) top.restart().resume()
        }
        return changed
    }

    private fun idle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
    }

    private fun topRoot(): View = roots().lastOrNull() ?: error("No window is shown")

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun visible(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    private fun report(step: String) {
        val activity = stack.lastOrNull()?.get()
        System.setOut(console)
        System.setErr(errors)
        println("== $step  [${activity?.javaClass?.simpleName ?: "no activity"}]")
        say(during.toString("UTF-8"))
        during.reset()
        // A toast is a window of its own on a phone; Robolectric keeps it aside.
        val shown = shadowOf(app).shownToasts
        val text = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }
        shown.drop(toasts).forEach { say("toast: ${text.get(shadowOf(it)) ?: views(it.view).filterIsInstance<TextView>().joinToString(" ") { t -> t.text }}") }
        toasts = shown.size
        // The ad mediation stand-in keeps what was loaded and played.
        Mediation.calls.drop(adCalls).forEach { println("   ad: $it") }
        adCalls = Mediation.calls.size
        // The WeChat app's stand-in keeps the requests that it took and its answers.
        WeChat.calls.drop(weChatCalls).forEach { println("   wechat: $it") }
        weChatCalls = WeChat.calls.size
        val top = roots().lastOrNull()
        if (top == null) {
            println("   (no window)")
        } else {
            // No web engine runs here: a WebView keeps a 0x0 frame (its setFrame goes to the engine).
            views(top).filterIsInstance<WebView>().filter { it.isShown }.forEach { println("   (web page) ${shadowOf(it).lastLoadedUrl}") }
            views(top).filterIsInstance<TextView>().filter { visible(it) && it.text.isNotBlank() }.forEach {
                val name = if (it.id > 0) runCatching { app.resources.getResourceEntryName(it.id) }.getOrNull() else null
                say("${name?.let { n -> "[$n] " } ?: ""}${it.text}")
            }
        }
        screenshot(step)
        hold()
    }

    /** From here on, what is printed is held for the next step's block. */
    private fun hold() = PrintStream(during, true, "UTF-8").let { System.setOut(it); System.setErr(it) }

    /** Prints [text] in the step's block: each of its lines indented. */
    private fun say(text: String) = text.lines().filter { it.isNotBlank() }.forEach { println(if (it.startsWith("   ")) it else "   $it") }

    private fun screenshot(step: String) {
        val roots = roots()
        if (roots.isEmpty()) return
        val width = roots.maxOf { it.width }.coerceAtLeast(1)
        val height = roots.maxOf { it.height }.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEachIndexed { i, root ->
            val params = root.layoutParams as? WindowManager.LayoutParams
            if (i > 0 && params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val gravity = params?.gravity ?: Gravity.NO_GRAVITY
            val x = (width - root.width) / 2f
            val y = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> 0f
                Gravity.BOTTOM -> (height - root.height).toFloat()
                else -> (height - root.height) / 2f
            }
            canvas.save()
            canvas.translate(x, y)
            root.draw(canvas)
            canvas.restore()
        }
        val dir = File("target/screens").apply { mkdirs() }
        val name = "%02d-%s.png".format(shots++, step.replace(Regex("[^A-Za-z0-9]+"), "-").trim('-').take(40))
        File(dir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: target/screens/$name")
    }
}
