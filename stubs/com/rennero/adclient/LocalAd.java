// Replacement for the local ad client library: a catalogue in parallel arrays, and an activity
// that shows the chosen image and opens its url when tapped.
package com.rennero.adclient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

public class LocalAd extends Activity {
	public static int[] images = { R.drawable.ad };
	public static String[] apps = { "org.example.adplaceholder" };
	public static String[] urls = { "market://details?id=org.example.adplaceholder" };
	public static int image;
	public static String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView view = new ImageView(this);
		view.setImageResource(image);
		view.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
		setContentView(view);
	}
}
