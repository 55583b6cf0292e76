/*
 * Main screen that keeps four tab fragments in a ViewPager in step with a bottom navigation bar.
 * It shows a banner ad and preloads an interstitial ad. When the interstitial closes, the public
 * static flagAds picks the next step: open ViewMapActivity with FragmentTab1's country list, or
 * open the maps app with the name selected in FragmentTab2. flagAds is only read in this class,
 * never assigned. A launch counter in the activity's own preferences decides when the rate dialog
 * appears. A separate "RATE_APP" preferences file holds the skip flag, which both dialog buttons
 * write and StartDialogue reads before showing.
 */
package travel.maps.streetview.gplace;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import travel.maps.streetview.gplace.activities.ViewMapActivity;
import travel.maps.streetview.gplace.fragments.FragmentTab1;
import travel.maps.streetview.gplace.fragments.FragmentTab2;
import travel.maps.streetview.gplace.fragments.FragmentTab3;
import travel.maps.streetview.gplace.fragments.FragmentTab4;

public class MainActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "RATE_APP";
    /**
     * Read in onAdClosed: 0 opens ViewMapActivity, 1 opens the maps app, and any other value only
     * closes the ad.
     */
    public static int flagAds = 0;
    BottomNavigationView bottomNavigationView;
    private AdView mAdBottomView;
    private ViewPager viewPager;
    FragmentTab1 fragmentTab1;
    FragmentTab2 fragmentTab2;
    FragmentTab3 fragmentTab3;
    FragmentTab4 fragmentTab4;
    /**
     * Set by the first back press and cleared by a delayed runnable 2000 ms later; a second press
     * inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Last bottom item checked by onPageSelected; it stays null until the first page change.
     */
    MenuItem prevMenuItem;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs ;

    private int totalCount;
    public CheckBox dontShowAgain;
    private CountDownTimer waitTimer2;
    /**
     * Allows exactly one timed reload after an interstitial load failure; the retry clears it and
     * nothing in this class sets it back to true.
     */
    private boolean isLoad = true;
    public static InterstitialAd mInterstitialAd;
    /**
     * Runs on every onCreate, including recreation. It reads "counter" from getPreferences, which
     * is a different file from PREFS_NAME.
     */
    private void StartCount(){

         prefs= getPreferences(MODE_PRIVATE);
         editor=prefs.edit();
         totalCount=prefs.getInt("counter",0);

        // The counter is only incremented while it is at most 2. Traced: 0 becomes 1, 1 becomes 2
        // and the dialog is offered, 2 becomes 3, and after that the stored value stays 3.
        if(totalCount<=2){
            totalCount= totalCount+1;
            editor.putInt("counter", totalCount);
            editor.commit();
        }
        if(totalCount == 2 || totalCount == 5 || totalCount == 8 || totalCount == 10){

            StartDialogue();

        }

    }
    private void StartDialogue(){
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        final LayoutInflater inflater = LayoutInflater.from( this );
        View checkboxLayout = inflater.inflate( R.layout.custom_dialoge_rate_us, null );

        // Kept as a field so both button listeners can read the checkbox state when the dialog is
        // dismissed.
        dontShowAgain = checkboxLayout.findViewById(R.id.skip_b);
        builder.setView(checkboxLayout);
        builder.setPositiveButton(getString(R.string.rate_us),new RateClickListener());
        builder.setNegativeButton(getString(R.string.cancel), new CancelClickListener());


         // A missing key defaults to "NOT checked", so the dialog shows until some button press
         // has stored "checked". The builder is configured either way but only shown here.
         String skipMessage = getSharedPreferences( PREFS_NAME, MODE_PRIVATE).getString("skipMessage", "NOT checked");
                if (!skipMessage.equals("checked")) {
                    builder.show();
                }



    }
    /**
     * The order of addFragment calls fixes the page indices 0 to 3. The navigation switch and
     * onPageSelected depend on these indices matching the menu item order.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        fragmentTab1 = new FragmentTab1();
        fragmentTab2 = new FragmentTab2();
        fragmentTab3 = new FragmentTab3();
        fragmentTab4 = new FragmentTab4();
        adapter.addFragment(fragmentTab1);
        adapter.addFragment(fragmentTab2);
        adapter.addFragment(fragmentTab3);
        adapter.addFragment(fragmentTab4);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.back_exit), Toast.LENGTH_SHORT).show();

        // A no-argument Handler posts to the current thread's looper, which is the main thread
        // here, so the flag is reset on the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //ads
        mAdBottomView = findViewById(R.id.adBottomView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdBottomView.loadAd(adRequest);


        // Loaded during creation so an ad is ready before any tab triggers it. The listener below
        // decides what happens after it is shown.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.instertial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // when the interstitial closes, continue with the action chosen by flagAds
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            public void onAdFailedToLoad(int errorCode) {
                // Only the first failure schedules a retry. Later failures, including a failure of
                // the retry itself, do nothing because onFinish clears isLoad.
                if(isLoad) {
                    // retry loading once after five seconds
                    waitTimer2 = new CountDownTimer(5000, 1000) {

                        public void onTick(long millisUntilFinished) {

                            // not used
                        }

                        public void onFinish() {
                            isLoad = false;
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            // Cancelling a finished timer does nothing harmful. Setting the field
                            // to null stops onDestroy from cancelling a stale timer.
                            if (waitTimer2 != null) {
                                try {
                                    waitTimer2.cancel();
                                    waitTimer2 = null;
                                } catch (Exception ignored) {
                                    //do nothing
                                }
                            }
                        }
                    }.start();
                }


            }
            public void onAdOpened() {

            }
            public void onAdLeftApplication() {
            }
            public void onAdClosed() {
                // Only this branch requests a fresh interstitial after closing. The extra is read
                // from FragmentTab1's static adapter, so that list must be filled before the ad is
                // shown.
                if(flagAds == 0) {
                    //request new ads
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    Intent i = new Intent(MainActivity.this, ViewMapActivity.class);
                    i.putExtra("ALL_COUTRY", FragmentTab1.countryAdapter.arraylist);
                    startActivity(i);
                } else if(flagAds == 1){
                    // Builds a geo query from the name at FragmentTab2.selectedPostion. This
                    // requires that the index points into mapsTypes.
                    Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + FragmentTab2.mapsTypes.get(FragmentTab2.selectedPostion).getName());
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // Restricting the intent to one package means the intent may resolve to
                    // nothing. In that case the ad closes and no screen opens.
                    if (mapIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapIntent);
                    }
                }
            }
        });

        viewPager=findViewById(R.id.viewpager);
        bottomNavigationView=findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_tab1:
                        viewPager.setCurrentItem(0);
                        break;

                    case R.id.action_tab2:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.action_tab3:
                        viewPager.setCurrentItem(2);
                        break;
                    case R.id.action_tab4:
                        viewPager.setCurrentItem(3);
                        break;
                }
                // Returning false leaves the tapped item unchecked by the navigation view itself.
                // onPageSelected sets the checked state once the page changes.
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Before any page change prevMenuItem is null, so item 0, which starts checked, is
                // unchecked instead.
                if (prevMenuItem != null) {
                    prevMenuItem.setChecked(false);
                } else {
                    bottomNavigationView.getMenu().getItem(0).setChecked(false);
                }
                Log.d("page", "onPageSelected: "+position);
                // Page position is used directly as the menu index, so the page count must match
                // the menu size.
                bottomNavigationView.getMenu().getItem(position).setChecked(true);
                prevMenuItem = bottomNavigationView.getMenu().getItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

                setupViewPager(viewPager);
        // The rate prompt check runs last, after ads, listeners and pages are set up.
        StartCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending ad retry must not outlive the screen.
        if (waitTimer2 != null) {
            waitTimer2.cancel();
        }
        // Releases the banner when the activity ends; onPause and onResume below pass the same
        // lifecycle changes on to it.
        if (mAdBottomView != null) {
            mAdBottomView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdBottomView != null) {
            mAdBottomView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdBottomView != null) {
            mAdBottomView.resume();
        }
    }

    /**
     * Stores the checkbox state when the dialog is cancelled. Once "checked" is stored,
     * StartDialogue never shows the dialog again, so this value cannot later be changed from the
     * UI.
     */
    class CancelClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            String doNotShowAgain;
            if (dontShowAgain.isChecked())
                doNotShowAgain = "checked";
            else
                doNotShowAgain = "NOT checked";
            SharedPreferences settings = getSharedPreferences( PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("skipMessage", doNotShowAgain);
            editor.commit();
        }
    }

    class RateClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // Tries the store app's market URI first. If no app handles it,
            // ActivityNotFoundException falls back to the web page in a browser.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + getPackageName())));
            }
            // The skip flag is saved after the store is opened, using the same key and file that
            // CancelClickListener writes.
            String doNotShowAgain;
            if (dontShowAgain.isChecked())
                doNotShowAgain = "checked";
            else
                doNotShowAgain = "NOT checked";
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("skipMessage", doNotShowAgain);
            editor.commit();

        }

    }
}
