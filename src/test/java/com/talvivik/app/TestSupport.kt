package com.talvivik.app

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.talvivik.app.data.local.WalkthroughPreferences
import com.talvivik.app.data.local.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import stubs.StubServers
import java.io.File
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, its clock moving with real time, until cond holds; view-model work
 * finishes on it and on IO threads.
 */
fun awaitUntil(timeoutMs: Long = 15_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (cond()) return
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** The app database outlives a test in the JVM; each test starts from empty tables. */
fun clearDatabase() = runBlocking {
    withContext(Dispatchers.IO) {
        AppDatabase.getInstance(ApplicationProvider.getApplicationContext()).clearAllTables()
    }
}

/**
 * Starts the stand-ins and empties the database before the activity of a later rule starts; a
 * returning user (walkthroughSeen) gets no walkthrough over home. AndroidViewModelFactory keeps the
 * first Application it is given in a static, while each Robolectric test has a new one: the reset
 * keeps the view model on this test's Application.
 */
class AppRule(private val walkthroughSeen: Boolean = false) : ExternalResource() {
    override fun before() {
        StubServers.start()
        clearDatabase()
        if (walkthroughSeen) WalkthroughPreferences.setHasSeenWalkthrough(ApplicationProvider.getApplicationContext(), true)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }
            .set(null, null)
    }
}

/** Draws the window into target/screens/<name>.png (Compose's own capture does not run here). */
fun AndroidComposeTestRule<*, *>.screenshot(name: String): File {
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    runOnUiThread { root.draw(Canvas(bitmap)) }
    val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** The texts and content descriptions on screen, in layout order. */
fun AndroidComposeTestRule<*, *>.textsOnScreen(): List<String> =
    onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode): List<String> =
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) +
                node.children.flatMap { walk(it) }
        walk(root)
    }
