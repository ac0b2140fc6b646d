/*
 * Shows one of 31 drawable wallpapers at a time and steps through them with previous and next
 * buttons, using a fade between images. A click changes currentPosition, detaches that button's
 * listener and sends message 1 to fadeHandler. When the fade-out ends it sends message 2, which
 * swaps the background and starts the fade-in. When the fade-in ends it calls updateClick, which
 * rewires both buttons for the new position. The position is written to shared preferences on
 * pause, read back on resume, and passed to SaveActivity under "SAVED" by the save button.
 */
package com.peldenex.gods.walls.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appbrain.AppBrain;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class WallsActivity extends Activity {
	private AdView adView;
	private ImageView wallpaper;
	/**
	 * A 1-based index, with 1 mapping to diwali1 and 31 to diwali31 through getResourceID.
	 */
	private int currentPosition = 1;
	private SharedPreferences preference;
	private Button next, previous, save;

	/**
	 * These bounds must match the cases in getResourceID, because any position outside them is
	 * reset to 1 with diwali1 shown.
	 */
	private int minVal = 1, maxVal = 31;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		wallpaper = findViewById(R.id.message_id);

		previous = findViewById(R.id.previous);
		save = findViewById(R.id.send);
		next = findViewById(R.id.next);
		in = new AlphaAnimation(0f, 1f);
		in.setDuration(800);
		in.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
		         // Buttons get listeners again only here and in onResume, so taps made while the
		         // image is fading do nothing.
		         updateClick();
			}
		});
		try {
			// If this throws, preference stays null and both the read and write helpers skip their
			// work, leaving the position at its current value.
			preference = getSharedPreferences("SMSCOLLECTION", Context.MODE_PRIVATE);

		}catch (Exception e) {
			e.printStackTrace();
		}
		out = new AlphaAnimation(1f, 0f);
		out.setDuration(800);
		out.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The image is swapped only after the old one has fully faded to transparent.
				fadeHandler.sendEmptyMessage(2);

			}

		});

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent saveIntent = new Intent(WallsActivity.this, SaveActivity.class);
                // Sends the 1-based index, not the drawable id, so the receiver must apply the
                // same mapping.
                saveIntent.putExtra("SAVED", currentPosition);
                startActivity(saveIntent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
		loadAd();

        try{
            // Any failure in ad setup is caught and ignored, so the activity still opens.
            AppBrain.init(this);
        }catch(Exception e){

        }
	}

	private void loadAd(){
        try{
            adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
            LinearLayout layout = findViewById(R.id.lay_ad);
            layout.addView(adView);
            AdRequest adRequest = new AdRequest();
             adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
            adView.loadAd(adRequest);
        } catch (Exception e){

        }
	}

	@Override
	public void onBackPressed() {
        try{
            AppBrain.getAds().maybeShowInterstitial(this);
        } catch (Exception e){

        }
        // The interstitial attempt comes first, then the normal back handling and a slide-right
        // transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The stored position is read before updateClick, so the arrows and image reflect it; with
		// nothing stored the default is 1.
		getSharedPreferenceValue();
		updateClick();
	}

	@Override
	protected void onPause() {
		super.onPause();
		writeToSharedPreference();
	}

	private void writeToSharedPreference() {
		if (preference != null) {
			SharedPreferences.Editor editor = preference.edit();
			editor.putInt("CURRENTVAL", currentPosition);
			// commit writes synchronously and returns only after the value is stored.
			editor.commit();
		}
	}

	private void getSharedPreferenceValue() {
		if (preference != null) {
			currentPosition = preference.getInt("CURRENTVAL", 1);
		}
	}
	private Animation in, out;
	/**
	 * Sets each arrow's look and listener from currentPosition, then shows that wallpaper directly
	 * without a fade. At 1, previous is grey with no listener; at 31, next is likewise.
	 */
	private void updateClick() {
        if (currentPosition == minVal) {
			previous.setOnClickListener(null);
			previous.setTextColor(Color.GRAY);
			previous.setBackgroundResource(R.drawable.target_button_select);
		} else {
			previous.setBackgroundResource(R.drawable.start_button_background);
			previous.setTextColor(Color.BLACK);
			previous.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// For example, a position of 5 becomes 4. Because the listener is removed at
					// once, a second tap during the fade cannot step twice.
					if (currentPosition > minVal) {
						currentPosition = currentPosition - 1;
					}
					previous.setOnClickListener(null);
					previous.setBackgroundResource(R.drawable.target_button_select);
					fadeHandler.sendEmptyMessage(1);
				}
			});
		}
		if (currentPosition == maxVal) {
			next.setOnClickListener(null);
            next.setTextColor(Color.GRAY);
			next.setBackgroundResource(R.drawable.target_button_select);
		} else {
            next.setBackgroundResource(R.drawable.start_button_background);
			next.setTextColor(Color.BLACK);
			next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// For example, a position of 30 becomes 31. updateClick then disables next,
					// since 31 equals maxVal.
					if (currentPosition <= maxVal) {
						currentPosition = currentPosition + 1;
					}
					next.setOnClickListener(null);
					next.setBackgroundResource(R.drawable.target_button_select);
					fadeHandler.sendEmptyMessage(1);
				}
			});
		}
		int resourceId = getResourceID();
		// A stored value such as 40 or 0 shows diwali1 and resets the position to 1, so the next
		// save writes 1.
		if (currentPosition < minVal || currentPosition > maxVal) {
			resourceId = R.drawable.diwali1;
			currentPosition = 1;
		}

		wallpaper.setBackgroundResource(resourceId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(adView!=null)
		adView.destroy();
	}

	private int getResourceID() {
		// 1 is returned only for positions with no case, and both callers replace it through their
		// range check.
		int resourceId = 1;
		switch (currentPosition) {

		case 1:
			resourceId = R.drawable.diwali1;
			break;

		case 2:
			resourceId = R.drawable.diwali2;
			break;
		case 3:
			resourceId = R.drawable.diwali3;
			break;
		case 4:
			resourceId = R.drawable.diwali4;
			break;
		case 5:
			resourceId = R.drawable.diwali5;
			break;
		case 6:
			resourceId = R.drawable.diwali6;
			break;
		case 7:
			resourceId = R.drawable.diwali7;
			break;
		case 8:
			resourceId = R.drawable.diwali8;
			break;
		case 9:
			resourceId = R.drawable.diwali9;
			break;
		case 10:
			resourceId = R.drawable.diwali10;
			break;
		case 11:
			resourceId = R.drawable.diwali11;
			break;

		case 12:
			resourceId = R.drawable.diwali12;
			break;
		case 13:
			resourceId = R.drawable.diwali13;
			break;
		case 14:
			resourceId = R.drawable.diwali14;
			break;
		case 15:
			resourceId = R.drawable.diwali15;
			break;
		case 16:
			resourceId = R.drawable.diwali16;
			break;
		case 17:
			resourceId = R.drawable.diwali17;
			break;
		case 18:
			resourceId = R.drawable.diwali18;
			break;
		case 19:
			resourceId = R.drawable.diwali19;
			break;
		case 20:
			resourceId = R.drawable.diwali20;
			break;
		case 21:
			resourceId = R.drawable.diwali21;
			break;

		case 22:
			resourceId = R.drawable.diwali22;
			break;
		case 23:
			resourceId = R.drawable.diwali23;
			break;
		case 24:
			resourceId = R.drawable.diwali24;
			break;
		case 25:
			resourceId = R.drawable.diwali25;
			break;
		case 26:
			resourceId = R.drawable.diwali26;
			break;
		case 27:
			resourceId = R.drawable.diwali27;
			break;
		case 28:
			resourceId = R.drawable.diwali28;
			break;
		case 29:
			resourceId = R.drawable.diwali29;
			break;
		case 30:
			resourceId = R.drawable.diwali30;
			break;
		case 31:
			resourceId = R.drawable.diwali31;
			break;
		}
		return resourceId;
	}

	// 1 fades the current wallpaper out, 2 swaps it and fades the new one in
	protected Handler fadeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Starts the fade-out; the out listener then posts message 2.
			if (msg.what == 1) {
				wallpaper.startAnimation(out);
			}
			if (msg.what == 2) {
				int resourceId = getResourceID();
				// Same fallback as in updateClick, applied after a step rather than on resume.
				if (currentPosition < minVal || currentPosition > maxVal) {
					resourceId = R.drawable.diwali1;
					currentPosition = 1;
				}
				wallpaper.setBackgroundResource(resourceId);
				
				// Fades the new image from 0 to full opacity; its end calls updateClick.
				wallpaper.startAnimation(in);
			}
		}
	};
}
