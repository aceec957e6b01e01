/*
 * Tests DlnaManager's SOAP traffic against a JDK HttpServer on the loopback that plays the
 * renderer. The /ctl handler logs each SOAPAction and request body. It answers AVTransport:2
 * actions with 200 and a body, and everything else with 500 and a SOAP fault. The first test
 * checks that play retries with version 2 after the version-1 fault and that stopCurrent then uses
 * version 2. The second swaps in a handler that fails every call and checks that play returns
 * false and leaves no active control URL.
 */
package com.belnolio.webApplication.dlna

import android.app.Application
import com.belnolio.webApplication.start.StartDriver
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Casting to a DLNA renderer: the AVTransport SOAP calls against a renderer on the loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DlnaManagerTest {

    private lateinit var server: HttpServer
    /**
     * Synchronized lists because the server's handler thread adds to them while the test thread
     * reads them.
     */
    private val actions = Collections.synchronizedList(mutableListOf<String>())
    private val bodies = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun startRenderer() {
        StartDriver.newProcess()
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // This renderer only speaks AVTransport:2; every :1 call gets a SOAP fault.
        server.createContext("/ctl") { ex ->
            val action = ex.requestHeaders.getFirst("SOAPAction").orEmpty().trim('"')
            actions.add(action)
            bodies.add(ex.requestBody.readBytes().toString(Charsets.UTF_8))
            val reply = if (action.contains("AVTransport:2#")) "<ok/>" else "<s:Fault><faultcode>s:Client</faultcode></s:Fault>"
            val bytes = reply.toByteArray()
            ex.sendResponseHeaders(if (reply == "<ok/>") 200 else 500, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopRenderer() = server.stop(0)

    @Test
    fun playFallsBackToTheVersionTheRendererAcceptsAndStopUsesIt() = runBlocking {
        val url = "http://127.0.0.1:${server.address.port}/ctl"
        // No version is passed here, and the logged actions below show play trying version 1
        // first.
        val device = DlnaDevice("uuid:tv", "http://127.0.0.1/desc.xml", "Living room", url)

        assertTrue(DlnaManager.play(device, "http://cdn.example/v.m3u8?a=1&b=2"))
        assertEquals(
            listOf(
                "urn:schemas-upnp-org:service:AVTransport:1#SetAVTransportURI",
                "urn:schemas-upnp-org:service:AVTransport:2#SetAVTransportURI",
                "urn:schemas-upnp-org:service:AVTransport:2#Play",
            ),
            actions.toList(),
        )
        // bodies[1] is the accepted SetAVTransportURI; the URL's & must arrive as &amp; so the XML
        // body stays well formed.
        assertTrue(bodies[1].contains("<CurrentURI>http://cdn.example/v.m3u8?a=1&amp;b=2</CurrentURI>"))
        // The version that worked is kept on DlnaManager for later calls such as stopCurrent.
        assertEquals(2, DlnaManager.activeAvTransportVersion)

        // Cleared so the next check sees only what stopCurrent sends.
        actions.clear()
        assertTrue(DlnaManager.stopCurrent())
        assertEquals(listOf("urn:schemas-upnp-org:service:AVTransport:2#Stop"), actions.toList())
        assertNull(DlnaManager.activeControlUrl)
    }

    @Test
    fun aRendererThatFaultsEveryVersionIsNotCastTo() = runBlocking {
        // Swapped before play runs, so every version gets an empty 500 reply.
        server.removeContext("/ctl")
        server.createContext("/ctl") { ex ->
            ex.sendResponseHeaders(500, -1)
            ex.close()
        }
        val device = DlnaDevice("uuid:tv", "", "Broken", "http://127.0.0.1:${server.address.port}/ctl")
        assertFalse(DlnaManager.play(device, "http://cdn.example/v.mp4"))
        // A failed play leaves no control URL marked active.
        assertNull(DlnaManager.activeControlUrl)
    }
}
