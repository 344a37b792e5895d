package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The nodes of a Compose screen's form as a rider reaches them (by test tag, by text) and types into them; the clock runs 20 ms a step. */
object ComposeFormSteps {

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** The texts of [node] and of its children. */
    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) + node.children.flatMap(::texts)

    /** Types [text] into the first node in [node] (itself or inside it) that takes text. */
    fun setText(node: SemanticsNode, text: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.SetText) != null) n else n.children.firstNotNullOfOrNull(::find)
        find(node)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** The first node under [view] with that test tag. */
    fun node(view: View, tag: String): SemanticsNode? = nodes(view, merged = false).firstOrNull {
        it.config.getOrNull(SemanticsProperties.TestTag) == tag
    }

    /** The semantics nodes of every Compose view under [view], laid out first. */
    fun nodes(view: View, merged: Boolean = true): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it), merged) }
        else -> emptyList()
    }
}
