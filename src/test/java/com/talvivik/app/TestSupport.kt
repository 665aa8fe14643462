package com.talvivik.app

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.talvivik.app.data.local.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.fail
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
