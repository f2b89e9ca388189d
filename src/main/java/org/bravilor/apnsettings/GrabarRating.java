package org.bravilor.apnsettings;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Sends an action with a project id and its rating to the rating server (the setting
 * servidor_rating) off the UI thread, and hands the reply, or the error's message, to
 * ProjectDetails_Activity.ReciveMensaje on the UI thread.
 */
public class GrabarRating {
    ProjectDetails_Activity activity;

    public GrabarRating(ProjectDetails_Activity activity) {
        this.activity = activity;
    }

    public void Ejecutar(final String accion, final String id, final String rating) {
        final String servidor = activity.getString(R.string.servidor_rating);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String respuesta;
                try {
                    URLConnection con = new URL(servidor).openConnection();
                    con.setDoOutput(true);
                    OutputStream out = con.getOutputStream();
                    out.write(("accion=" + URLEncoder.encode(accion, "UTF-8")
                            + "&id=" + URLEncoder.encode(id, "UTF-8")
                            + "&rating=" + URLEncoder.encode(rating, "UTF-8")).getBytes("UTF-8"));
                    out.close();
                    respuesta = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                } catch (IOException e) {
                    respuesta = e.getMessage();
                }
                final String mensaje = respuesta;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.ReciveMensaje(mensaje);
                    }
                });
            }
        }).start();
    }
}
