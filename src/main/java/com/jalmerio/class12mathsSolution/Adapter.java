/*
 * Turns three parallel string lists into clickable rows, reading index i of courseName, serial and
 * extra for row i. The extra string sets each row's kind by substring: "pdf_data", "html_data",
 * "gamezop" or anything else. The kind picks the badge text, the badge background and the click
 * action. A pdf_data click opens PdfViewerActivity directly, and an html_data click shows a
 * rewarded ad, then opens extra as a web page from the OnDismiss callback. Any other click shows
 * an interstitial before opening pdfview. The lastposition field, shared across binds, limits the
 * slide-in animation to rows past the furthest one already animated.
 */
package com.jalmerio.class12mathsSolution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmerio.class12mathsSolution.ads.Admob;
import com.jalmerio.class12mathsSolution.ads.OnDismiss;

import java.util.ArrayList;
import java.util.Random;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
    /**
     * Kept by reference and indexed together, so courseName and serial each need at least
     * extra.size() entries or get(i) throws IndexOutOfBoundsException.
     */
    private ArrayList<String> courseName, serial,extra;
    private Context context;
    private int lastposition=-1;
    public Adapter(ArrayList<String> courseName, ArrayList<String> serial,ArrayList<String> extra, Context context) {
        this.courseName = courseName;
        this.serial = serial;
        this.extra =extra;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        final String click =extra.get(i);
        // For example, a serial of "7" gives "7.pdf", which is passed to PdfViewerActivity as the
        // "fileo" extra.
        final String pdfFileName =serial.get(i) + ".pdf";
        setAnimation(viewHolder.itemView,i);
        viewHolder.name.setText(courseName.get(i));
        // Link and PDF rows show an empty badge, and every other kind, gamezop included, shows its
        // serial as the badge text.
        if (click.contains("html_data")) {
            viewHolder.series.setText("");
        } else if (click.contains("pdf_data")) {
            viewHolder.series.setText("");
        } else viewHolder.series.setText(serial.get(i));

        final int[] badgeBackgrounds = new int[]{R.drawable.hha, R.drawable.hhb, R.drawable.hhc, R.drawable.hhd, R.drawable.hhe, R.drawable.hhf, R.drawable.hhg, R.drawable.hhh, R.drawable.hhi, R.drawable.hhj, R.drawable.hhk};
        Random random = new Random();
        // One index per entry in badgeBackgrounds. A new pick is made on every bind, so a row's
        // badge can change when it is rebound on scroll.
        int badgeIndex = random.nextInt(badgeBackgrounds.length);

        // The background checks run in a different order from the text checks above: "gamezop" is
        // tested first, and only rows matching none of the three markers get a random badge.
        if (click.contains("gamezop")) {
            viewHolder.series.setBackground(context.getResources().getDrawable(R.drawable.playgames));
        } else if (click.contains("html_data")) {
            viewHolder.series.setBackground(context.getResources().getDrawable(R.drawable.clrbrll_com));
        } else if (click.contains("pdf_data")) {
            viewHolder.series.setBackground(context.getResources().getDrawable(R.drawable.imgi_1_tl));
        } else {
            viewHolder.series.setBackground(context.getResources().getDrawable(badgeBackgrounds[badgeIndex]));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pdf_data rows open with no ad, and gamezop rows have no click branch of their
                // own, so they fall through to the interstitial-then-pdfview path.
                if (click.contains("pdf_data")) {
                    Intent i = new Intent(context, PdfViewerActivity.class);
                    i.putExtra("name", click);
                    i.putExtra("fileo", pdfFileName);
                    context.startActivity(i);

                } else if (click.contains("html_data")) {
                    Admob admob = new Admob(new OnDismiss() {
                        @Override
                        public void onDismiss() {

                            Bitmap backButton = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_arrow_back_white_24dp);
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            CustomTabColorSchemeParams defaultColors = new CustomTabColorSchemeParams.Builder().setToolbarColor(Color.parseColor("#FB8C00")).build();
                            builder.setDefaultColorSchemeParams(defaultColors);
                            builder.setUrlBarHidingEnabled(true);
                            builder.setCloseButtonIcon(backButton);
                            CustomTabsIntent customTabsIntent = builder.build();
                            // The whole extra string, html_data marker included, is parsed as the
                            // page address.
                            customTabsIntent.launchUrl(context, Uri.parse(click));
                        }
                    });
                    // The page opens from the OnDismiss callback handed to Admob, not here, and
                    // context must be an Activity or this cast throws ClassCastException.
                    admob.showRewCall((Activity) context);


                } else

                {
                    Admob admob = new Admob(new OnDismiss() {
                        @Override
                        public void onDismiss() {
                            Intent i = new Intent(context, pdfview.class);
                            i.putExtra("name", click);
                            context.startActivity(i);

                        }
                    });
                    admob.showIntCall((Activity) context);

                }}});






    }

    @Override
    public int getItemCount() {
        return extra.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {

        private TextView name, series;
        private String extra;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.courseName);
            series = itemView.findViewById(R.id.serial);

        }
    }
    /**
     * Animates a row only when its position is beyond lastposition. For example, after position 5
     * has animated, rebinding position 3 on a scroll back does nothing, and only position 6 or
     * higher slides in.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        if (position > lastposition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastposition = position;
        }
    }

}
