/*
 * Shows one project's details passed in through the launching Intent's extras, and lets the user
 * favourite, share and rate that project. onCreate loads the ad and binds the views. It then reads
 * the CATEGORY_ITEM_* extras into the string fields and fills in the title, the rounded rating,
 * the image and the HTML intro. The favourite icon is chosen and toggled by asking DatabaseHandler
 * for rows whose project id equals projectId. Share sends the title and the tag-stripped intro as
 * plain text, and star changes are passed with projectId to gr.
 */
package org.bravilor.apnsettings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.bravilor.favorite.DatabaseHandler;
import org.bravilor.favorite.Pojo;
import org.bravilor.imageloader.ImageLoader;
import org.bravilor.item.Item_CategoryList;
import org.bravilor.util.AlertDialogManager;

public class ProjectDetails_Activity extends Activity {
    /**
     * All of these are filled from the Intent extras in onCreate. projectId is also the key for
     * favourite lookups and the id sent with each rating.
     */
    String projectId, projectCategoryId, projectName, projectImage, projectIntro, projectRating,projectCategoryName ;
    ArrayList<Item_CategoryList> arrayOfProjectDetails;
    ImageView imgshare, imgproject, imgfavourite,backicon;
    TextView txtprojecttitle;
    TextView txtRating;
    WebView webviewprojectintro;
    public DatabaseHandler db;
    public ImageLoader imageLoader;
    AlertDialogManager alert = new AlertDialogManager();
    int position;
    CharSequence mensaje;
    RatingBar votarpost;
    private AdView mAdView;
    /**
     * Built during field initialisation with this activity, before onCreate runs.
     */
    GrabarRating gr=new GrabarRating(this) ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectdetails_fragment);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        db = new DatabaseHandler(getApplicationContext());
        backicon = findViewById(R.id.img_back);
        imgfavourite = findViewById(R.id.img_projectfavo);
        imgshare = findViewById(R.id.img_share);
        imgproject = findViewById(R.id.img_project);
        imageLoader = new ImageLoader(getApplicationContext());

        webviewprojectintro = findViewById(R.id.projectintro_text);
        txtprojecttitle = findViewById(R.id.project_title);
        txtRating=findViewById(R.id.textViewRating);

        votarpost=findViewById(R.id.rating);

        // Setting the max equal to the star count keeps progress and rating on the same 0 to 5
        // scale.
        votarpost.setNumStars(5);
        votarpost.setMax(5);

		/*
		*Obtengo referencia RatingBar para cambiar su estado
		*/
        LayerDrawable stars = (LayerDrawable) votarpost.getProgressDrawable();

			/*
			*Aplico PorterDuff.Mode.SRC_ATOP para modificar el color
			*de las estrellas
			*/
        stars.getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);


        // The listener is registered before the intent extras are read. This is fine because the
        // callback reads projectId when it fires, not when it is registered.
        agregarVotosRatingBar();

        Intent i = getIntent();
        // Falls back to 0 when the extra is absent.
        position = i.getIntExtra("POSITION", 0);

        projectId = i.getStringExtra("CATEGORY_ITEM_PID");
        projectCategoryId = i.getStringExtra("CATEGORY_ITEM_PCID");
        projectName = i.getStringExtra("CATEGORY_ITEM_PNAME");
        projectImage = i.getStringExtra("CATEGORY_ITEM_PIMAGE");
        projectIntro = i.getStringExtra("CATEGORY_ITEM_PINTRO");
        // getStringExtra returns null for a missing key. This value must be a parseable number, or
        // Float.parseFloat below throws.
        projectRating=i.getStringExtra("CATEGORY_ITEM_RATIN");

        // The image URL is the fixed base path with the image name appended.
        imageLoader.DisplayImage("http://images.example/images/" + projectImage, imgproject);

        txtprojecttitle.setText(projectName);

        // Rating rounded to two decimals
        float rating=Float.parseFloat(projectRating);
        // Multiplying by 100, rounding to the nearest integer and dividing by 100.0F keeps two
        // decimals: 3.456 becomes 345.6, then 346, then 3.46.
        float roundedRating= Math.round(rating*100)/100.0F;
        
        txtRating.setText(" Rating: "+String.valueOf(roundedRating));
        

        // Color.parseColor needs the resource string in #RRGGBB or #AARRGGBB form. Focus is turned
        // off so the WebView doesn't take it from the other views.
        webviewprojectintro.setBackgroundColor(Color.parseColor(getString(R.color.background_color)));
        webviewprojectintro.setFocusableInTouchMode(false);
        webviewprojectintro.setFocusable(false);
        webviewprojectintro.getSettings().setDefaultTextEncodingName("UTF-8");
        String mimeType = "text/html";
        String encoding = "utf-8";
        // Treats the intro as HTML and wraps it in a page whose body text is grey #525252.
        // loadData renders it with the MIME type and encoding given above.
        String text = "<html><head><style type=\"text/css\">body{color: #525252;}</style></head>"
                + "<body>"
                + projectIntro + "</body></html>";
        webviewprojectintro.loadData(text, mimeType, encoding);

        // The icon's starting state comes from the database: any row with this project id means
        // the project is already a favourite.
        List<Pojo> pojolist = db.getFavRow(projectId);

        if (pojolist.size() == 0) {
            // Not a favourite yet
            imgfavourite.setImageResource(R.drawable.fav);
        } else {
            if (pojolist.get(0).getCatlist_Pro_PId().equals(projectId)) {

            }
            // Already a favourite
            imgfavourite.setImageResource(R.drawable.fav_hover);
        }


        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity the same way the system Back key would.
                onBackPressed();
            }
        });

        imgfavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries again on every click instead of keeping a flag, so the icon follows
                // whatever the database holds at that moment.
                List<Pojo> pojolist = db.getFavRow(projectId);
                if (pojolist.size() == 0) {
                    Toast.makeText(getApplicationContext(), "Agregado a Favoritos", Toast.LENGTH_SHORT).show();
                    // The insert only happens when no row exists, which is what keeps one
                    // favourite row per project; DatabaseHandler itself does no such check.
                    db.AddtoFavorite(new Pojo(projectId, projectCategoryId, projectName, projectImage, projectIntro, projectRating));
                    imgfavourite.setImageResource(R.drawable.fav_hover);
                } else if (pojolist.get(0).getCatlist_Pro_PId().equals(projectId)) {
                    // RemoveFav deletes by project id alone, so every row with this id is removed
                    // and the other Pojo fields aren't needed.
                    db.RemoveFav(new Pojo(projectId));
                    Toast.makeText(getApplicationContext(), "Eliminado de Favoritos", Toast.LENGTH_SHORT).show();
                    imgfavourite.setImageResource(R.drawable.fav);
                }
            }
        });

        imgshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Html.fromHtml turns the HTML intro into plain text without tags, to match the
                // text/plain share type.
                String descripcionhtml = Html.fromHtml(projectIntro).toString();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The message ends with a Play Store link built from this app's package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Detalles del Metodo: \n" + " \n Titulo: "+ txtprojecttitle.getText().toString() + "\n"+ " \n Descripcion: "+ descripcionhtml + "\n " +" Me gustaría compartir esto con ustedes. Aquí se puede descargar esta aplicación desde playstore https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }

    public void agregarVotosRatingBar()
    {

        try
        {
            // fromUser is never checked, so this callback runs for programmatic changes as well as
            // user ones. Each call reads the bar's current rating when it fires.
            votarpost.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating,
                                            boolean fromUser) {

                    // Passes an action name, the current projectId and the rating as text to gr;
                    // four stars is sent as "4.0".
                    gr.Ejecutar("registrar_rating", projectId,String.valueOf(votarpost.getRating()));

                    Toast.makeText(ProjectDetails_Activity.this, "Valoro el Post con "+String.valueOf(votarpost.getRating()) +" Estrellas", Toast.LENGTH_SHORT).show();
                }
            });

        }
        catch (Exception e)
        {
            // Only exceptions thrown while registering the listener are caught here, not ones
            // thrown inside the callback.
            Toast.makeText(this,"Error ratingbar "+e.getMessage(),Toast.LENGTH_LONG).show();
        }

    }



    /**
     * Stores the given text in mensaje and does nothing else.
     */
    public void ReciveMensaje(String temp){

        this.mensaje =  temp;
    }
}
