/*
 * Robolectric tests of ProjectDetails_Activity, opened with the extras that CategoryMain_Activity
 * sends. They check the title, rating text and intro HTML shown, the favourite toggle kept in the
 * activity's database and its icon, and the share intent's plain text. They also check that a
 * rating set on the bar is posted to the address in servidor_rating. Either the reply or the
 * connection error must end up in the activity's mensaje field. A local HttpServer listening on
 * that setting's port and path receives the vote.
 */
package org.bravilor.apnsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailsTest {

    /**
     * Builds the activity as if project 11 of category 1 were clicked. Each call creates a new
     * activity, while favourites carry over through the database within a test.
     */
    static ProjectDetails_Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetails_Activity.class)
                .putExtra("POSITION", 0)
                .putExtra("CATEGORY_ITEM_PID", "11")
                .putExtra("CATEGORY_ITEM_PCID", "1")
                .putExtra("CATEGORY_ITEM_PNAME", "Crear un APN de datos")
                .putExtra("CATEGORY_ITEM_PIMAGE", "apn_datos.png")
                .putExtra("CATEGORY_ITEM_PINTRO", "<p>Abre <b>Ajustes</b></p>")
                .putExtra("CATEGORY_ITEM_RATIN", "3.456");
        return Robolectric.buildActivity(ProjectDetails_Activity.class, intent).setup().get();
    }

    /**
     * Reads the drawable resource the favourite icon was created from, so the test can tell fav
     * from fav_hover.
     */
    static int shownDrawable(ProjectDetails_Activity details) {
        return shadowOf(details.imgfavourite.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheProjectTogglesItsFavouriteAndGoesBack() {
        ProjectDetails_Activity details = open();
        assertEquals("Crear un APN de datos", details.txtprojecttitle.getText().toString());
        // The extra 3.456 is shown rounded to two decimals, after a leading space.
        assertEquals(" Rating: 3.46", details.txtRating.getText().toString());
        assertTrue(shadowOf(details.webviewprojectintro).getLastLoadData().data.contains("<p>Abre <b>Ajustes</b></p>"));
        assertEquals(R.drawable.fav, shownDrawable(details));

        // A click stores the project as a favourite and switches the icon to fav_hover.
        details.imgfavourite.performClick();
        assertEquals("Crear un APN de datos", details.db.getFavRow("11").get(0).getCatlist_Pro_Name());
        assertEquals(R.drawable.fav_hover, shownDrawable(details));

        // A fresh activity for the same project starts from the stored favourite, so its icon is
        // already fav_hover; a click there removes the row.
        ProjectDetails_Activity reopened = open();
        assertEquals(R.drawable.fav_hover, shownDrawable(reopened));
        reopened.imgfavourite.performClick();
        assertEquals(0, reopened.db.getFavRow("11").size());
        assertEquals(R.drawable.fav, shownDrawable(reopened));

        reopened.backicon.performClick();
        assertTrue(reopened.isFinishing());
    }

    @Test
    public void shareSendsTheTitleAndThePlainIntro() {
        ProjectDetails_Activity details = open();
        details.imgshare.performClick();
        Intent sent = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The intro goes out without its tags: <p>Abre <b>Ajustes</b></p> becomes Abre Ajustes.
        assertTrue(text, text.contains("Titulo: Crear un APN de datos") && text.contains("Descripcion: Abre Ajustes"));
        assertFalse(text, text.contains("<b>"));
    }

    /**
     * Polls up to 100 times, 50 ms apart, idling the main looper each time so the reply posted
     * through runOnUiThread runs. It returns without failing on time-out and leaves the assertions
     * to report it.
     */
    static void awaitMessage(ProjectDetails_Activity details) throws InterruptedException {
        for (int i = 0; details.mensaje == null && i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void ratingGoesToTheServerAndItsReplyOrErrorComesBack() throws Exception {
        // Uses the port and path of the app's own servidor_rating setting, so the activity reaches
        // this server unchanged.
        URL setting = new URL(RuntimeEnvironment.getApplication().getString(R.string.servidor_rating));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", setting.getPort()), 0);
        // Thread-safe list, because the handler runs on the server's thread while the test reads
        // it.
        final List<String> received = new CopyOnWriteArrayList<String>();
        final byte[] reply = "{\"id\":\"11\",\"promedio\":4.0,\"votos\":1}".getBytes(StandardCharsets.UTF_8);
        server.createContext(setting.getPath(), exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        ProjectDetails_Activity details = open();
        try {
            // Setting the rating triggers the activity's listener. The toast checked below appears
            // at once, while the post goes out on a background thread.
            details.votarpost.setRating(4);
            assertEquals("Valoro el Post con 4.0 Estrellas", ShadowToast.getTextOfLatestToast());
            awaitMessage(details);
        } finally {
            server.stop(0);
        }
        // The body is the form GrabarRating encodes; the rating is sent as the float's text, 4.0.
        assertEquals("[accion=registrar_rating&id=11&rating=4.0]", received.toString());
        assertEquals(new String(reply, StandardCharsets.UTF_8), details.mensaje);

        // Cleared so awaitMessage waits for the next result.
        details.mensaje = null;
        // The server is stopped now, so this vote cannot connect. GrabarRating then passes on the
        // IOException's message instead of a reply.
        details.votarpost.setRating(2);
        awaitMessage(details);
        assertEquals("Connection refused", details.mensaje);
        // The failure leaves the activity open.
        assertFalse(details.isFinishing());
    }
}
