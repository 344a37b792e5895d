package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.veldanix.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A screen of one of the app's nav graphs, hosted in a plain activity, and its Compose nodes as a rider's taps reach them. */
object GraphScreenSteps {

    /** A started activity with the app's screens' theme, to host a nav graph. */
    fun themedActivity(): ActivityController<AppCompatActivity> =
        Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_App_Screens) }.setup()

    /** Shows [graph] in [activity] from [startDestination] with [args], as the graph's action opens it; returns the screen's view. */
    fun openInGraph(activity: AppCompatActivity, graph: Int, startDestination: Int, args: Bundle): View {
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.setGraph(host.navController.navInflater.inflate(graph).apply {
            setStartDestination(startDestination)
        }, args)
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /** Taps the first clickable node that shows [text] (case aside). */
    fun click(nodes: List<SemanticsNode>, text: String) {
        nodes.first { node -> texts(node).any { it.equals(text, ignoreCase = true) } && node.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, for at most 10 s; answers from background threads arrive meanwhile. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The texts of [node] and of its children. */
    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /** The merged Compose semantics nodes of every Compose view under [view]. */
    fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
