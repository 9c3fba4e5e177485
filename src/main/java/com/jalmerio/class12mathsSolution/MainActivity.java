package com.jalmerio.class12mathsSolution;

import android.content.Intent;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.jalmerio.class12mathsSolution.ads.Admob;

/**
 * Splash screen: plays a tinted animation full screen, then opens neetusinghenglish after 3000 ms
 * and finishes itself.
 */
public class MainActivity extends AppCompatActivity {

    LottieAnimationView gif;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the layout is built without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        Admob.loadInt(this);
        Admob.loadRew(this);
        gif=findViewById(R.id.animationo);
        gif.setAnimation("xx_hh.json");
        final int color = getResources().getColor(R.color.colorPrimary); //The color you want to set.

        final ColorFilter filter = new SimpleColorFilter(color);
        final KeyPath keyPath = new KeyPath("**"); //Selects all layers.

        final LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(filter);
        // The callback applies colorPrimary to every layer the key path matches, overriding the
        // colours stored in the animation file.
        gif.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
        // A Handler made without a Looper binds to the current thread, here the main thread.
        // finish() keeps the splash out of the back stack. onDestroy removes this task, so it does
        // not fire once the user has left within 3000 ms.
        handler.postDelayed(() -> {
            startActivity(new Intent(this, neetusinghenglish.class));
            this.finish();
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
