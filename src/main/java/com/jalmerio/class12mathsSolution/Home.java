/*
 * Shows a list built from the bundled asset a_data.json, rendered through the shared Adapter. The
 * asset has the same "data" array of name, series and extra strings that ChaptersActivity reads
 * from the network. onCreate reads and parses the asset into the three lists, then sets up the
 * toolbar and RecyclerView, with the title taken from the "titleo" intent extra.
 */
package com.jalmerio.class12mathsSolution;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Filled once in onCreate and handed to the Adapter by reference.
     */
    ArrayList<String> courseName = new ArrayList<>();
    ArrayList<String> serial = new ArrayList<>();
    ArrayList<String> extra = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_activity);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorSecondary));

        String title = getIntent().getStringExtra("titleo");
        updateActionBar(title, getResources().getColor(R.color.colorSecondary));
        recyclerView=findViewById(R.id.recyclerView);
        // Called before any parsing, on the main thread, so the whole asset is read synchronously
        // during onCreate.
        String dataFile = loadJSONFromAsset();
        // A JSONException is only logged. Rows parsed before the failure are kept and the adapter
        // below is still attached, so a bad entry shortens the list rather than stopping the
        // screen.
        try {
            JSONObject obj = new JSONObject(dataFile);
            JSONArray dataArray = obj.getJSONArray("data");

            for (int i = 0; i < dataArray.length(); i++) {

                JSONObject dataObj = dataArray.getJSONObject(i);
                courseName.add(dataObj.getString("name"));
                serial.add(dataObj.getString("series"));
                extra.add(dataObj.getString("extra"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


            recyclerView.setHasFixedSize(true);

            RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);

            // Attached even when parsing added nothing, in which case the list shows no rows.
            Adapter adapter = new Adapter(courseName, serial,extra, Home.this);
            recyclerView.setAdapter(adapter);

    }


    private void updateActionBar(String title, int color) {
        Toolbar toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar()!=null){
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }

        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
            toolbar.setTitleTextColor(Color.WHITE);
        }
    }

    /**
     * Reads the whole asset into one byte array sized by InputStream.available() and decodes it as
     * UTF-8, while an IOException is logged and yields null.
     */
    private String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("a_data.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * The up arrow enabled in updateActionBar arrives here as android.R.id.home and goes back, and
     * other items fall through to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();

        if (id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
