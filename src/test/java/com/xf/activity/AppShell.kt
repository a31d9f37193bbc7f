/*
 * Runs the app under Robolectric as a line-driven shell. All command lines are read first, from
 * the file named by shell.input or from standard input. Then the app is launched through
 * AppDriver, and each line is echoed and handed to command, which turns its first word into one
 * driver call. A failed command prints its innermost cause and the run goes on. Quit or AppExit
 * ends the run, and the driver is closed and output flushed either way.
 */
package com.xf.activity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (./start): the application, the launcher and the backend stand-in, then one command a
 * line from the file named by -Dshell.input: show, tap <id|text>, type <id> <text>, back, swipe [left|right],
 * scroll <id> [down|up], press <id|text>, row <list-id> <position>, send <id>, allow, deny, route <path> [key=value ...],
 * push [arrived|opened|message] <json>,
 * im <conversation-type> <target-id> <sender-id> <text>, wait [seconds], shot <file.png>, sim <number>, qr <text>, quit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppShell {
    @Test
    fun run() {
        // Without the property, standard input is read to its end, so nothing launches before the
        // input is closed.
        val input = System.getProperty("shell.input")?.let { File(it).readLines() } ?: generateSequence(::readLine).toList()
        val app = AppDriver { println(it) }
        try {
            app.launch()
            for (line in input.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                println("> $line")
                // The first word names the command and the trimmed rest is its argument, "" for a
                // one-word line, so a bare "swipe" swipes left. A false return ends the loop.
                if (!command(app, line.substringBefore(' '), line.substringAfter(' ', "").trim())) break
            }
        } catch (e: AppExit) {
            // command rethrows AppExit, so it ends the session here instead of being printed as a
            // failed command.
            println("${e.message}: the app has ended")
        } finally {
            app.close()
            System.out.flush()
        }
    }

    private fun command(app: AppDriver, name: String, arg: String): Boolean {
        try {
            // Missing parts take defaults. A push kind other than the three known ones sends the
            // whole argument as an opened push. im splits four ways at most, so the text keeps its
            // spaces. wait takes fractional seconds, so "1.5" gives 1500 ms.
            when (name) {
                "show" -> print(app.screen())
                "tap" -> app.tap(arg)
                "type" -> app.type(arg.substringBefore(' '), arg.substringAfter(' ', ""))
                "back" -> app.back()
                "swipe" -> app.swipe(arg.ifEmpty { "left" })
                "scroll" -> app.scroll(arg.substringBefore(' '), arg.substringAfter(' ', "").trim().ifEmpty { "down" })
                "press" -> app.press(arg)
                "row" -> arg.split(Regex("\\s+")).let { p ->
                    p.getOrNull(1)?.toIntOrNull()?.let { app.row(p[0], it) } ?: println("row <list-id> <position from 0>")
                }
                "send" -> app.send(arg)
                "allow", "deny" -> app.permit(name == "allow")
                "route" -> arg.split(Regex("\\s+")).let { p ->
                    app.route(p[0], p.drop(1).associate { it.substringBefore('=') to it.substringAfter('=', "") })
                }
                "push" -> arg.substringBefore(' ').let { kind ->
                    if (kind in setOf("arrived", "opened", "message")) app.push(kind, arg.substringAfter(' ')) else app.push("opened", arg)
                }
                "im" -> arg.split(Regex("\\s+"), limit = 4).let { p -> app.im(p[0], p.getOrElse(1) { "" }, p.getOrElse(2) { "" }, p.getOrElse(3) { "" }) }
                "wait" -> app.settle(minMillis = ((arg.toDoubleOrNull() ?: 0.0) * 1000).toLong())
                "shot" -> app.shot(File(System.getProperty("shell.dir") ?: ".").resolve(arg).path)
                "sim" -> app.sim(arg)
                "qr" -> app.qr(arg)
                "quit" -> return false
                else -> println("unknown command: $name (show, tap, type, back, swipe, scroll, press, row, send, allow, deny, route, push, im, wait, shot, sim, qr, quit)")
            }
        } catch (e: AppExit) {
            throw e
        } catch (e: Throwable) {
            // Follows the cause chain to its end, then names the first stack frame in a com.xf
            // class, if there is one.
            val cause = generateSequence(e) { it.cause }.last()
            println("$name failed: $cause" + (cause.stackTrace.firstOrNull { it.className.startsWith("com.xf") }?.let { " at $it" } ?: ""))
        }
        return true
    }
}
