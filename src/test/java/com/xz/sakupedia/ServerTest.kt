package com.xz.sakupedia

import com.xz.sakupedia.server.ReplacementServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A test class with the replacement server up in-process around each test (see Screens.startServer()). */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    protected lateinit var server: ReplacementServer

    @Before
    fun startServer() {
        server = Screens.startServer()
    }

    @After
    fun stopServer() = server.stop()
}
