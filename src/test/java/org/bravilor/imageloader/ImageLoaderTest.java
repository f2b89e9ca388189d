/*
 * Checks that ImageLoader puts the bitmap served at a URL into an ImageView. The image is a PNG
 * written with ImageIO and served by the JDK's HttpServer on a free local port.
 */
package org.bravilor.imageloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void showsTheImageFetchedFromTheUrl() throws Exception {
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3 by 2 image, so the decoded bitmap's size proves the served bytes were used.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/images/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        try {
            new ImageLoader(context).DisplayImage("http://localhost:" + server.getAddress().getPort() + "/images/a.png", view);
            // The download runs on another thread and posts its result to the main looper, which
            // Robolectric runs only when idled. The loop waits up to 100 tries of 50 ms.
            for (int i = 0; view.getDrawable() == null && i < 100; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopped in finally so a failed wait does not leave the port bound.
            server.stop(0);
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
    }
}
