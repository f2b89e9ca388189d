/*
 * Reads the catalogue JSON from the app's files folder into category items and lists their names
 * in one ListView. The same ListView is reused for a chosen category's projects. The flag
 * showingProjects tells the click listener and onBackPressed which list the rows belong to. A
 * click on a category rebuilds the list from that category's proyectos, a click on a project sends
 * its fields as extras to ProjectDetails_Activity, and Back returns to the categories before
 * leaving. The parsed categorias array is kept so showProjects can index it by the clicked row
 * position.
 */
package org.bravilor.apnsettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Scanner;

import org.bravilor.item.Item_CategoryList;
import org.bravilor.item.Item_CategoryMain;

/**
 * Lists the catalogue's categories; picking one lists its projects on the same list, and picking
 * a project opens ProjectDetails_Activity.
 */
public class CategoryMain_Activity extends Activity {
    /**
     * Category items in JSON order; only their names are shown as rows.
     */
    ArrayList<Item_CategoryMain> arrayOfCategories = new ArrayList<Item_CategoryMain>();
    /**
     * Projects of the category on screen, in row order, so openProject can take a row's fields by
     * position. Cleared each time a category is opened.
     */
    ArrayList<Item_CategoryList> arrayOfProjects = new ArrayList<Item_CategoryList>();
    /**
     * Starts as an empty array and is replaced by the parsed categorias once the file reads.
     */
    JSONArray categorias = new JSONArray();
    ListView listview;
    /**
     * False while categories are listed and true while a category's projects are. Set by
     * showCategories and showProjects.
     */
    boolean showingProjects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listview = new ListView(this);
        setContentView(listview);

        // The catalogue was copied from the assets into the files folder on the first run.
        try {
            // The \\A delimiter (start of input) makes next() return the whole file as one token.
            // An empty file throws NoSuchElementException, which the catch below turns into a
            // toast.
            String json = new Scanner(openFileInput("catalogo.json"), "UTF-8").useDelimiter("\\A").next();
            categorias = new JSONObject(json).getJSONArray("categorias");
            for (int i = 0; i < categorias.length(); i++) {
                JSONObject c = categorias.getJSONObject(i);
                Item_CategoryMain item = new Item_CategoryMain();
                // getInt and getString throw on a missing key, so an incomplete category stops the
                // loop and keeps only the categories read before it.
                item.setCategoryId(c.getInt("id"));
                item.setCategoryName(c.getString("nombre"));
                item.setImageurl(c.getString("imagen"));
                item.setRating(c.getString("rating"));
                arrayOfCategories.add(item);
            }
        } catch (Exception e) {
            // Any failure here (a missing file, bad JSON or a missing key) only shows a toast. The
            // screen still opens with whatever categories were read, possibly none.
            Toast.makeText(this, "Error catalogo " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        showCategories();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showingProjects) {
                    openProject(position);
                } else {
                    showProjects(position);
                }
            }
        });
    }

    void showCategories() {
        ArrayList<String> names = new ArrayList<String>();
        for (Item_CategoryMain item : arrayOfCategories) {
            names.add(item.getCategoryName());
        }
        listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        showingProjects = false;
    }

    /**
     * category is the clicked row, used as the index into the JSON categories. Rows line up with
     * categorias because both follow the JSON order.
     */
    void showProjects(int category) {
        arrayOfProjects.clear();
        ArrayList<String> names = new ArrayList<String>();
        JSONArray proyectos = categorias.optJSONObject(category).optJSONArray("proyectos");
        for (int i = 0; i < proyectos.length(); i++) {
            JSONObject p = proyectos.optJSONObject(i);
            Item_CategoryList item = new Item_CategoryList();
            // optString gives a default empty string for a missing key instead of throwing, so a
            // project with absent fields still gets a row.
            item.setCatlist_Pro_PId(p.optString("id"));
            item.setCatlist_Pro_CId(p.optString("cid"));
            item.setCatlist_Pro_Name(p.optString("nombre"));
            item.setCatlist_Pro_Image(p.optString("imagen"));
            item.setCatlist_Pro_Intro(p.optString("intro"));
            item.setCatlist_Pro_Cate_Rating(p.optString("rating"));
            arrayOfProjects.add(item);
            names.add(item.getCatlist_Pro_Name());
        }
        listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        showingProjects = true;
    }

    void openProject(int position) {
        Item_CategoryList item = arrayOfProjects.get(position);
        Intent i = new Intent(this, ProjectDetails_Activity.class);
        // These are the same keys ProjectDetailsTest uses to open ProjectDetails_Activity.
        // POSITION is the row within the category, not a catalogue-wide index.
        i.putExtra("POSITION", position);
        i.putExtra("CATEGORY_ITEM_PID", item.getCatlist_Pro_PId());
        i.putExtra("CATEGORY_ITEM_PCID", item.getCatlist_Pro_CId());
        i.putExtra("CATEGORY_ITEM_PNAME", item.getCatlist_Pro_Name());
        i.putExtra("CATEGORY_ITEM_PIMAGE", item.getCatlist_Pro_Image());
        i.putExtra("CATEGORY_ITEM_PINTRO", item.getCatlist_Pro_Intro());
        i.putExtra("CATEGORY_ITEM_RATIN", item.getCatlist_Pro_Cate_Rating());
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // Back from a category's projects returns to the categories.
        if (showingProjects) {
            // showCategories rebuilds the adapter and clears the flag, so the next Back leaves the
            // activity.
            showCategories();
        } else {
            super.onBackPressed();
        }
    }
}
