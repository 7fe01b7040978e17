// Replacement for the app's backend (which can't be had): the media and image files behind the
// catalogue's play, download and cover URLs, made in memory (a short WAV tone per audio id, a
// small PNG per image name) and served with Range support so a paused download resumes; audio
// is paced so that a download can be paused part-way.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class Media {
    static final int SAMPLE_RATE = 8000;

    private final Map<String, byte[]> audio = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> uploadTypes = new ConcurrentHashMap<>();

    /** A mono 16-bit PCM WAV of the given length holding a quiet tone picked from the id. */
    byte[] wav(String id, int seconds) {
        String key = id + "#" + seconds;
        byte[] cached = audio.get(key);
        if (cached != null) {
            return cached;
        }
        int samples = SAMPLE_RATE * Math.max(1, seconds);
        int dataLen = samples * 2;
        byte[] out = new byte[44 + dataLen];
        putAscii(out, 0, "RIFF");
        putInt(out, 4, 36 + dataLen);
        putAscii(out, 8, "WAVE");
        putAscii(out, 12, "fmt ");
        putInt(out, 16, 16);
        putShort(out, 20, 1);
        putShort(out, 22, 1);
        putInt(out, 24, SAMPLE_RATE);
        putInt(out, 28, SAMPLE_RATE * 2);
        putShort(out, 32, 2);
        putShort(out, 34, 16);
        putAscii(out, 36, "data");
        putInt(out, 40, dataLen);
        double freq = 220 + Math.abs(id.hashCode() % 440);
        for (int i = 0; i < samples; i++) {
            short v = (short) (Math.sin(2 * Math.PI * freq * i / SAMPLE_RATE) * 1200);
            putShort(out, 44 + i * 2, v);
        }
        audio.put(key, out);
        return out;
    }

    /** Byte length of {@link #wav} without building it. */
    static int wavLength(int seconds) {
        return 44 + SAMPLE_RATE * Math.max(1, seconds) * 2;
    }

    /** A 96x96 PNG in a colour picked from the name. */
    byte[] png(String name) {
        byte[] cached = images.get(name);
        if (cached != null) {
            return cached;
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int h = name.hashCode();
        Color base = Color.getHSBColor((h & 0xff) / 255f, 0.55f, 0.85f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                boolean inner = x > 24 && x < 72 && y > 24 && y < 72;
                img.setRGB(x, y, inner ? base.darker().getRGB() : base.getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] out = bytes.toByteArray();
        images.put(name, out);
        return out;
    }

    /** Keeps an uploaded file; returns its name under "upload/". */
    String storeUpload(byte[] data, String contentType) {
        String name = "u" + (uploads.size() + 1) + "-" + Integer.toHexString(java.util.Arrays.hashCode(data));
        uploads.put(name, data);
        uploadTypes.put(name, contentType == null ? "application/octet-stream" : contentType);
        return name;
    }

    byte[] upload(String name) {
        return uploads.get(name);
    }

    String uploadType(String name) {
        return uploadTypes.get(name);
    }

    /**
     * Sends data honouring a "Range: bytes=a-b" header: 206 with Content-Range for a range, 416
     * for one past the end, 200 otherwise.
     */
    static void send(HttpExchange ex, byte[] data, String contentType) throws IOException {
        int total = data.length;
        int start = 0;
        int end = total - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    int suffix = Integer.parseInt(spec.substring(1));
                    start = Math.max(0, total - suffix);
                } else if (dash > 0) {
                    start = Integer.parseInt(spec.substring(0, dash));
                    if (dash < spec.length() - 1) {
                        end = Math.min(end, Integer.parseInt(spec.substring(dash + 1)));
                    }
                }
                if (start >= total || start > end) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                    ex.sendResponseHeaders(416, -1);
                    ex.close();
                    return;
                }
                status = 206;
                ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + total);
            } catch (NumberFormatException e) {
                start = 0;
                end = total - 1;
            }
        }
        int len = end - start + 1;
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, len);
        try (OutputStream os = ex.getResponseBody()) {
            if (contentType.startsWith("audio/")) {
                // audio comes at about 800 KB/s, as over a real link, so a download can be
                // paused part-way
                for (int off = start; off < start + len; off += AUDIO_CHUNK) {
                    os.write(data, off, Math.min(AUDIO_CHUNK, start + len - off));
                    os.flush();
                    pause();
                }
            } else {
                os.write(data, start, len);
            }
        } catch (IOException e) {
            // the client went away mid-transfer (a paused download): nothing to do
        }
        ex.close();
    }

    private static final int AUDIO_CHUNK = 8192;

    private static void pause() throws IOException {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    private static void putAscii(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
        b[off + 2] = (byte) (v >> 16);
        b[off + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
    }
}
