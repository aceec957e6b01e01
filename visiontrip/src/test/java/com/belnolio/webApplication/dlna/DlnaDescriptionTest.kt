/*
 * Checks how DlnaSsdpDiscovery.tryBuildDlnaDevice turns a device description served over HTTP into
 * a DlnaDevice. Each test starts a JDK HttpServer on the loopback at a free port and registers one
 * XML document with serve. It then points the builder at that URL with an SsdpEndpoint whose
 * responder is the loopback. A description with an AVTransport service must give its control URL,
 * name and version, and one without it must give null.
 */
package com.belnolio.webApplication.dlna

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.belnolio.webApplication.start.StartDriver
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A renderer found over SSDP: its LOCATION description is read for the AVTransport control URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DlnaDescriptionTest {

    /**
     * Created fresh in start and stopped in stop, so paths registered in one test never answer in
     * the next.
     */
    private lateinit var server: HttpServer
    /**
     * A getter, so each use reads the service from the current Robolectric application and not
     * from one captured before setup.
     */
    private val cm get() = RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Registers a handler that answers every request on the path with the given XML, status 200
     * and the exact byte length as content length.
     */
    private fun serve(path: String, xml: String) = server.createContext(path) { ex ->
        val bytes = xml.toByteArray()
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    @Before
    fun start() {
        StartDriver.newProcess()
        // Port 0 lets the system choose a free port; server.address.port reads it back when the
        // URLs are built.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun theAvTransportServiceGivesTheControlUrlAndVersion() {
        serve(
            "/dev/desc.xml",
            "<root><device><friendlyName> Living room TV </friendlyName><serviceList>" +
                "<service><serviceType>urn:schemas-upnp-org:service:RenderingControl:1</serviceType>" +
                "<controlURL>/rc</controlURL></service>" +
                "<service><serviceType>urn:schemas-upnp-org:service:AVTransport:2</serviceType>" +
                "<controlURL>upnp/avt</controlURL></service>" +
                "</serviceList></device></root>",
        )
        val base = "http://127.0.0.1:${server.address.port}"
        // The USN is expected back unchanged as the device's id.
        val ep = DlnaSsdpDiscovery.SsdpEndpoint(usn = "uuid:tv-1::upnp:rootdevice", responderIp = "127.0.0.1")

        val dev = DlnaSsdpDiscovery.tryBuildDlnaDevice("$base/dev/desc.xml", ep, cm, emptyList())

        // Worked case: the name's surrounding spaces are trimmed, and the RenderingControl service
        // at /rc is skipped. The relative controlURL upnp/avt resolves against the description's
        // directory /dev/ to $base/dev/upnp/avt, and the :2 ending the AVTransport type gives
        // version 2.
        assertEquals(
            DlnaDevice("uuid:tv-1::upnp:rootdevice", "$base/dev/desc.xml", "Living room TV", "$base/dev/upnp/avt", 2),
            dev,
        )
    }

    @Test
    fun aDeviceWithoutAvTransportIsNoRenderer() {
        serve(
            "/igd.xml",
            "<root><device><friendlyName>Router</friendlyName><serviceList><service>" +
                "<serviceType>urn:schemas-upnp-org:service:WANIPConnection:1</serviceType>" +
                "<controlURL>/wan</controlURL></service></serviceList></device></root>",
        )
        val ep = DlnaSsdpDiscovery.SsdpEndpoint(usn = "uuid:gw", responderIp = "127.0.0.1")
        // A description offering only WANIPConnection describes a device but no renderer, so no
        // DlnaDevice is built.
        assertNull(
            DlnaSsdpDiscovery.tryBuildDlnaDevice("http://127.0.0.1:${server.address.port}/igd.xml", ep, cm, emptyList()),
        )
    }
}
