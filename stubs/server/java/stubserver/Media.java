// Stands in for the reading-service's file store: images, pages, audio and the update package, made on request.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

final class Media {
    private Media() {
    }

    /** A 120x90 PNG in one colour picked from the name. */
    static byte[] png(String name) throws IOException {
        int w = 120, h = 90;
        int[] px = new int[w * h];
        Arrays.fill(px, java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One second of 8 kHz 8-bit mono tone, its pitch picked from the name. */
    static byte[] wav(String name) {
        int n = 8000;
        double f = 220 + (name.hashCode() & 0xff) * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put(ascii("RIFF")).putInt(36 + n).put(ascii("WAVEfmt ")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put(ascii("data")).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 40 * Math.sin(2 * Math.PI * f * i / 8000)));
        return b.array();
    }

    static byte[] html(String title, String body, String img) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + (img.isEmpty() ? "" : "<img src=\"" + img + "\" width=\"240\">") + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    static byte[] apk(String release) {
        return ascii("stand-in update package " + release + "\n");
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
