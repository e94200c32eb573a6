/*
 * Main menu screen. On creation it checks runtime permissions, sets up a banner ad and an
 * interstitial ad, wires fourteen tiles to one click handler, and copies the bundled database
 * once, guarded by a preference flag. Quiz tiles set the shared static Session.CategoryID before
 * starting ChooseActivity, so the chosen category travels through that static field and not
 * through intent extras. The other tiles open the store page, history, statistics or favourites.
 * The field missingPermission is filled by the startup check and pruned by the permission
 * callback.
 */
package com.a1.quiz.asvab.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.a1.quiz.asvab.free.db.CRUDManager;
import com.a1.quiz.asvab.free.dto.Session;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener{
    private static String TAG = MainActivity.class.getSimpleName();
    private static final int REQUEST_PERMISSION_CODE = 12345;
    /**
     * Permissions checked at startup. Any that are not yet granted are collected into
     * missingPermission.
     */
    private static final String[] REQUIRED_PERMISSION_LIST = new String[]{
            android.Manifest.permission.INTERNET,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Permissions still not granted. The list grows in checkAndRequestPermissions and shrinks as
     * grants arrive in onRequestPermissionsResult.
     */
    private List<String> missingPermission = new ArrayList<>();

	private InterstitialAd interstitial;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The permission request is asynchronous, so ad preparation and doSetup run right away,
        // whatever the user later answers.
        checkAndRequestPermissions();
        prepareAD();

        findViewById(R.id.row11).setOnClickListener(this);
        findViewById(R.id.row12).setOnClickListener(this);
        findViewById(R.id.row21).setOnClickListener(this);
        findViewById(R.id.row22).setOnClickListener(this);
        findViewById(R.id.row31).setOnClickListener(this);
        findViewById(R.id.row32).setOnClickListener(this);
        findViewById(R.id.row41).setOnClickListener(this);
        findViewById(R.id.row42).setOnClickListener(this);
        findViewById(R.id.row43).setOnClickListener(this);
        findViewById(R.id.row44).setOnClickListener(this);
        findViewById(R.id.row51).setOnClickListener(this);
        findViewById(R.id.row52).setOnClickListener(this);
        findViewById(R.id.row53).setOnClickListener(this);
        findViewById(R.id.row54).setOnClickListener(this);

        // Runs after the listeners are attached, so the database copy happens on the UI thread as
        // part of onCreate.
        doSetup();
    }

    private void checkAndRequestPermissions() {
        for (String permission : REQUIRED_PERMISSION_LIST) {
            int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missingPermission.add(permission);
            }
        }
        // Runtime requests exist only from API 23 (M). On earlier releases nothing is asked, even
        // if the list is non-empty.
        if (!missingPermission.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, missingPermission.toArray(new String[missingPermission.size()]),
                    REQUEST_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Each granted result removes its permission name from the list. For example, if both
            // permissions were requested and only INTERNET was granted, WRITE_EXTERNAL_STORAGE
            // remains and the toast below appears.
            for (int i = grantResults.length - 1; i >= 0; i--) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    missingPermission.remove(permissions[i]);
                }
            }
        }

        // This check runs for any request code, after the list has been pruned.
        if (!missingPermission.isEmpty()) {
            Toast.makeText(this, "Missing permissions!!!", Toast.LENGTH_LONG).show();
        }
    }

	/**
	 * Loads the banner at once and creates the interstitial, whose listener shows it as soon as a
	 * load completes. Any exception is logged, so an ad failure does not stop onCreate.
	 */
	public void prepareAD(){
        try{
            AdView adView  = this.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            adView.loadAd(adRequest);

            // showInterAd uses this field, so prepareAD must have reached this line before
            // showInterAd is called.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("YOUR_AD_UNIT_ID");

            // Shows the interstitial as soon as it has been loaded
            interstitial.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitial.show();
                }

            });
        }catch(Exception ex){
            Log.e(TAG, Log.getStackTraceString(ex));
        }
	}
	
	/**
	 * Only starts a load. The listener set in prepareAD displays the ad once the load finishes, so
	 * the ad appears after the network delay, not immediately.
	 */
	private void showInterAd(){
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
		interstitial.loadAd(adRequest);
	}
	
   
	@Override
	protected void onResume() {
		super.onResume();
	}

    @Override
    public void onPause() {
        super.onPause();
    }
    
    // Copies the bundled database on first launch
    public void doSetup() {
    	try {
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // A null value means setup has never completed. Any stored value skips the copy.
            String cfgVersion = prefs.getString("SETUP", null);
            if(cfgVersion == null){
                SharedPreferences.Editor editor   = prefs.edit();
        		CRUDManager db = CRUDManager.instance(MainActivity.this);
        		db.copyDataBase();
                // The flag is committed after the copy. If copyDataBase throws, the exception is
                // only printed and the flag stays unset, so the copy is retried on the next
                // launch.
                editor.putString("SETUP", "1.0.0");
 
                // commit writes synchronously, so the flag is stored before the success message is
                // logged.
                editor.commit();
                Log.i("QUIZ", "setup success ...");

            }
		} catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    } 

    @Override
    public void onClick(View view) {

        // Mapping from tile to action: row11, row12, row21, row22, row31 and row32 give categories
        // 1 to 6, and row42, row43 and row44 give 7 to 9. Row41 and row51 open the same store
        // page. Row52, row53 and row54 open history, statistics and favourites. For example,
        // tapping row43 stores CategoryID 8 and then starts ChooseActivity.
        switch (view.getId()) {
            case R.id.row11:{
                Intent intent = new Intent(this, ChooseActivity.class);
                // The ID is assigned before startActivity, so it is already in place when
                // ChooseActivity starts. It keeps that value until another tile overwrites it.
                Session.CategoryID = 1;
                startActivity(intent);
            }
            break;

            case R.id.row12:{
                Intent intent = new Intent(this, ChooseActivity.class);
                Session.CategoryID = 2;
                startActivity(intent);
            }
            break;

            case R.id.row21:{
                Intent intent = new Intent(this, ChooseActivity.class);
                Session.CategoryID = 3;
                startActivity(intent);
            }
            break;

            case R.id.row22:{
                Intent intent = new Intent(this, ChooseActivity.class);
                Session.CategoryID = 4;
                startActivity(intent);
            }
            break;

            case R.id.row31:{
                Intent intent = new Intent(this, ChooseActivity.class);
                Session.CategoryID = 5;
                startActivity(intent);
            }
                break;

            case R.id.row32:{
                Intent intent = new Intent(this, ChooseActivity.class);
                Session.CategoryID = 6;
                startActivity(intent);
            }
                break;

            case R.id.row41:
                // Opened with ACTION_VIEW. If no installed app handles the market scheme,
                // startActivity throws ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.a1.quiz.asvab")));
                break;

            case R.id.row42:{
                Intent intent = new Intent(this, ChooseActivity.class);
                Session.CategoryID = 7;
                startActivity(intent);
            }
                break;

            case R.id.row43:{
                Intent intent = new Intent(this, ChooseActivity.class);
                Session.CategoryID = 8;
                startActivity(intent);
            }
                break;

            case R.id.row44:{
                Intent intent = new Intent(this, ChooseActivity.class);
                Session.CategoryID = 9;
                startActivity(intent);
            }
                break;

            case R.id.row51:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.a1.quiz.asvab")));
                break;

            case R.id.row52:
                startActivity(new Intent(this, HistoryActivity.class));
                break;

            case R.id.row53:
                startActivity(new Intent(this, StatisticActivity.class));
                break;

            case R.id.row54:
                startActivity(new Intent(this, FavorActivity.class));
                break;
        }



    }
}
