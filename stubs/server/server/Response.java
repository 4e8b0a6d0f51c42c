// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * What a handler answers: a status, a content type and the body bytes. Handlers return
 * {@link #json}/{@link #ok}, or throw {@link #fail} to stop with an error answer (DRF style bodies:
 * {@code {"detail": "..."}}, {@code {"field": ["..."]}} or {@code ["..."]}).
 */
public final class Response {
    public final int status;
    public final String contentType;
    public final byte[] body;

    private Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** A JSON answer; {@code body} is a Gson tree or any object Gson can write. */
    public static Response json(int status, Object body) {
        return new Response(status, "application/json; charset=utf-8",
                Json.OUT.toJson(Json.tree(body)).getBytes(StandardCharsets.UTF_8));
    }

    public static Response ok(Object body) {
        return json(200, body);
    }

    /** Raw bytes, for files (media) a later area serves. */
    public static Response bytes(int status, String contentType, byte[] body) {
        return new Response(status, contentType, body);
    }

    /** A PNG picture of one solid colour ({@code rgb}), for stored pictures that have no bytes. */
    public static Response solidPng(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int color = new Color(rgb).getRGB();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes(200, "image/png", png.toByteArray());
    }

    /** {@code throw Response.fail(400, Json.obj("detail", "..."))} */
    public static Failure fail(int status, Object body) {
        return new Failure(json(status, body));
    }

    /** {@code {"detail": message}} with the given status. */
    public static Failure detail(int status, String message) {
        return fail(status, Json.obj("detail", message));
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** An error answer thrown out of a handler; the router sends its response. */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public final Response response;

        Failure(Response response) {
            super(response.status + " " + response.text(), null, false, false);
            this.response = response;
        }
    }
}
