/*
 * Builds the app's landscape home menu in code: it measures the screen, derives scale factors
 * against a 960x640 reference layout, and places twelve image buttons, a rate star, a share button
 * and a language spinner at scaled positions. Tapping a category or practice button plays a sound
 * and runs a zoom-out animation; when the animation ends, the matching screen starts and this one
 * finishes. One MediaPlayer field is shared by every sound, and the lifecycle callbacks release
 * it. Rating state, app version, chosen language and a value copied from the settings screen are
 * kept in one named SharedPreferences file.
 */
package torveza.isock.kidslearninganimals;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class HomeActivity extends AppCompatActivity  {
    RelativeLayout activ_layout;
    Bitmap scaledbmp;
    TextView tv_lang;
    String launch_mode;

    
    /**
     * Indices into image_coordinates and img_drawable_ids. The switch in drawLayout uses the same
     * numbers to pick which field receives each view, so the constants and both arrays must stay
     * in the same order.
     */
    final int IMG_BACK = 0;
    final int IMG_SETTINGS = 1;
    final int IMG_EXIT = 2;
    final int IMG_ANIMALS = 3;
    final int IMG_BIRDS = 4;
    final int IMG_INSECTS = 5;
    final int IMG_REPTILES = 6;
    final int IMG_SEAANIMALS = 7;
    final int IMG_PRACTICEFIND = 8;
    final int IMG_PRACTICEMATCH = 9;
    final int IMG_GKLIST = 10;
    final int IMG_GKQUIZ = 11;
    
    // Positions of the menu images on a 960x640 reference screen
    Rect image_coordinates[] = { 
    		new Rect(10, 5, 72, 69), 
    		new Rect(825, 5, 887, 69),
    		new Rect(888, 5, 950, 69), 
    		new Rect(80, 165, 224, 315), 
    		new Rect(260, 165, 404, 315), 
    		new Rect(430, 165, 584, 315), 
    		new Rect(620, 165, 764, 315), 
    		new Rect(784, 165, 928, 315), 
    		new Rect(145, 360, 290, 508), 
    		new Rect(345, 360, 485, 508), 
    		new Rect(535, 360, 680, 508),
    		new Rect(720, 360, 865, 508)
    		
    };



	/**
	 * Drawable for each menu slot, in the same order as image_coordinates. It must have at least
	 * as many entries as image_coordinates, because drawLayout indexes it with the same loop
	 * counter.
	 */
	int img_drawable_ids[] = {
			R.drawable.back,
			R.drawable.settings,
			R.drawable.exit,
			R.drawable.animals, 
			R.drawable.birds, 
			R.drawable.insects , 
			R.drawable.reptiles, 
			R.drawable.seaanimals,  
			R.drawable.practicefind,
			R.drawable.match,
			R.drawable.gkbook,
			R.drawable.gkquiz
			 };

	/**
	 * Filled by drawLayout, one per menu index, and null until then; setActionHandler attaches
	 * listeners through these fields.
	 */
	ImageView iv_back , iv_settings , iv_exit , iv_animals , iv_birds , iv_insects , iv_reptiles , iv_seaanimals ,  iv_practicefind , iv_practicematch , iv_gklist , iv_gkquiz;
	/**
	 * Created by showRateIcon only when the rate star is due. Its staying null is what lets the
	 * star be created once.
	 */
	ImageView iv_rating_star;

	ImageView iv_share;
	
	/**
	 * Read only by getGridXY, which copies its top-left corner into image_x_pos and image_y_pos.
	 */
	Rect grid_layout_dimensions = new Rect (100 , 300 ,800  , 400);

	int image_x_pos = 0, image_y_pos = 0;
	int rows = 1, cols = 3;
	int cell_size_width = 220, cell_size_height = 100;

	int[] mbkgImgs = { R.drawable.bkg2 };
	
	/**
	 * Screen size in pixels and its ratio to the 960x640 reference, both set by setLayout. Every
	 * Scale and getScaledDrawable call depends on these values, so setLayout must run first.
	 */
	int sw = 0, sh = 0;
	float m_fFrameX = 0, m_fFrameY = 0;
	
	/**
	 * Name of the app's own preferences file, which holds the keys below. The settings screen's
	 * value is different: saveUserSettings reads it from the default preferences.
	 */
	final String MYPREFERENCES = "KidsLearningAnimals";
	final String DEFAULT_ALPHABET_MODE = "DEFAULT_ALPHABET_MODE";
    final String SAVED_VERSION_CODE = "SAVED_VERSION_CODE";
    final String RATING_DONE = "RATING_DONE";
	final String LANG_OPTION = "LANG_OPTION";


	AudioManager mAudioManager;


	/**
	 * The one player shared by every sound. Only playSound, stopSpeech and stopAllMusic replace or
	 * release it.
	 */
	MediaPlayer mp;
	
	Animation zoomin , zoomout , animation;
	RotateAnimation  animation1;
	ImageView iv_selected;
	/**
	 * Set to 1 when the settings screen is opened and back to 0 when its result arrives.
	 */
	int settings_context = 0;
	
	final int ROW_PADDING = 10 , COL_PADDING = 10;
	/**
	 * Request code passed to startActivityForResult for the settings screen and matched in
	 * onActivityResult.
	 */
	final int RESULT_SETTINGS = 1;
	
	/**
	 * Menu index of the last button tapped; the zoom-out listener reads it when the animation
	 * ends.
	 */
	int selected = IMG_ANIMALS;
	
    Spinner sp_language;
	Locale myLocale;
    Handler myhandler ;


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before content is set, so this runs before setLayout
        // calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // setLayout creates activ_layout and the scale factors that every later step uses. init
        // loads zoomout before any button can be tapped. drawLayout must come before
        // setActionHandler because it assigns the image view fields that the handlers attach to.
        setLayout();
        init();

        animation  	=	AnimationUtils.loadAnimation(this,R.anim.scale_anim_centre);

        drawLayout();
        showHomeMenuOptions();
        setActionHandler();
        updateScreen();
        createLanguageOption();

        
    }

	

	
	/**
	 * Runs on create and again on every resume: the old background drawable is detached from the
	 * layout before the background resource is set again.
	 */
	private void updateScreen() {
		 clearScreen();
	    	
			
			Drawable d = activ_layout.getBackground();
			if(d != null){
					// Clearing the callback stops the old drawable from holding a reference to the
					// layout after it is replaced.
					d.setCallback(null);
			}
	    		    	
	    	
			activ_layout.setBackgroundResource(R.drawable.main_bkg);


			
		
	}
	
	/**
	 * Moves the grid position back to the grid's top-left corner.
	 */
	private void getGridXY() {

		image_x_pos = grid_layout_dimensions.left;
		image_y_pos = grid_layout_dimensions.top;
	}
	

	
	
	
	 /**
	  * Only the settings request is handled, and its result code is not checked, so the setting is
	  * copied back however the settings screen closed.
	  */
	 @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
	    case RESULT_SETTINGS:
	    	settings_context = 0;
	        saveUserSettings(); 
	        break; 
		
		}
	}
	
	
	/**
	 * Copies the settings screen's alphabet mode from the default preferences into the app's own
	 * file. If the key was never set, the literal string NULL is stored.
	 */
	private void saveUserSettings() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        String alphabets_option = sharedPrefs.getString("defaultAlphabetsModePrefKey", "NULL");
        
        SharedPreferences sharedpreferences = getSharedPreferences(MYPREFERENCES, Context.MODE_APPEND);
        
        
        Editor editor = sharedpreferences.edit();
        editor.putString(DEFAULT_ALPHABET_MODE, alphabets_option);
        // commit writes synchronously before returning, so the value is on disk when this method
        // ends.
        editor.commit();
		
	}


	private void setActionHandler() {
		// Back and exit behave the same way: a click sound, then the shared player is released and
		// the activity finishes.
		iv_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(R.raw.blip);
				stopAllMusic();
				finish();
			}
		});
		
		// Opens the settings screen for a result; onActivityResult then copies its value into the
		// app's file.
		iv_settings.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			
				playSound(R.raw.blip);
				settings_context = 1;
				Intent i = new Intent(HomeActivity.this, MainSettings.class);
		        startActivityForResult(i, RESULT_SETTINGS);

				
			}
			
		});
	
		
		iv_exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(R.raw.blip);
				stopAllMusic();
				finish();
				
			}
			
		});
		

		
		// Each content button plays its own sound and passes its view and menu index to
		// zoombutton, which does the navigation once the animation ends.
		iv_animals.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(R.raw.lion);
				
				zoombutton(iv_animals , IMG_ANIMALS);
			}
		});
		
		
		iv_birds.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(R.raw.falcon);
				zoombutton(iv_birds , IMG_BIRDS);		
			}
		});
		
		iv_insects.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(R.raw.blip);
				zoombutton(iv_insects , IMG_INSECTS);		
			}
		});
		
		iv_reptiles.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(R.raw.rattlesnake);
				zoombutton(iv_reptiles , IMG_REPTILES);		
			}
		});
		
		iv_seaanimals.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(R.raw.whale);
				zoombutton(iv_seaanimals , IMG_SEAANIMALS);
			}
		});
		
		iv_practicefind.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(R.raw.blip);
				zoombutton(iv_practicefind , IMG_PRACTICEFIND);
			}
		});
		
		iv_practicematch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(R.raw.blip);
				zoombutton(iv_practicematch , IMG_PRACTICEMATCH);
			}
		});
		
		iv_gklist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(R.raw.blip);
				zoombutton(iv_gklist , IMG_GKLIST);
			}
		});
		
		iv_gkquiz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(R.raw.blip);
				zoombutton(iv_gkquiz , IMG_GKQUIZ);
			}
		});
	
	}
	

	/**
	 * The single zoomout Animation is shared by all buttons, and its listener is replaced on each
	 * call. The end callback reads the field selected at that moment, not the pos passed in, so a
	 * later tap can change the destination.
	 */
	void zoombutton(ImageView iv , int pos)
	{
		iv_selected = iv;
		selected = pos;
		zoomout.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Starts as null, so an index with no case leaves the activity where it is.
				Intent myintent = null;
				
				switch (selected)
				{
					// The five categories share one screen and differ only by the ANIMALS_SELECTED
					// extra, 1 to 5 in menu order.
					case IMG_ANIMALS:
						 myintent 	= new Intent(HomeActivity.this,LearningPictures.class);
						 myintent.putExtra("ANIMALS_SELECTED", 1);				
				    break;
				    
				    case IMG_BIRDS:
						 myintent 	= new Intent(HomeActivity.this,LearningPictures.class);
						 myintent.putExtra("ANIMALS_SELECTED", 2);				
				    break;
				    
				    case IMG_INSECTS:
						 myintent 	= new Intent(HomeActivity.this,LearningPictures.class);
						 myintent.putExtra("ANIMALS_SELECTED", 3);				
				    break;
				    
				    case IMG_REPTILES:
						 myintent 	= new Intent(HomeActivity.this,LearningPictures.class);
						 myintent.putExtra("ANIMALS_SELECTED", 4);				
				    break;
					
				    case IMG_SEAANIMALS:
						 myintent 	= new Intent(HomeActivity.this,LearningPictures.class);
						 myintent.putExtra("ANIMALS_SELECTED", 5);				
				    break;
				    
				    case IMG_PRACTICEFIND:
				    	myintent 	= new Intent(HomeActivity.this,PracticeFindPictures.class);
				    break;
				    
				    case IMG_PRACTICEMATCH:
				    	myintent 	= new Intent(HomeActivity.this,PracticeMatchPictures.class);
				    break;
				    
				    case IMG_GKLIST:
				    	myintent 	= new Intent(HomeActivity.this,QuestionList.class);
					    break;
					    
				    case IMG_GKQUIZ:
				    	myintent 	= new Intent(HomeActivity.this,GKQuizWizard.class);
					    break;
				   
				}
				
				if (myintent != null)
				{
					// The player is released before leaving. Finishing this activity means
					// pressing back on the new screen does not return here.
					stopAllMusic();
					startActivity(myintent);
					// A custom transition takes effect only when it is set right after
					// startActivity.
					overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
					finish();
				}
				
				
			}
		});
		iv_selected.startAnimation(zoomout);
	}

	private void init() {
				
		// Loaded once; zoombutton reuses this instance for every button.
		zoomout 	= 	AnimationUtils.loadAnimation(this, R.anim.zoomout);
		
		
	}
	
	/**
	 * Creates one ImageView per entry of image_coordinates. Each image is decoded and scaled to
	 * its slot, and its size and margins are the reference rectangle passed through Scale. For
	 * example, on a 1920x1080 screen the factors are 2.0 and 1.6875, so the back button's 62x64
	 * rectangle at (10,5) becomes 124x108 at left 20, top 8.
	 */
	private void drawLayout() {
		
		// Runs before the new views replace the fields. On the first call every field is still
		// null, so nothing happens.
		clearOldImages ();
		
		for (int index = 0 ; index < image_coordinates.length ; index ++)
		{
			
			
			ImageView iv =	new ImageView(this);			
			iv.setImageDrawable(getScaledDrawable(this, m_fFrameX, m_fFrameY , img_drawable_ids[index],  image_coordinates[index].width(),image_coordinates[index].height() ));
			
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Scale (image_coordinates[index].width(),m_fFrameX) , Scale (image_coordinates[index].height(),m_fFrameY));
			params.leftMargin 		= 	Scale (image_coordinates[index].left ,m_fFrameX);
			params.topMargin 		=   Scale (image_coordinates[index].top,m_fFrameY);
			
			
			// Keeps each view in its named field so setActionHandler can attach listeners by name.
			switch (index)
			{
				case IMG_BACK :  		iv_back		= 		iv; break;
				case IMG_SETTINGS : 	iv_settings = 		iv; break;
				case IMG_EXIT : 		iv_exit 	= 		iv; break;
				case IMG_ANIMALS : 		iv_animals  = 		iv; break;
				case IMG_BIRDS : 		iv_birds    = 		iv; break;
				case IMG_INSECTS : 		iv_insects  = 		iv; break;
				case IMG_REPTILES : 	iv_reptiles = 		iv; break;
				case IMG_SEAANIMALS : 	iv_seaanimals = 	iv; break;
				case IMG_PRACTICEFIND : iv_practicefind		= 		iv; break;
				case IMG_PRACTICEMATCH : iv_practicematch	= 		iv; break;
				case IMG_GKLIST : iv_gklist	= 		iv; break;
				case IMG_GKQUIZ : iv_gkquiz	= 		iv; break;
												
			}
			
			
			
			activ_layout.addView(iv,params);
			
		}
	
	}
	
	
	
	/**
	 * Detaches the drawable of each existing image from its view, one field at a time. A null
	 * field, or a view with no drawable, is skipped.
	 */
	private void clearOldImages () {
	
		Drawable d;
		
			
			if (iv_back != null) {
				d = iv_back.getDrawable();
			} else
				d = null;

			if (d != null) {
				d.setCallback(null);
			}
			
			if (iv_settings != null) {
				d = iv_settings.getDrawable();
			} else
				d = null;

			if (d != null) {
				d.setCallback(null);
			}
			
			if (iv_exit != null) {
				d = iv_exit.getDrawable();
			} else
				d = null;

			if (d != null) {
				d.setCallback(null);
			}
			
			if (iv_animals != null) {
				d = iv_animals.getDrawable();
			} else
				d = null;

			if (d != null) {
				d.setCallback(null);
			}
			
			if (iv_birds != null) {
				d = iv_birds.getDrawable();
			} else
				d = null;

			if (d != null) {
				d.setCallback(null);
			}
			

			if (iv_insects != null) {
				d = iv_insects.getDrawable();
			} else
				d = null;

			if (d != null) {
				d.setCallback(null);
			}
			
			if (iv_reptiles != null) {
				d = iv_reptiles.getDrawable();
			} else
				d = null;

			if (d != null) {
				d.setCallback(null);
			}
			
			if (iv_seaanimals != null) {
				d = iv_seaanimals.getDrawable();
			} else
				d = null;

			if (d != null) {
				d.setCallback(null);
			}
			
			if (iv_practicefind != null) {
				d = iv_practicefind.getDrawable();
			} else
				d = null;

			if (d != null) {
				d.setCallback(null);
			}
			
			if (iv_practicematch != null) {
				d = iv_practicematch.getDrawable();
			} else
				d = null;

			if (d != null) {
				d.setCallback(null);
			}
			
			if (iv_gklist != null) {
				d = iv_gklist.getDrawable();
			} else
				d = null;

			if (d != null) {
				d.setCallback(null);
			}
			
			if (iv_gkquiz != null) {
				d = iv_gkquiz.getDrawable();
			} else
				d = null;

			if (d != null) {
				d.setCallback(null);
			}	
		
	}
	
	
	
	
	/**
	 * Builds the root layout in code at full screen size and derives the scale factors; everything
	 * else is placed inside this layout.
	 */
	private void setLayout() {
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Pixel size of the default display, read once during onCreate; the factors are not
		// recomputed later.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		sw = displaymetrics.widthPixels;
		sh = displaymetrics.heightPixels;
		
		// Scale factors relative to the 960x640 reference layout
		m_fFrameX = sw / 960.0f;
		m_fFrameY = sh / 640.0f;
		
		
		activ_layout = new RelativeLayout(this);
		
		
		RelativeLayout.LayoutParams params 		= 	new RelativeLayout.LayoutParams(sw,sh);
		
		
		
		params.leftMargin 		= 0;
		params.topMargin 		= 0;
		
		
		activ_layout.setLayoutParams(params);
			
		
				
		setContentView(activ_layout);
	}	
	
	/**
	 * Resizes the bitmap by the two factors with a filtered matrix. createBitmap can return the
	 * source itself when nothing changes, for instance when both factors are 1, so the source is
	 * recycled only when a different bitmap came back.
	 */
	public Bitmap getScaledBitmap(Context context, float m_fFrameX, float m_fFrameY, Bitmap bitmap){
        Matrix matrix = new Matrix();
        
        matrix.postScale(m_fFrameX, m_fFrameY);
        matrix.postRotate(0);

        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if(bitmap != scaledBitmap){
        		bitmap.recycle();
        }        
        return scaledBitmap;
	}
	
	/**
	 * Works in two steps. The decoded resource is first resized to the reference size s_width x
	 * s_height, then multiplied by the screen factors, so the result matches the view size Scale
	 * gives for the same rectangle. A 144x150 slot at factors 2.0 and 1.6875 yields about 288x253
	 * pixels.
	 */
	public Drawable getScaledDrawable	 (Context context, float m_fFrameX, float m_fFrameY , int resource_id , int s_width , int s_height ) 
	{
		Bitmap resizedBitmap 	= 	null;
		
		{
			
			Bitmap bitmap = BitmapFactory.decodeResource(getResources() , resource_id );
			resizedBitmap =Bitmap.createScaledBitmap(bitmap, s_width, s_height, true);
			// createScaledBitmap can return the same object when no resizing is needed, so the
			// decoded bitmap is recycled only if a copy was made.
			if (bitmap != resizedBitmap)
						bitmap.recycle();
			
		}
		
		Bitmap scaledBitmap = getScaledBitmap(context, m_fFrameX, m_fFrameY , resizedBitmap);
		if (resizedBitmap != scaledBitmap)
			resizedBitmap.recycle();
		return new BitmapDrawable(context.getResources(),scaledBitmap );
	}
	
	/**
	 * Decodes in two passes. The first, with inJustDecodeBounds, reads only the image size into
	 * options; the second decodes with the power-of-two sample size chosen from that size.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
		        int reqWidth, int reqHeight) {

		    final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, resId, options);

			options.inSampleSize = calculateInSampleSize(options, reqWidth,
					reqHeight);

		    options.inJustDecodeBounds = false;
			
			
		    return BitmapFactory.decodeResource(res, resId,options);
		}

	/**
	 * Doubles the sample size while both halved dimensions, divided by it, still exceed the
	 * request, so the decoded image stays at least as large as requested on both sides. For
	 * example, a 2000x1000 image with a 200x100 request gives halves 1000 and 500; the loop passes
	 * at 1, 2 and 4 and stops at 8, decoding about 250x125. An image already within the request
	 * keeps 1.
	 */
	public static int calculateInSampleSize(

			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
	
	@Override
	public void onBackPressed() {
			// Back does what the back and exit buttons do, and also removes all views from the
			// layout before finishing.
			stopAllMusic();
			cleanResources();
		    finish();
	}
	
	
	/**
	 * Unlike stopAllMusic, this keeps a finished or paused player. Only one that is still playing
	 * is released and dropped.
	 */
	void stopSpeech ()
	{
		if (mp != null && mp.isPlaying())
    	{
    		mp.release();
    		mp = null;
    	}
	}
	
	private void stopAllMusic() {
		if (mp != null)
    	{
    		// Releases the player whatever its state and drops the reference, so the next
    		// playSound starts from nothing.
    		mp.release();
    		mp = null;
    	}	
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		// A sound still playing when the screen leaves the foreground is released here; onStop
		// repeats the same check.
		stopSpeech();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The background is set again each time the user returns to this screen.
		updateScreen();
	}

	

	@Override
	protected void onStop() {
	

		super.onStop();
		stopSpeech();
	}

	private void cleanResources() {
	
		// Removes the child views without requesting a new layout pass; called on back press and
		// from onDestroy.
		activ_layout.removeAllViewsInLayout();
	}
	
	@Override
	protected void onDestroy() {
	
		super.onDestroy();
		cleanResources();
	}
	
	/**
	 * The previous player is released before a new one replaces it, so two sounds never overlap
	 * and a finished one does not keep its resources. MediaPlayer.create returns null when the
	 * resource cannot be prepared, hence the check.
	 */
	void playSound( int resource_id)
	{
		if (mp != null)
		{
				mp.release();
		}
   	
		mp = MediaPlayer.create(getApplicationContext(), resource_id);
		if (mp != null)
			 mp.start();
		

	}
	
	 /**
	  * A changed version code resets RATING_DONE to false, stores the new code and shows the star.
	  * With the same code, the star shows only while RATING_DONE is false. The saved code defaults
	  * to 0 when nothing is stored. An exception anywhere in the try ends the method quietly, and
	  * nothing is saved if it comes before commit.
	  */
	 void showRateAppOption() {
			SharedPreferences spref = getSharedPreferences(MYPREFERENCES , Context.MODE_APPEND);
			Editor eref = spref.edit();
	        	int saved_version_code = spref.getInt(SAVED_VERSION_CODE, 0);
	        	
	        	
	        	int version_code = 0;
	        	try {
					 PackageInfo pi  = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
					 if (pi !=  null)
						 version_code = pi.versionCode;
					if (version_code != saved_version_code)
					{
						showRateIcon ();
						eref.putBoolean(RATING_DONE, false);
						eref.putInt(SAVED_VERSION_CODE, version_code);
						eref.commit();
					} else 
					{
						if (!spref.getBoolean(RATING_DONE,false))
						{
						    showRateIcon ();
						}
					}
				} catch (Exception e) {					
				}
	}
	 
	 /**
	  * Reference rectangles in the bottom-right corner, both 62x62: the star sits at the far right
	  * and the share button 70 units to its left.
	  */
	 Rect iv_rating_star_dimension = new Rect (888,560, 950, 622);
	 Rect iv_share_dimension = new Rect (818,560,880,622);
	 
	/**
	 * Creates the star at most once per activity instance; a second call finds iv_rating_star
	 * already set and returns without adding another view.
	 */
	void showRateIcon () {

				RelativeLayout.LayoutParams star_params;
				
				if (iv_rating_star == null)
				iv_rating_star = 	new ImageView (this);
				else return;
				star_params =		new RelativeLayout.LayoutParams(Scale (iv_rating_star_dimension.width(),m_fFrameX),Scale (iv_rating_star_dimension.height(),m_fFrameY));
				star_params.leftMargin 		= 	Scale ( iv_rating_star_dimension.left, m_fFrameX);
				star_params.topMargin 		=   Scale ( iv_rating_star_dimension.top, m_fFrameY );
				
				iv_rating_star.setLayoutParams(star_params);
				iv_rating_star.setImageDrawable(getScaledDrawable(this, m_fFrameX, m_fFrameY , R.drawable.star_blue,  iv_rating_star_dimension.width() ,  iv_rating_star_dimension.height() ));
				iv_rating_star.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
					
						// Opens the store listing through the market scheme. If no app handles
						// that scheme, the catch falls back to the web listing.
						Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
				        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				        // NO_HISTORY drops the store activity once the user leaves it, and
				        // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task each time.
				        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				        // The flag is written before the store opens, so it is set even if no app
				        // can show the listing.
				        Editor eref = getSharedPreferences(MYPREFERENCES , Context.MODE_APPEND).edit();
				        eref.putBoolean(RATING_DONE, true);
				        eref.commit();
				        
				        try {
				            startActivity(goToMarket);
				        } catch (ActivityNotFoundException e) {
				            startActivity(new Intent(Intent.ACTION_VIEW,
				                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
				        }
						
					}
				});
				
				activ_layout.addView(iv_rating_star, star_params);
				
		}

	/**
	 * Adds the rate star when it is due and always adds the share button, both scaled from their
	 * reference rectangles.
	 */
	void showHomeMenuOptions() {
		RelativeLayout.LayoutParams share_params;
		
		// The star is shown until it is tapped, and again after an update.
		showRateAppOption ();
		
		
		iv_share = 	new ImageView (this);		
		
		share_params =		new RelativeLayout.LayoutParams(Scale (iv_share_dimension.width(),m_fFrameX),Scale (iv_share_dimension.height(),m_fFrameY));
		share_params.leftMargin 		= 	Scale ( iv_share_dimension.left, m_fFrameX);
		share_params.topMargin 		=   Scale ( iv_share_dimension.top, m_fFrameY );
		iv_share.setLayoutParams(share_params);
		iv_share.setImageDrawable(getScaledDrawable(this, m_fFrameX, m_fFrameY , R.drawable.shareapp,  iv_share_dimension.width() ,  iv_share_dimension.height() ));
		
		iv_share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// SENDTO with a mailto URI and an empty address limits the chooser to email apps
				// and leaves the recipient for the user to fill in.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
        		        "mailto","", null));
				// Store link built from this package's name and placed in the message body.
				String url = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();  
        		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Kids Learning Animals & Birds - new fun based learning app for kids on Android");
        		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi, I am using the Kids Learning Animals & Birds in Android Play Store. I found it very useful and interesting. Why don't you check it out on your Android phone. Please visit the link: "+url);
        		startActivity(Intent.createChooser(emailIntent,"Send e-mail..."));
				
			}
		});
		
		activ_layout.addView(iv_share, share_params);	
	


}

	
	/**
	 * Adds the language spinner at the bottom left, selects the stored language and saves each new
	 * choice. Item order comes from R.array.languages and must match both getLangPosition and the
	 * listener's switch, which map between positions and codes.
	 */
	void createLanguageOption ()
	{
		
		// Reference rectangle for the spinner: 250x100 at (50,540), reaching the bottom edge of
		// the 640-high layout.
		Rect languagelist = new Rect (50 , 540, 300,640);
		Rect languageicon = new Rect (50 , 560 ,100,622);
		
		String[] listitems;
		listitems = getResources().getStringArray(R.array.languages);
		
		SpinnerAdapter adapter = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, listitems);
		sp_language = new Spinner (this);

		RelativeLayout.LayoutParams sp_languagelp =		new RelativeLayout.LayoutParams(Scale ( languagelist.width(), m_fFrameX),Scale ( languagelist.height(), m_fFrameY));
		sp_languagelp.leftMargin 		= 	Scale ( languagelist.left, m_fFrameX);
		sp_languagelp.topMargin 		=   Scale ( languagelist.top, m_fFrameY );
		
		sp_language.setLayoutParams(sp_languagelp);
		this.activ_layout.addView(sp_language, sp_languagelp);
		
		
		sp_language.setAdapter(adapter);
		
		SharedPreferences spref = getSharedPreferences(MYPREFERENCES , Context.MODE_APPEND);
        // When nothing is stored, the default is the English code, which getLangPosition maps to
        // position 0.
        String language = spref.getString(LANG_OPTION ,Locale.ENGLISH.toString());
        
        int position = getLangPosition(language);
        sp_language.setSelection(position);
		
		
		sp_language.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// A position outside 0 to 9 keeps this English default but skips setLocale.
				String lang  = Locale.ENGLISH.toString();
				
				switch (position) {
				case 0:
					setLocale("en"); lang  = Locale.ENGLISH.toString();
					break;
				case 1:
					setLocale("es"); lang  = "es";
					break;
				case 2:
					setLocale("fr"); lang  = "fr";
					break;
				case 3:
					setLocale("de"); lang  = "de";
					break;				
				case 4:
					setLocale("hi");  lang  = "hi";
					break;
				case 5:
					setLocale("it");  lang  = "it";
					break;
				case 6:
					setLocale("ka");  lang  = "ka";
					break;
				case 7:
					setLocale("pt");  lang  = "pt";
					break;				
				case 8:
					setLocale("ta");  lang  = "ta";
					break;
				case 9:
					setLocale("te");  lang  = "te";
					break;
				}
				
				// Every selection event saves the code, even when it matches the stored one.
				SharedPreferences spref = getSharedPreferences(MYPREFERENCES , Context.MODE_APPEND);
				Editor eref = spref.edit();
				eref.putString(LANG_OPTION, lang);
				eref.commit();
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
				
			}			
		});
		
		
	}
	
	/**
	 * Replaces the locale in the app's resource configuration. Resources looked up afterwards use
	 * the new locale, but nothing here reloads the views already on screen.
	 */
	public void setLocale(String lang) {
	    myLocale = new Locale(lang);
	    Resources res         = getResources();
	    DisplayMetrics dm = res.getDisplayMetrics();
	    Configuration conf = res.getConfiguration();
	    conf.locale = myLocale;
	    res.updateConfiguration(conf, dm);
	}
	
	
	/**
	 * Reverse of the listener's switch: turns a stored code into a spinner position. Any code not
	 * listed gives 0.
	 */
	int getLangPosition (String language)
	{
		int pos = 0;
		switch (language)
		{
		case "en":
			pos = 0;
			break;
		case "es":
			pos = 1;
			break;
		case "fr":
			pos = 2;
			break;
		case "de":
			pos = 3;
			break;
		case "hi":
			pos = 4;
			break;
		case "it":
			pos = 5;
			break;
		case "ka":
			pos = 6;
			break;
		case "pt":
			pos = 7;
			break;
		case "ta":
			pos = 8;
			break;
		case "te":
			pos = 9;
			break;
		}		
		return pos;
	}

	private void clearScreen() {
	}

	// Scales a reference-layout value and rounds it to the nearest pixel
	public int Scale(int d , float m_FrameX  )
	{
		// Example: 145 at factor 1.25 is 181.25; its fraction is below one half, so the result is
		// 181. 10 at factor 1.25 is 12.5; its fraction is one half, so the branch adds one before
		// truncating and returns 13.
		m_FrameX = m_FrameX * d;
		int rounded 		= 	 (int)m_FrameX; 
		
		double fraction = m_FrameX;		
		fraction -= rounded;
		
		if (fraction >= .5) {
			
			rounded = (int) (m_FrameX + 1);
			return rounded;
		} else
		return rounded;
		
	}
	
}
