package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.renletra.profile.activites.LoginActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): starts the stand-in servers the app's jobs need on this machine (StandInServers) and
 * then the app under Robolectric from its Application and the manifest's launcher activity (or the activity or deep
 * link given as -Dstart=...), prints the screen's view tree with its texts and writes a PNG of the screen to
 * target/start.png. This is the host's part only; it is not a test of the app.
 * -Dstart.bike=cuo|bccu[@<address>] puts a stand-in bike unit in the phone's Bluetooth range (BikesInRange).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private var servers: StandInServers? = null

        /** Runs before the Application is created: the servers are up, and the app's settings point at them. */
        @JvmStatic
        @BeforeClass
        fun startTheStandIns() {
            servers = StandInServers()
        }

        @JvmStatic
        @AfterClass
        fun stopTheStandIns() {
            servers?.close()
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val target = System.getProperty("start").orEmpty()
        val intent = when {
            target.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(app.packageName)
            target.isNotEmpty() -> Intent().setClassName(app, target)
            else -> app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest declares no launcher activity")
        }
        val component = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { intent.setClassName(app, it.name).component }
            ?: error("no activity of the manifest takes $target")
        // -Dstart.signin=<mail>:<password>: an account of the sign-in stand-in, signed in through the sign-in screen
        val signIn = System.getProperty("start.signin").orEmpty()
        if (signIn.contains(":")) {
            com.renletra.profile.serverAccount(signIn.substringBefore(":"), signIn.substringAfter(":"))
        }
        servers?.settings()?.forEach { (name, value) -> println("stand-in: $name=$value") }
        // -Dstart.bike=cuo|bccu[@<address>]: a stand-in bike unit in the phone's Bluetooth range
        val bike = System.getProperty("start.bike").orEmpty()
        if (bike.isNotEmpty()) {
            val kind = bike.substringBefore("@").lowercase()
            val unit = when (kind) {
                "cuo" -> com.veldanix.mob.standin.StandInCuo()
                "bccu" -> com.veldanix.mob.standin.StandInBccu()
                else -> error("-Dstart.bike takes cuo or bccu")
            }
            val address = bike.substringAfter("@", if (kind == "cuo") "02:00:00:00:0C:01" else "02:00:00:00:0B:01")
            BikesInRange.put(address, unit)
            println("bike in range: ${unit.name} at $address")
        }
        Host.startProcess(app)
        println("application: ${app.javaClass.name}")
        println("activity: ${component.className}")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        val activity = controller.get()
        repeat(5) { ShadowLooper.idleMainLooper() }

        // The launcher's sign-in screen opens the profile module's sign-in over it; once signed in there, the
        // launcher comes back to the front and moves on to the main screen.
        val open = activity.findViewById<View>(com.veldanix.R.id.loginButton)
        if (signIn.contains(":") && open != null) {
            open.performClick()
            repeat(5) { ShadowLooper.idleMainLooper() }
            val started = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == LoginActivity::class.java.name }
            if (started != null) {
                controller.pause().stop()
                val form = Robolectric.buildActivity(LoginActivity::class.java, started).setup()
                form.get().findViewById<android.widget.EditText>(com.renletra.profile.R.id.et_login_mail)!!.setText(signIn.substringBefore(":"))
                form.get().findViewById<android.widget.EditText>(com.renletra.profile.R.id.et_login_password)!!.setText(signIn.substringAfter(":"))
                form.get().findViewById<View>(com.renletra.profile.R.id.bt_login)!!.performClick()
                com.renletra.profile.idleUntil(10_000) { form.get().isFinishing }
                form.pause().stop().destroy()
                controller.restart().resume()
                com.renletra.profile.idleUntil(10_000) { activity.findViewById<View>(com.veldanix.R.id.mainBottomNavigationView) != null }
                repeat(5) { ShadowLooper.idleMainLooper() }
            }
        }

        val root = activity.window.decorView
        dump(root, 0)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png", "target/start.png"))
        png.parentFile?.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private fun dump(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" }.orEmpty()
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
        }
        if (view.javaClass.name == "androidx.compose.ui.platform.AndroidComposeView") dumpCompose(view, depth + 1)
        if (view is ComposeView && view.childCount == 0) println("  ".repeat(depth + 1) + "(empty compose view)")
    }

    private fun dumpCompose(view: View, depth: Int) {
        val owner = runCatching { view.javaClass.getMethod("getSemanticsOwner").invoke(view) }.getOrNull() ?: return
        val root = owner.javaClass.getMethod("getUnmergedRootSemanticsNode").invoke(owner) as SemanticsNode
        fun walk(node: SemanticsNode, d: Int) {
            val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            val edit = node.config.getOrNull(SemanticsProperties.EditableText)?.text
            val label = listOfNotNull(texts, edit).joinToString(" ")
            if (label.isNotEmpty()) println("  ".repeat(d) + "compose \"$label\"")
            node.children.forEach { walk(it, if (label.isNotEmpty()) d + 1 else d) }
        }
        walk(root, depth)
    }
}
