/*
 * Sets the activity layout and, only on a fresh start, puts a new Home3 fragment into
 * R.id.framelayout.
 */
package com.jalmerio.class12mathsSolution;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen: hosts the Home3 category grid in its frame.
 */
public class neetusinghenglish extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_englishneetu_singh);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // replace swaps out whatever is already in the frame rather than stacking a second
            // fragment on top.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framelayout, new Home3())
                    .commit();
        }
    }
}
