/*
 * Lists the apps the user has put on an ignore list and lets a tap remove one. onCreate loads the
 * package entries from IgnorList_DataBase into the static IgnorListItems, adds each app's icon and
 * label from PackageManager, then attaches IgnorList_Adaptor, which reads that same static list.
 * RecyclerTouchListener turns raw touches on the list into ClickListener callbacks, and a single
 * tap deletes the entry from both the database and the list. The empty-list text is hidden while
 * entries exist and shown again when the last one is removed. Back navigation returns to Setting.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import static com.solrivo.smart.device.coolingmaster.temp.minimzer.AppAnaylatics.RobotoLight;
import static com.solrivo.smart.device.coolingmaster.temp.minimzer.Utills.forInterstitialshow;
import static com.solrivo.smart.device.coolingmaster.temp.minimzer.Utills.interstitialAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class IgnorList extends Activity implements View.OnClickListener {
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private RelativeLayout header, backLay;

    Drawable icon;
    ApplicationInfo app;
    /**
     * Shared with IgnorList_Adaptor, which reads it directly for its count and binding. onCreate
     * replaces it with the database result, so every later change to it needs a matching adapter
     * notify call.
     */
    public static ArrayList<RunningItem> IgnorListItems = new ArrayList<RunningItem>();
    IgnorList_Adaptor Iadaptor;
    private RecyclerView ignorList;
    private TextView emptyText;
    private AdView adview;
    private InterstitialAd InterstilAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();
        // The layout must be set before the findViewById lookups that follow.
        setContentView(R.layout.activity_ignor_list);
        header = (RelativeLayout) findViewById(R.id.ignorListHeader);
        backLay = (RelativeLayout) findViewById(R.id.ignorListBackLay);
        ignorList = (RecyclerView) findViewById(R.id.IgnorList);
        emptyText = (TextView) findViewById(R.id.emptyListTxt);
        // Without a layout manager the RecyclerView lays out no rows.
        ignorList.setLayoutManager(new LinearLayoutManager(context));
        backLay.setOnClickListener(this);

        adview = (AdView) findViewById(R.id.banner_ad);
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        // As in the other screens, the shared interstitial is prepared only when it exists and is
        // not yet loaded.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            InterstilAds = forInterstitialshow(context);
        }




        emptyText.setTypeface(RobotoLight);
        IgnorList_DataBase ignorListDataBase = new IgnorList_DataBase(context);
        // Replaces any list kept from an earlier visit with the current database contents.
        IgnorListItems = ignorListDataBase.getPakgList();
        // With zero entries, the empty text keeps the visibility set in the layout.
        if (IgnorListItems.size() > 0) {
            emptyText.setVisibility(View.INVISIBLE);
        }

        // icon and app are fields kept across iterations. If a package is not found, both are
        // cleared, so its row shows no icon and no label.
        for (int i = 0; i < IgnorListItems.size(); i++) {
            try {
                icon = getPackageManager().getApplicationIcon(IgnorListItems.get(i).getPak());

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                icon = null;
            }
            // When the package was not found, icon is null here, so the entry stores a null icon.
            IgnorListItems.get(i).setIcon(icon);
            try {
                app = context.getPackageManager().getApplicationInfo(IgnorListItems.get(i).getPak(), 0);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                app = null;
            }
            // Catches the NullPointerException raised when app is null because this row's
            // package lookup failed.
            try {
                CharSequence title = getPackageManager().getApplicationLabel(app);

                IgnorListItems.get(i).setLabel(title);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Created only after the list is filled and labelled, since the adapter reads
        // IgnorListItems when it counts and binds rows.
        Iadaptor = new IgnorList_Adaptor(context);
        ignorList.setAdapter(Iadaptor);

        // Tapping an entry removes the app from the ignore list
        ignorList.addOnItemTouchListener(new RecyclerTouchListener(context, ignorList, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // The database row is deleted first, then the list entry, then the adapter is told
                // about the same position so its count matches the list. For example, with three
                // entries and a tap on position 1, the list drops to two and only row 1 animates
                // out.
                IgnorList_DataBase ignorListDataBase = new IgnorList_DataBase(context);
                ignorListDataBase.deletePak(IgnorList.IgnorListItems.get(position).getPak());
                IgnorListItems.remove(position);
                Iadaptor.notifyItemRemoved(position);
                // Removing the last entry brings back the empty text.
                if (IgnorListItems.size() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }


    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so other ids do nothing.
        if (v.getId() == R.id.ignorListBackLay) {
            startActivity(new Intent(context, Setting.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Activity.onBackPressed finishes this screen, and Setting is then started with the slide
        // animation.
        super.onBackPressed();
        startActivity(new Intent(context, Setting.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }

    /**
     * Receives row gestures from RecyclerTouchListener. Both methods get the touched child view
     * and its position from getChildPosition.
     */
    public static interface ClickListener {

        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    /**
     * Watches touches on the RecyclerView without consuming them, so scrolling and the rows' own
     * handling still work.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;


        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {

            this.clickListener = clickListener;

            // onSingleTapUp returns true, so the detector reports true on the up event of a tap.
            // onInterceptTouchEvent uses that to fire onClick once for each tap.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {

                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                    // findChildViewUnder returns null when the press falls between or outside
                    // rows, and then no callback fires.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());

            // Because of short-circuit evaluation, the detector sees an event only when it lands
            // on a row and a listener is set, so touches outside rows are never fed to it.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {

                clickListener.onClick(child, rv.getChildPosition(child));

            }

            // Returning false never claims the gesture, so onTouchEvent below is not called for
            // these events.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

    }


}
