/*
 * Level-select screen for the game: it loads the native library, asks native code for the highest
 * unlocked level, and swaps in the unlocked button images. On creation it loads a banner ad. When
 * showAd is set, it then either requests a full-screen interstitial, if more than 70 seconds have
 * passed since the last request (time kept in the "ADS" preferences), or opens LocalAd for a
 * random app that is not installed. Each level handler passes the girl flag and level number to
 * native code before starting ZombieRun.
 */
package com.rennero.zombiegorun.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.rennero.adclient.LocalAd;
import com.rennero.zombiegorun.R;
import com.rennero.zombiegorun.ZombieRun;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Menu extends Cocos2dxActivity {
	/**
	 * When false, the next onCreate skips all ads and sets this back to true, so only one creation
	 * is skipped.
	 */
	public static boolean showAd =true;
	
    AdView adView=null;
	
	
	/**
	 * Level N+1 opens once this is at least N, so 2 unlocks levels 1 to 3.
	 */
	public static int levels =0;
	public static boolean girl=false;
    static { 
        Log.v("KM","Loading native library");
    	// The static block runs once at class load, so the native methods below can be called from
    	// onCreate onward.
    	System.loadLibrary("game");
        Log.v("KM","Loaded native library");
    }

	@Override 
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
		setContentView(R.layout.starter);
		String packageName = getApplication().getPackageName();		
		super.setPackageName(packageName);
		levels = getMaxLevel();
		Log.v("KM","levels :"+levels);
		
		// Create an ad.
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// With levels = 3, the images for buttons 2, 3 and 4 are replaced, while buttons 5 and 6
		// keep their layout images.
		if (levels>0)
		{ 	ImageView level2 = findViewById(R.id.levelbtn2);
			level2.setImageResource(R.drawable.level2);
		}
		if (levels>1)
		{ 	ImageView level3 = findViewById(R.id.levelbtn3);
			level3.setImageResource(R.drawable.level3);
		}
		if (levels>2)
		{ 	ImageView level4 = findViewById(R.id.levelbtn4);
			level4.setImageResource(R.drawable.level4);
		}
		if (levels>3)
		{ 	ImageView level5 = findViewById(R.id.levelbtn5);
			level5.setImageResource(R.drawable.level5);
		}
		if (levels>4)
		{ 	ImageView level6 = findViewById(R.id.levelbtn6);
			level6.setImageResource(R.drawable.level6);
		}
		
		if (showAd)
		{
			SharedPreferences prefs = getSharedPreferences("ADS",MODE_PRIVATE);
			long last = prefs.getLong("lastad", 0);
			long now   = System.currentTimeMillis();
			// Interstitial at most every 70 seconds, otherwise a local ad
			if (now - last > 70000)
			{	
				final InterstitialAd interstitial = new InterstitialAd(this);

				interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				AdRequest adr = new AdRequest.Builder().build();

				// Begin loading your interstitial.
				interstitial.setAdListener(new AdListener(){
					
					public void onAdLoaded() {
					    // Shows as soon as loading finishes, which can be after the menu is
					    // already in use.
					    interstitial.show();
					  }

				});

				interstitial.loadAd(adr);
			    SharedPreferences.Editor edit = prefs.edit();
			    edit.putLong("lastad", System.currentTimeMillis());
			    edit.commit();					
			}
			else
			{	
				
				Random random = new Random();
				

				// One index picks from images, apps and urls together, so apps and urls must be at
				// least as long as images.
				int i = random.nextInt(LocalAd.images.length);
				String app  = LocalAd.apps[i];
				try {
					// The local ad is shown only when this lookup throws, meaning the app is
					// absent; if it is installed, nothing is shown this time.
					getPackageManager().getPackageInfo(app, 0);
				} catch (PackageManager.NameNotFoundException e) {
					// These values reach LocalAd through static fields rather than Intent extras.
					LocalAd.image = LocalAd.images[i];
					LocalAd.url   = LocalAd.urls[i];
					Intent minisite = new Intent(this,LocalAd.class);
					this.startActivity(minisite);
				}
			}				
		}
		else
		{
			// show only first time
			showAd =true;
		}

                  
    }

	private static native boolean getPlayGirl();
	private static native int getMaxLevel();
	private static native void setPlayGirl(boolean playGirl);
	private static native void setCurrentLevel(int level);


    public void onLevel1(View view)
    {    	
    	setPlayGirl(girl);
    	setCurrentLevel(1);
    	Intent  game = new Intent(this,ZombieRun.class);
    	startActivity(game);
    }
    
    public void onLevel2(View view)
    {
    	// Same threshold as the image swap above, so taps on a locked button do nothing.
    	if (levels>=1)
    	{	
    	 setPlayGirl(girl);
    	 setCurrentLevel(2);
    	 Intent  game = new Intent(this,ZombieRun.class);        	 
    	 startActivity(game);
    	}
    }
    
    
    public void onLevel3(View view)
    {
    	if (levels>=2)
    	{	setPlayGirl(girl);
    	    setCurrentLevel(3);
    	    Intent  game = new Intent(this,ZombieRun.class);
    	    startActivity(game);
    	}
    }
    
    

    public void onLevel4(View view)
    {
    	if (levels>=3)
    	{	setPlayGirl(girl);
    	    setCurrentLevel(4);
    	    Intent  game = new Intent(this,ZombieRun.class);
    	    startActivity(game);
    	}
    }

    public void onLevel5(View view)
    {
    	if (levels>=4)
    	{	setPlayGirl(girl);
    	    setCurrentLevel(5);
    	    Intent  game = new Intent(this,ZombieRun.class);
    	    startActivity(game);
    	}
    }
    
    
    public void onLevel6(View view)
    {
    	if (levels>=5)
    	{	setPlayGirl(girl);
    	    setCurrentLevel(6);
    	    Intent  game = new Intent(this,ZombieRun.class);
    	    startActivity(game);
    	}
    }
    
    
     
 
    @Override
	public void onPause() {
	       // The banner pauses before the activity pauses and resumes after it resumes.
	       if (adView!=null)
	         adView.pause();
       super.onPause();
    }
	 
    @Override
	public void onResume() {
        super.onResume();
          if (adView!=null)
            adView.resume();
    }
	 
    @Override
    public void onDestroy() {
       if (adView!=null)
         adView.destroy();
       super.onDestroy();
    }

}
