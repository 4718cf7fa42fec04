// Stand-in for the KYC SDK's server (the Torvenor KYC API and its web workflow page), which can't be had
// here: served by the backend under /kyc/. Calls must carry "Authorization: Bearer <base64url(id:secret)>" of
// a client it knows. It opens offline Aadhaar zips with their share code and reads their XML; what would need
// a trained model gets a plain rule computed from the images: a face is the box of the skin-toned pixels
// (the same rule as the face-detection stand-in), two faces match by how alike their 16x16 grey thumbnails
// are, and a card's type follows its average colour.
package com.teldelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

public class KycServer {
    private static final Map<TeldelixBackend, KycServer> SERVERS = new ConcurrentHashMap<>();
    private static final String API = "/kyc/v3/client/public/";

    private final TeldelixBackend backend;
    /** The API clients it knows: client id to secret. */
    public final Map<String, String> clients = new ConcurrentHashMap<>();

    private KycServer(TeldelixBackend backend) {
        this.backend = backend;
    }

    static void register(TeldelixBackend backend) {
        KycServer kyc = new KycServer(backend);
        SERVERS.put(backend, kyc);
        // The web workflow's page: its script drives the flow through the SDK's JavaScript bridge.
        backend.route("GET", "/kyc/?", (exchange, path) -> kyc.page(exchange));
        kyc.api("common/requester_details", kyc::requesterDetails);
        kyc.api("kyc/aadhaar/raw/offline", kyc::aadhaarOffline);
        kyc.api("kyc/generic/operations/ID_CARD_ANALYSIS", kyc::idCardAnalysis);
        kyc.api("kyc/generic/operations/FACE_MATCH", kyc::faceMatch);
        kyc.api("kyc/generic/operations/OFFLINE_KYC", kyc::offlineKyc);
        // UIDAI's site, where the SDK's offline Aadhaar flows get the zip.
        UidaiServer.register(backend);
    }

    /** The KYC server of a running backend. */
    public static KycServer of(TeldelixBackend backend) {
        return SERVERS.get(backend);
    }

    public void addClient(String id, String secret) {
        clients.put(id, secret);
    }

    private interface Operation {
        JsonObject answer(JsonObject request) throws IOException;
    }

    /** Thrown for a request the server refuses with 400 and a message. */
    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private void api(String operation, Operation handler) {
        backend.route("POST", API + operation, (exchange, path) -> {
            if (!knownClient(exchange)) {
                backend.send(exchange, 401, TeldelixBackend.error("Unknown client"));
                return;
            }
            try {
                backend.send(exchange, 200, handler.answer(TeldelixBackend.body(exchange).getAsJsonObject()));
            } catch (Refused e) {
                backend.send(exchange, 400, TeldelixBackend.error(e.getMessage()));
            }
        });
    }

    private boolean knownClient(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return false;
        }
        String idSecret;
        try {
            idSecret = new String(Base64.getUrlDecoder().decode(header.substring(7).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return false;
        }
        int colon = idSecret.indexOf(':');
        return colon > 0 && idSecret.substring(colon + 1).equals(clients.get(idSecret.substring(0, colon)));
    }

    private void page(HttpExchange exchange) throws IOException {
        TeldelixBackend.html(exchange, 200, "<!DOCTYPE html><html><head><title>KYC</title></head><body>"
                + "<h1>Complete your KYC</h1>"
                + "<input type=\"file\" id=\"offline-kyc-file-input\"><input ng-model=\"offlineKyc.password\">"
                + "<input type=\"file\" id=\"kyc-image-file-input\"><input type=\"file\" id=\"kyc-image-file-input-front\">"
                + "<input type=\"file\" id=\"kyc-image-file-input-back\"><input type=\"file\" id=\"video-kyc-file-input\">"
                + "</body></html>");
    }

    private JsonObject requesterDetails(JsonObject request) {
        String task = string(request, "task_type");
        if (!task.equals("AADHAAR_OFFLINE_KYC")) {
            throw new Refused("Unknown task_type: " + task);
        }
        JsonArray consents = new JsonArray();
        consents.add("I agree to download my Aadhaar paperless offline e-KYC from UIDAI for this verification.");
        consents.add("I consent to share my name, date of birth, gender, address and photo from it with the requester.");
        consents.add("I understand that my Aadhaar number is not stored and the share code is used only to open the file.");
        JsonObject answer = new JsonObject();
        answer.add("consents", consents);
        return answer;
    }

    private JsonObject aadhaarOffline(JsonObject request) throws IOException {
        if (!string(request, "source").equalsIgnoreCase("zip")) {
            throw new Refused("Only zip files are accepted");
        }
        JsonObject kyc = readAadhaarZip(string(request, "file"), string(request, "password"));
        echoIds(request, kyc);
        return kyc;
    }

    private JsonObject offlineKyc(JsonObject request) throws IOException {
        JsonObject images = request.getAsJsonObject("images");
        JsonObject other = request.has("other") ? request.getAsJsonObject("other") : new JsonObject();
        JsonObject kyc = readAadhaarZip(string(images, "aadhaar_file"), string(other, "password"));
        if (request.has("should_face_match") && request.get("should_face_match").getAsBoolean()) {
            BufferedImage photo = image(kyc.get("photo").getAsString(), "the Aadhaar photo");
            kyc.add("result_meta", match(photo, image(string(images, "face_image"), "the selfie"), other));
        }
        echoIds(request, kyc);
        return kyc;
    }

    private JsonObject idCardAnalysis(JsonObject request) {
        JsonObject images = request.getAsJsonObject("images");
        BufferedImage front = image(string(images, "front_part"), "the card's front");
        JsonObject analysis = new JsonObject();
        analysis.addProperty("id_type", cardType(front));
        analysis.addProperty("front_width", front.getWidth());
        analysis.addProperty("front_height", front.getHeight());
        if (!string(images, "back_part").isEmpty()) {
            analysis.addProperty("back_id_type", cardType(image(string(images, "back_part"), "the card's back")));
        }
        JsonObject answer = new JsonObject();
        answer.add("analysis_response", analysis);
        if (request.has("should_face_match") && request.get("should_face_match").getAsBoolean()) {
            answer.add("result_meta", match(front, image(string(images, "face_image"), "the selfie"), request.getAsJsonObject("other")));
        }
        echoIds(request, answer);
        return answer;
    }

    private JsonObject faceMatch(JsonObject request) {
        JsonObject images = request.getAsJsonObject("images");
        JsonObject answer = new JsonObject();
        answer.add("result_meta", match(image(string(images, "front_part"), "the first face"),
                image(string(images, "face_image"), "the second face"), request.getAsJsonObject("other")));
        echoIds(request, answer);
        return answer;
    }

    /** Opens the zip with the share code and reads its offline e-KYC XML. */
    private static JsonObject readAadhaarZip(String base64Zip, String shareCode) throws IOException {
        File file = File.createTempFile("aadhaar", ".zip");
        try {
            Files.write(file.toPath(), Base64.getMimeDecoder().decode(base64Zip));
            try (ZipFile zip = new ZipFile(file, shareCode.toCharArray())) {
                for (FileHeader header : zip.getFileHeaders()) {
                    if (header.getFileName().toLowerCase().endsWith(".xml")) {
                        try (InputStream in = zip.getInputStream(header)) {
                            return readKycXml(in);
                        }
                    }
                }
                throw new Refused("The zip holds no offline e-KYC XML");
            } catch (ZipException e) {
                throw new Refused("The share code does not open this Aadhaar file");
            }
        } catch (IllegalArgumentException e) {
            throw new Refused("The Aadhaar file is not base64");
        } finally {
            file.delete();
        }
    }

    /** OfflinePaperlessKyc: UidData with Poi (name, dob, gender), Poa (address) and Pht (the photo, base64 JPEG). */
    private static JsonObject readKycXml(InputStream in) throws IOException {
        Document xml;
        try {
            xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new Refused("The offline e-KYC XML can't be read");
        }
        Element root = xml.getDocumentElement();
        Element poi = first(root, "Poi");
        Element poa = first(root, "Poa");
        Element photo = first(root, "Pht");
        if (poi == null || poa == null || photo == null) {
            throw new Refused("The offline e-KYC XML lacks Poi, Poa or Pht");
        }
        JsonObject kyc = new JsonObject();
        kyc.addProperty("aadhaar_reference_id", root.getAttribute("referenceId"));
        kyc.addProperty("name", poi.getAttribute("name"));
        kyc.addProperty("dob", poi.getAttribute("dob"));
        kyc.addProperty("gender", poi.getAttribute("gender"));
        JsonObject address = new JsonObject();
        NamedNodeMap fields = poa.getAttributes();
        for (int i = 0; i < fields.getLength(); i++) {
            address.addProperty(fields.item(i).getNodeName(), fields.item(i).getNodeValue());
        }
        kyc.add("address", address);
        kyc.addProperty("photo", photo.getTextContent().trim());
        return kyc;
    }

    private static Element first(Element root, String tag) {
        return root.getElementsByTagName(tag).getLength() == 0 ? null : (Element) root.getElementsByTagName(tag).item(0);
    }

    /** MATCHED when the confidence reaches other.minimum_match (0 when none is sent). */
    private static JsonObject match(BufferedImage a, BufferedImage b, JsonObject other) {
        int confidence = faceConfidence(a, b);
        double minimum = other != null && other.has("minimum_match") ? Double.parseDouble(other.get("minimum_match").getAsString()) : 0;
        JsonObject meta = new JsonObject();
        meta.addProperty("match_result", confidence >= minimum ? "MATCHED" : "NOT_MATCHED");
        meta.addProperty("confidence", confidence);
        return meta;
    }

    /**
     * Each picture's face is the box of its skin-toned pixels; both boxes are shrunk to 16x16 grey
     * thumbnails, and the confidence is 100 minus their mean difference in percent. No face in either: 0.
     */
    static int faceConfidence(BufferedImage a, BufferedImage b) {
        int[] thumbA = faceThumbnail(a), thumbB = faceThumbnail(b);
        if (thumbA == null || thumbB == null) {
            return 0;
        }
        long difference = 0;
        for (int i = 0; i < thumbA.length; i++) {
            difference += Math.abs(thumbA[i] - thumbB[i]);
        }
        return (int) Math.round(100 - difference * 100.0 / (255.0 * thumbA.length));
    }

    private static int[] faceThumbnail(BufferedImage image) {
        int left = image.getWidth(), top = image.getHeight(), right = -1, bottom = -1, count = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (isSkin(image.getRGB(x, y))) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                    count++;
                }
            }
        }
        if (count < image.getWidth() * image.getHeight() / 100) {
            return null;
        }
        int[] thumb = new int[16 * 16];
        int width = right - left + 1, height = bottom - top + 1;
        for (int ty = 0; ty < 16; ty++) {
            for (int tx = 0; tx < 16; tx++) {
                int rgb = image.getRGB(left + (tx * 2 + 1) * width / 32, top + (ty * 2 + 1) * height / 32);
                thumb[ty * 16 + tx] = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
            }
        }
        return thumb;
    }

    /** The usual RGB skin-tone rule: red above 95, green above 40, blue above 20, red leading by more than 15. */
    static boolean isSkin(int rgb) {
        int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
        return r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15 && Math.abs(r - g) > 15;
    }

    /** A card's type by its average colour: dark blue PASSPORT, blue PAN, red DRIVING_LICENSE, else VOTER_ID. */
    private static String cardType(BufferedImage card) {
        long r = 0, g = 0, b = 0;
        int step = Math.max(1, Math.min(card.getWidth(), card.getHeight()) / 64);
        long n = 0;
        for (int y = 0; y < card.getHeight(); y += step) {
            for (int x = 0; x < card.getWidth(); x += step) {
                int rgb = card.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
                n++;
            }
        }
        r /= n;
        g /= n;
        b /= n;
        if (b > r && b > g) {
            return (r + g + b) / 3 < 100 ? "PASSPORT" : "PAN";
        }
        return r > g && r > b ? "DRIVING_LICENSE" : "VOTER_ID";
    }

    private static BufferedImage image(String base64, String what) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (image != null) {
                return image;
            }
        } catch (IOException | IllegalArgumentException e) {
            // answered below
        }
        throw new Refused("The picture of " + what + " could not be read, please retake it");
    }

    private static void echoIds(JsonObject request, JsonObject answer) {
        for (String id : new String[] {"reference_id", "unique_request_id"}) {
            if (request.has(id)) {
                answer.add(id, request.get(id));
            }
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
