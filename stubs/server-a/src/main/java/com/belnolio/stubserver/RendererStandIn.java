/*
 * Stand-in for a TV on the LAN that app A casts to (a UPnP/DLNA media renderer): a loopback-only
 * HTTP server with the device description (friendly name, an AVTransport:1 service and its control
 * URL) and that control URL, which answers the AVTransport SOAP actions SetAVTransportURI, Play,
 * Pause, Seek and Stop and keeps the transport state and URI they leave. It joins the SSDP group
 * 239.255.255.250:1900 and answers each M-SEARCH for a target it has (ssdp:all, upnp:rootdevice, its
 * uuid, MediaRenderer:1, AVTransport:1) with a unicast reply to the searcher whose LOCATION is the
 * description's address (getLocation), as a renderer on the network does.
 */
package com.belnolio.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RendererStandIn {

    private static final String AVT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";

    private final String friendlyName;
    private final List<String> actions = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private MulticastSocket ssdp;
    private volatile String transportState = "NO_MEDIA_PRESENT";
    private volatile String currentUri = "";
    private volatile String position = "00:00:00";

    public RendererStandIn(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/description.xml", this::description);
        server.createContext("/upnp/control/AVTransport", this::control);
        server.start();
        MulticastSocket socket = new MulticastSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(1900));
        // No interface named: the group is joined where the system routes it, where a search goes out.
        socket.joinGroup(new InetSocketAddress(InetAddress.getByName("239.255.255.250"), 0), null);
        ssdp = socket;
        Thread answering = new Thread(() -> answerSearches(socket), "ssdp-" + friendlyName);
        answering.setDaemon(true);
        answering.start();
    }

    public void stop() {
        HttpServer running;
        MulticastSocket socket;
        synchronized (this) {
            running = server;
            server = null;
            socket = ssdp;
            ssdp = null;
        }
        if (socket != null) socket.close();
        if (running != null) running.stop(0);
    }

    /** The LOCATION its SSDP answer gives: the device description's URL. */
    public String getLocation() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/description.xml";
    }

    /** The unique service name its SSDP answer gives. */
    public String getUsn() {
        return "uuid:renderer-" + friendlyName.hashCode() + "::urn:schemas-upnp-org:device:MediaRenderer:1";
    }

    /** The SOAP actions received, in order (e.g. "SetAVTransportURI", "Play"). */
    public List<String> getActions() {
        synchronized (actions) {
            return new ArrayList<>(actions);
        }
    }

    /** PLAYING, PAUSED_PLAYBACK, STOPPED or NO_MEDIA_PRESENT. */
    public String getTransportState() {
        return transportState;
    }

    public String getCurrentUri() {
        return currentUri;
    }

    public String getPosition() {
        return position;
    }

    /** Answers each M-SEARCH until the socket is closed; one reply per search, to its sender. */
    private void answerSearches(MulticastSocket socket) {
        String udn = "uuid:renderer-" + friendlyName.hashCode();
        byte[] buf = new byte[2048];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                String st = header(text, "ST");
                if (!text.startsWith("M-SEARCH") || !"\"ssdp:discover\"".equals(header(text, "MAN"))) continue;
                if (st.equals("ssdp:all")) st = RENDERER;
                if (!List.of("upnp:rootdevice", udn, RENDERER, AVT).contains(st)) continue;
                String reply = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + getLocation()
                        + "\r\nSERVER: Linux UPnP/1.0 Renderer/1.0\r\nST: " + st
                        + "\r\nUSN: " + (st.equals(udn) ? udn : udn + "::" + st) + "\r\n\r\n";
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
            } catch (IOException | RuntimeException e) {
                // closed by stop(), or the renderer's HTTP side already stopped
            }
        }
    }

    private static String header(String message, String name) {
        Matcher m = Pattern.compile("(?im)^" + name + ":[ \t]*(.*?)\\s*$").matcher(message);
        return m.find() ? m.group(1) : "";
    }

    private void description(HttpExchange ex) throws IOException {
        String xml = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                + "<friendlyName>" + friendlyName + "</friendlyName><UDN>uuid:renderer-" + friendlyName.hashCode() + "</UDN>"
                + "<serviceList><service><serviceType>" + AVT + "</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>"
                + "<controlURL>/upnp/control/AVTransport</controlURL></service></serviceList></device></root>";
        send(ex, 200, xml);
    }

    /** One AVTransport action; an unknown action or another service version gets a SOAP fault. */
    private void control(HttpExchange ex) throws IOException {
        String soapAction = String.valueOf(ex.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int hash = soapAction.indexOf('#');
        String action = hash < 0 ? "" : soapAction.substring(hash + 1);
        if (!soapAction.startsWith(AVT + "#")) {
            send(ex, 500, fault(401, "Invalid Action"));
            return;
        }
        switch (action) {
            case "SetAVTransportURI":
                currentUri = unescape(tag(body, "CurrentURI"));
                if (currentUri.isEmpty()) {
                    send(ex, 500, fault(402, "Invalid Args"));
                    return;
                }
                transportState = "STOPPED";
                break;
            case "Play":
                if (currentUri.isEmpty()) {
                    send(ex, 500, fault(701, "Transition not available"));
                    return;
                }
                transportState = "PLAYING";
                break;
            case "Pause":
                transportState = "PAUSED_PLAYBACK";
                break;
            case "Seek":
                position = tag(body, "Target");
                break;
            case "Stop":
                transportState = "STOPPED";
                break;
            default:
                send(ex, 500, fault(401, "Invalid Action"));
                return;
        }
        actions.add(action);
        send(ex, 200, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<u:" + action + "Response xmlns:u=\"" + AVT + "\"/></s:Body></s:Envelope>");
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String fault(int code, String description) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail><UPnPError>"
                + "<errorCode>" + code + "</errorCode><errorDescription>" + description + "</errorDescription>"
                + "</UPnPError></detail></s:Fault></s:Body></s:Envelope>";
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
