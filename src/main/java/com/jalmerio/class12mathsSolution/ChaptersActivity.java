/*
 * Shows a chapter list fetched from the URL in the launching intent's "jsonUrl" extra, titled by
 * its "title" extra. onCreate styles the status bar and toolbar, attaches a banner ad and
 * configures the RecyclerView before calling processData. processData's Volley request fills the
 * three shared lists from the response's "data" array and installs a new Adapter. A failed request
 * opens the Internet activity and closes this one. The queue is kept in a field so onDestroy can
 * stop it.
 */
package com.jalmerio.class12mathsSolution;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.jalmerio.class12mathsSolution.ads.Admob;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChaptersActivity extends AppCompatActivity{
    private String title, jsonUrl;
    private AdView adView;
    private TemplateView templateView;
    private RecyclerView recyclerView;
    private ArrayList<String> courseName = new ArrayList<>();
    private ArrayList<String> serial = new ArrayList<>();
    private ArrayList<String> extra = new ArrayList<>();
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapters);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorSecondary));

        title = getIntent().getStringExtra("title");
        jsonUrl = getIntent().getStringExtra("jsonUrl");

        updateActionBar(title, getResources().getColor(R.color.colorSecondary));

        adView = findViewById(R.id.madView2);
        Admob.setBanner(adView,this);

        recyclerView=findViewById(R.id.recyclerView8);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Runs last because the response listener uses recyclerView, which must already be found
        // and configured.
        processData(jsonUrl);
    }

    private void updateActionBar(String title, int color) {
        Toolbar toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Guarded because getSupportActionBar can return null, and in that case no title or up
        // arrow is set.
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

    private void processData(String url){

        // The three-argument StringRequest issues a GET and hands the body to onResponse on the
        // main thread, so views can be changed there.
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The shimmer placeholder is swapped for the list as soon as any response arrives,
                // before parsing, so a parse error leaves the list visible with no adapter set.
                FrameLayout shimmeringEffect = findViewById(R.id.shimmerContainer);
                shimmeringEffect.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Clearing first makes each response replace the rows instead of appending to
                // them.
                courseName.clear();
                serial.clear();
                extra.clear();
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray dataArray = obj.getJSONArray("data");

                    // Every element must carry "name", "series" and "extra" keys, and a missing
                    // one throws JSONException, which ends the loop and skips creating the
                    // adapter.
                    for (int i = 0; i < dataArray.length(); i++) {

                        JSONObject dataObj = dataArray.getJSONObject(i);
                        courseName.add(dataObj.getString("name"));
                        serial.add(dataObj.getString("series"));
                        extra.add(dataObj.getString("extra"));
                    }
                    Adapter adapter = new Adapter(courseName, serial,extra, ChaptersActivity.this);
                    recyclerView.setAdapter(adapter);


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ChaptersActivity.this, "Error parsing data", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, such as no connection, a timeout or an HTTP error status,
                // sends the user to Internet, and finish removes this screen from the back stack.
                Intent intent = new Intent(ChaptersActivity.this, Internet.class);
                startActivity(intent);
                finish();
            }
        });

        // Builds a new queue for each call; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(ChaptersActivity.this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on processData having set requestQueue during onCreate, and stopping it halts
        // dispatch of pending requests.
        requestQueue.stop();
    }

    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();

        if (id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
