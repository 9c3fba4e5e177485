/*
 * Activity that only sets the activity_internet layout as its content and adds no behaviour of its
 * own.
 */
package com.jalmerio.class12mathsSolution;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Internet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);
    }
}
