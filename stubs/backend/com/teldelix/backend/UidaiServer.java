// Stand-in for UIDAI's resident site (offline-kyc), which can't be had here: served by the backend under
// /uidai/. Its page opens a browser session (the uidai_session cookie), which the captcha, the OTP and the zip
// requests must carry. The page takes an Aadhaar number and the session's captcha and sends an OTP to the
// resident's mobile (kept in otps, where the resident reads it); with that OTP and a share code, in the same
// session, it hands out the paperless offline e-KYC: a zip locked with the share code, holding the resident's
// OfflinePaperlessKyc XML (unsigned).
package com.teldelix.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class UidaiServer {
    private static final Map<TeldelixBackend, UidaiServer> SERVERS = new ConcurrentHashMap<>();
    private static final String CAPTCHA_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** Residents by Aadhaar number: {name, dob, gender, mobile, address: {careof, house, street, loc, vtc, dist, state, country, pc}, photo (base64 JPEG)}. */
    public final Map<String, JsonObject> residents = new ConcurrentHashMap<>();
    /** The OTPs sent to residents' mobiles, by Aadhaar number. */
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    /** The captcha each browser session was shown last, by session. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    /** The session each OTP was asked for in, by Aadhaar number. */
    private final Map<String, String> otpSessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    static void register(TeldelixBackend backend) {
        UidaiServer uidai = new UidaiServer();
        SERVERS.put(backend, uidai);
        backend.route("GET", "/uidai/offline-kyc", (exchange, path) -> uidai.open(exchange));
        backend.route("POST", "/uidai/offline-kyc", (exchange, path) -> uidai.post(exchange));
        backend.route("GET", "/uidai/CaptchaSecurityImages.php", (exchange, path) -> uidai.captcha(exchange));
    }

    public static UidaiServer of(TeldelixBackend backend) {
        return SERVERS.get(backend);
    }

    /** The form, in the browser's session; a browser without one gets a new session cookie. */
    private void open(HttpExchange exchange) throws IOException {
        if (session(exchange) == null) {
            String session = Long.toHexString(random.nextLong());
            sessions.add(session);
            exchange.getResponseHeaders().add("Set-Cookie", "uidai_session=" + session);
        }
        page(exchange, "Download your Aadhaar paperless offline e-KYC");
    }

    /** The request's browser session, or null if it carries none that this site opened. */
    private String session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        for (String cookie : cookies == null ? new String[0] : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("uidai_session") && sessions.contains(pair[1])) {
                return pair[1];
            }
        }
        return null;
    }

    private void captcha(HttpExchange exchange) throws IOException {
        String session = session(exchange);
        if (session == null) {
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
            return;
        }
        Map<String, String> query = TeldelixBackend.query(exchange);
        int length = Integer.parseInt(query.getOrDefault("characters", "5"));
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(CAPTCHA_LETTERS.charAt(random.nextInt(CAPTCHA_LETTERS.length())));
        }
        captchas.put(session, code.toString());
        BufferedImage image = new BufferedImage(Integer.parseInt(query.getOrDefault("width", "100")),
                Integer.parseInt(query.getOrDefault("height", "40")), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(Color.DARK_GRAY);
        graphics.setFont(new Font(Font.MONOSPACED, Font.BOLD, image.getHeight() * 2 / 3));
        graphics.drawString(code.toString(), 4, image.getHeight() * 3 / 4);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, png.toByteArray());
    }

    private void post(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String session = session(exchange);
        if (session == null) {
            page(exchange, "Your session has expired. Please reload the page");
            return;
        }
        if ("valOtp".equals(form.get("task"))) {
            download(exchange, session, form.getOrDefault("totp", ""), form.getOrDefault("zipcode", ""));
            return;
        }
        String aadhaar = form.getOrDefault("uidno", "");
        JsonObject resident = residents.get(aadhaar);
        String captcha = captchas.remove(session);
        if (captcha == null || !captcha.equals(form.getOrDefault("security_code", ""))) {
            page(exchange, "Please Enter Valid Captcha");
        } else if (resident == null || !resident.has("mobile")) {
            page(exchange, "Aadhaar number does not have mobile number");
        } else {
            otps.put(aadhaar, String.format("%06d", random.nextInt(1_000_000)));
            otpSessions.put(aadhaar, session);
            page(exchange, "OTP has been sent to your registered mobile number ending "
                    + resident.get("mobile").getAsString().substring(resident.get("mobile").getAsString().length() - 4));
        }
    }

    /** The zip for the resident whose OTP this is (asked for in this session), locked with the share code. */
    private void download(HttpExchange exchange, String session, String otp, String shareCode) throws IOException {
        String aadhaar = null;
        for (Map.Entry<String, String> sent : otps.entrySet()) {
            if (sent.getValue().equals(otp) && session.equals(otpSessions.get(sent.getKey()))) {
                aadhaar = sent.getKey();
            }
        }
        if (aadhaar == null || shareCode.length() != 4) {
            page(exchange, "Invalid OTP/TOTP");
            return;
        }
        otps.remove(aadhaar);
        otpSessions.remove(aadhaar);
        JsonObject resident = residents.get(aadhaar);
        JsonObject address = resident.getAsJsonObject("address");
        StringBuilder poa = new StringBuilder();
        for (String field : address.keySet()) {
            poa.append(' ').append(field).append("=\"").append(xml(address.get(field).getAsString())).append('"');
        }
        String referenceId = aadhaar.substring(8) + System.currentTimeMillis();
        String kyc = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<OfflinePaperlessKyc referenceId=\"" + referenceId + "\"><UidData>"
                + "<Poi dob=\"" + xml(resident.get("dob").getAsString()) + "\" gender=\"" + xml(resident.get("gender").getAsString())
                + "\" name=\"" + xml(resident.get("name").getAsString()) + "\"/>"
                + "<Poa" + poa + "/><Pht>" + resident.get("photo").getAsString() + "</Pht></UidData></OfflinePaperlessKyc>";
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipParameters entry = new ZipParameters();
        entry.setFileNameInZip("offlineaadhaar" + referenceId + ".xml");
        entry.setEncryptFiles(true);
        entry.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        try (ZipOutputStream out = new ZipOutputStream(zip, shareCode.toCharArray())) {
            out.putNextEntry(entry);
            out.write(kyc.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        send(exchange, zip.toByteArray());
    }

    private static void page(HttpExchange exchange, String message) throws IOException {
        TeldelixBackend.html(exchange, 200, "<!DOCTYPE html><html><head><title>Aadhaar Paperless Offline e-KYC</title></head><body>"
                + "<p class=\"message\">" + message + "</p><form method=\"post\" action=\"offline-kyc\">"
                + "<input name=\"uidno\"><input name=\"security_code\"><img src=\"CaptchaSecurityImages.php?width=100&height=40&characters=5\">"
                + "<input name=\"totp\"><input name=\"zipcode\"><button id=\"smt_btn\" type=\"submit\">Send OTP</button>"
                + "</form></body></html>");
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
