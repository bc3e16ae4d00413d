/*
 * Shows one category of pictures (animals, birds, insects, reptiles or sea animals, picked by the
 * "ANIMALS_SELECTED" intent extra) as a full-screen landscape swipe pager. Each picture's name is
 * drawn over it, spoken by text-to-speech and followed by an optional sound clip. All positions
 * are given in a 960 by 640 design frame and turned into pixels by Scale, using the per-axis
 * factors set in setLayout, so setLayout must run before anything is placed. onCreate does the
 * direct setup and posts the rest (pager, back and exit images, click handlers, ads) to run 10 ms
 * later, and only then does onResume start restoring the speech engine. The per-category arrays
 * are parallel: one page index, current_img_pos, selects the name, name box, default-language name
 * and sound.
 */
package torveza.isock.kidslearninganimals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/**
 * Holds the view, media and ad state in fields shared by the lifecycle callbacks, the pager
 * listener and the click handlers, all of which are set up from onCreate on the main thread.
 */
public class LearningPictures extends Activity{
	
	AdView adView; 
	InterstitialAd mInterstitialAd;
    RelativeLayout ads_layout;
	RelativeLayout activ_layout;
	/**
	 * Indexes into image_coordinates and img_drawable_ids; drawLayout's switch uses them to keep
	 * references to the back and exit views it creates.
	 */
	final int IMG_BACK = 0;
	final int IMG_EXIT = 1;
	/**
	 * Design-frame rectangles: back sits in the top-left corner and exit in the top-right (888 to
	 * 950 of 960), each 62 units wide and 64 high.
	 */
	Rect[] image_coordinates = {
			    new Rect(10, 5, 72, 69), //back	
			    new Rect(888, 5, 950, 69), //exit
	};
	
	/**
	 * Must keep the same order and length as image_coordinates, because drawLayout reads both with
	 * the same index.
	 */
	int[]  img_drawable_ids = {
			R.drawable.back,
			R.drawable.exit
	};
	
	ImageView iv_back;
    ImageView iv_exit;
    Bitmap scaledbmp;
    Typeface custom_font=null;
    private GestureDetector gestureDetector;
    /**
     * Pixels per design unit on each axis, screen width over 960 and height over 640, set once in
     * setLayout; until then they are 0 and every Scale call would give 0.
     */
    float m_fFrameX=0;
    float m_fFrameY=0;
    /**
     * At most one clip exists at a time: playSound releases the old player before creating a new
     * one, and stopSpeech releases and clears it.
     */
    MediaPlayer mp = null;
    /**
     * Set true only at the end of delayedInit; onResume skips its work while it is false.
     */
    Boolean initialized = false;
    /**
     * Null after shutdownSpeech until restoreTTS builds a new engine; every use in this class
     * checks for null first.
     */
    TextToSpeech mtts = null;
    /**
     * The name arrays are filled from string-array resources in init; the _default ones hold the
     * default-language names shown in parentheses and spoken on tap when the selected language is
     * not "en".
     */
    String[] mAnimals_names;
    String[] mAnimals_names_default;
    String[] mBirds_names;
    String[] mBirds_names_default;
    String[] mReptiles_names;
    String[] mReptiles_names_default;
    String[] mSeaAnimals_names;
    String[] mSeaAnimals_names_default;
    String[] mInsects_names;
    String[] mInsects_names_default;
    TextViewAnim tv_anim;
    TextView textView;
    TextView textViewDefault;
    TextView tv_anim_default;
    /**
     * Loaded in init; fade-in runs each time a name is set, fade-out when a drag starts.
     */
    Animation animFadein; //Animation for the text display
    Animation animFadeOut;
    Animation shake_anim; //Animation for shaking the exit image
    /**
     * Replaced in delayedInit by the stored language; any value other than "en" adds the second,
     * default-language name view.
     */
    String selected_lang = "en";
    /**
     * One image per page, in the same order as the sound ids, name boxes and name resources of
     * this category.
     */
    int[] mAnimals_img_ids = { //List of image ids for animals
    		            R.drawable.baboon,
                        R.drawable.bear, 
                        R.drawable.buffalo, 
                        R.drawable.camel,  
                        R.drawable.cat, 
                        R.drawable.cheetah, 
                        R.drawable.chimpanzee, 
                        R.drawable.chipmunk, 
                        R.drawable.cow, 
                        R.drawable.deer, 
                        R.drawable.dinosaur, 
                        R.drawable.dog,  
                        R.drawable.donkey, 
                        R.drawable.elephant, 
                        R.drawable.fox,  
                        R.drawable.gorilla, 
                        R.drawable.hare, 
                        R.drawable.horse, 
                        R.drawable.hound, 
                        R.drawable.hyena,
                        R.drawable.jackal, 
                        R.drawable.kangaroo, 
                        R.drawable.lemur, 
                        R.drawable.leopard, 
                        R.drawable.liger, 
                        R.drawable.lion,
                        R.drawable.meerkat, 
                        R.drawable.mongoose, 
                        R.drawable.monkey, 
                        R.drawable.panda, 
                        R.drawable.pig, 
                        R.drawable.polarbear,
                        R.drawable.puma, 
                        R.drawable.rabbit, 
                        R.drawable.rat, 
                        R.drawable.rhinoceros, 
                        R.drawable.squirrel,
                        R.drawable.tiger, 
                        R.drawable.unicorn,
                        R.drawable.wildboar,
                        R.drawable.wolf,
                        R.drawable.yak, 
                        R.drawable.zebra};
    
    /**
     * Sound clip per animal, in image order; 0 means no clip, so playSound returns and leaves any
     * current clip alone; some entries reuse another animal's clip.
     */
    int[] mAnimals_sound_ids = { //List of sound ids for animals
    						R.raw.baboon, 
                            R.raw.bear,
                            R.raw.buffalo,  
                            R.raw.camel,
                            R.raw.cat,
                            R.raw.cheetah,
                            R.raw.chimpanzee,
                            R.raw.chipmunk,
                            R.raw.cow,
                            R.raw.deer,
                            R.raw.dinosaur,
                            R.raw.dog,
                            R.raw.donkey,
                            R.raw.elephant,
                            R.raw.jackal,
                            R.raw.gorilla,
                            R.raw.rabbit,//hare
                            R.raw.horse,
                            R.raw.hound,
                            R.raw.hyena,
                            R.raw.jackal,
                            0,//kangaroo
                            R.raw.lemur,
                            R.raw.leopard,
                            R.raw.lion,//liger
                            R.raw.lion,
                            R.raw.meerkat,
                            0,//monguse
                            R.raw.monkey,
                            R.raw.panda,
                            R.raw.pig,
                            R.raw.polarbear,
                            R.raw.puma,
                            R.raw.rabbit,
                            R.raw.rat,
                            R.raw.rhinoceros,
                            R.raw.squirrel,
                            R.raw.tiger,
                            0,//unicorn
                            R.raw.pig,//wildboar
                            R.raw.wolf,
                            R.raw.buffalo,//yak
                            R.raw.zebra};
    /**
     * Name box per animal in the design frame; setPictureName scales it into the main name view's
     * size and margins and puts the default-language view right below its bottom edge.
     */
    Rect[] mAnimals_names_dimensions = {//coordinates of animal text box in the image
    		                            new Rect(400, 30, 800, 120),       //baboon                           
                                        new Rect(125, 85, 500, 175),      //bear 
                                        new Rect(30, 300, 500, 390),      //buffalo 
                                        new Rect(130, 250, 600, 330),      //camel 
                                        new Rect(130, 80, 400, 180),      //cat                 
                                        new Rect(300, 30, 900, 120),      //cheetah 
                                        new Rect(30, 80, 600, 170),      //chimpanzee 
                                        new Rect(400, 30, 800, 120),      //chipmunk 
                                        new Rect(50, 80, 500, 170),         //cow 
                                        new Rect(50, 110, 500, 200),      //deer 
                                        new Rect(300, 50, 800, 140),      //dinocaur
                                        new Rect(30, 80, 400, 170),        //dog
                                        new Rect(400, 30, 845, 120),        //donkey
                                        new Rect(80, 250, 550, 330),      //elephant                                       
                                        new Rect(400, 60, 850, 150),       //fox
                                        new Rect(50, 90, 500, 180),         //gorilla
                                        new Rect(55, 120, 500, 210),       //hare
                                        new Rect(110, 85, 815, 175),       //horse
                                        new Rect(400, 85, 900, 175),         //hound                                        
                                        new Rect(125, 250, 600, 340),      //hyena                                   
                                        new Rect(80, 250, 500, 340),       //jackal
                                        new Rect(450, 100, 900, 190),      //kangaroo                                       
                                        new Rect(600, 250, 950, 340),      //lemur                                      
                                        new Rect(230, 30, 775, 120),        //leopard                                       
                                        new Rect(30, 200, 500, 290),        //liger
                                        new Rect(55, 105, 500, 195),        //lion
                                        new Rect(50, 90, 500, 180),       //meerkat                                       
                                        new Rect(320, 30, 635, 120),         //mongoose
                                        new Rect(185, 140, 800, 230),      //monkey
                                        new Rect(100, 90, 500, 180),       //panda
                                        new Rect(290, 40, 670, 130),       //pig
                                        new Rect(400, 115, 950, 205),         //polarbear
                                        new Rect(145, 125, 600, 215),       //puma                                     
                                        new Rect(450, 110, 850, 200),       //rabbit
                                        new Rect(350, 390, 800, 480),       //rat
                                        new Rect(160, 30, 700, 120),         //rhinoceros
                                        new Rect(110, 85, 600, 175),        //squirrel
                                        new Rect(400, 110, 900, 200),       //tiger
                                        new Rect(40, 90, 700, 180),         //unicorn
                                        new Rect(40, 100, 700, 190),       //wildboar
                                        new Rect(300, 20, 800, 110),       //wolf
                                        new Rect(500, 50, 900, 140),      //yak
                                        new Rect(500, 40, 950, 130)         //zebra                                        
    };
    
    /**
     * Bird pages follow the same rule as the animal arrays: images, sounds, boxes and name
     * resources share one order and length.
     */
    int[] mBirds_img_ids = { //List of image ids for birds                       
                             R.drawable.bat, 
                             R.drawable.cock,
                             R.drawable.crane, 
                             R.drawable.duck, 
                             R.drawable.eagle, 
                             R.drawable.falcon, 
                             R.drawable.flamingo, 
                             R.drawable.goose, 
                             R.drawable.hen, 
                             R.drawable.hummingbird, 
                             R.drawable.kingfisher, 
                             R.drawable.kiwi,   
                             R.drawable.parrot, 
                             R.drawable.peacock, 
                             R.drawable.pelican, 
                             R.drawable.penguin, 
                             R.drawable.ostrich, 
                             R.drawable.owl, 
                             R.drawable.swan, 
                             R.drawable.turkey, 
                             R.drawable.vulture,
                             R.drawable.woodpecker                            
                             };
    
    int[] mBirds_sound_ids = { //List of sound ids for birds
    		R.raw.bat, 
            R.raw.cock,
            R.raw.crane,  
            R.raw.duck,
            R.raw.eagle,
            R.raw.falcon,
            R.raw.flamingo,
            R.raw.goose,
            R.raw.hen,
            R.raw.hummingbird,
            R.raw.kingfisher,
            R.raw.kiwi,
            R.raw.parrot,
            R.raw.peacock,
            R.raw.pelican,
            R.raw.penguin,
            R.raw.ostrich,
            R.raw.owl,
            R.raw.swan,
            R.raw.turkey,
            R.raw.vulture,
            R.raw.woodpecker
    		};
    Rect[] mBirds_names_dimensions = {//coordinates of birds text box in the image
    			                  new Rect(250, 30, 815, 120),       //bat     
                                  new Rect(30, 200, 500, 290),       //cock 
                                  new Rect(500, 100, 950, 190),      //crane 
                                  new Rect(500, 100, 900, 190),      //duck 
                                  new Rect(30, 190, 500, 280),       //easgle                                 
                                  new Rect(95, 35, 500, 125),        //falcon 
                                  new Rect(300, 30, 700, 120),       //flamingo 
                                  new Rect(300, 40, 655, 130),       //goose 
                                  new Rect(500, 20, 950, 110),       //hen 
                                  new Rect(130, 95, 760, 185),        //humming bird
                                  new Rect(50, 150, 450, 240),         //kingfisher
                                  new Rect(255, 20, 700, 110),       //kiwi                                     
                                  new Rect(50, 100, 500, 190),       //parrot
                                  new Rect(500, 200, 950, 290),      //peacock
                                  new Rect(500, 110, 950, 200),      //pelican
                                  new Rect(150, 90, 550, 180),       //penguin
                                  new Rect(50, 100, 550, 190),       //ostrich                               
                                  new Rect(180, 100, 400, 190),      //owl
                                  new Rect(400, 30, 800, 120),       //swan
                                  new Rect(150, 105, 550, 195),        //turkey
                                  new Rect(100, 100, 500, 190),       //vulture
                                  new Rect(400, 390, 950, 480)        //wood pecker
                            
    };
    
    
    /**
     * Reptile arrays follow the same parallel-order rule; several reptiles have no clip (0).
     */
    int[] mReptiles_img_ids = {               //List of image ids for reptiles
    		                  R.drawable.alligator, 
                              R.drawable.chameleon,
                              R.drawable.crocodile,  
                              R.drawable.dragon,  
                              R.drawable.gecko,  
                              R.drawable.komododragon,  
                              R.drawable.lizard,                       
                              R.drawable.rattlesnake,  
                              R.drawable.snail,
                              R.drawable.snake};
    
    int[] mReptiles_sound_ids = { //List of sound ids for reptiles
    		R.raw.alligator, 
            0,
            R.raw.crocodile,  
            0,  
            R.raw.gecko,  
            R.raw.komododragon,  
            R.raw.gecko,
            R.raw.rattlesnake,
            0,
            R.raw.snake};    		

    Rect[] mReptiles_names_dimensions = {//coordinates of reptiles text box in the image
    		                            new Rect(500, 300, 950, 390), //alligator       
                                        new Rect(150, 300, 650, 390), //camelaon  
                                        new Rect(500, 130, 950, 210), //crocodile 
                                        new Rect(30, 130, 450, 220), //dragon 
                                        new Rect(300, 40, 800, 130), //gecko  
                                        new Rect(200, 90, 900, 180),  //komodo dragon
                                        new Rect(300, 40, 800, 130), //lizard 
                                        new Rect(500, 30, 950, 120),  //rattle snake 
                                        new Rect(300, 80, 800, 170), // snail 
                                        new Rect(400, 115, 950, 205)  //snake 
    };
    
    
    /**
     * Sea animal arrays follow the same parallel-order rule; most entries here have no clip (0).
     */
    int[] m_SeaAnimals_img_ids = { //List of image ids for sea animals
    					R.drawable.crab, 
                        R.drawable.dolphin, 
                        R.drawable.eel, 
                        R.drawable.fish, 
                        R.drawable.frog, 
                        R.drawable.jellyfish, 
                        R.drawable.lobster, 
                        R.drawable.octopus, 
                        R.drawable.prawn, 
                        R.drawable.seahorse, 
                        R.drawable.seal, 
                        R.drawable.shark, 
                        R.drawable.shrimp, 
                        R.drawable.squid, 
                        R.drawable.starfish,  
                        R.drawable.toad, 
                        R.drawable.tortoise,
                        R.drawable.walrus,
                        R.drawable.whale
                        };
    
    int[] m_SeaAnimals_sound_ids = { //List of sound ids for sea animals
    		0, 
            R.raw.dolphin,  
            0, 
            0, 
            R.raw.frog, 
            0,
            0,         
            0,            
            0,           
            0,          
            R.raw.seal,
            R.raw.whale,          
            0,           
            0,  
            0,          
            R.raw.toad,
            0,
            0,
            R.raw.whale
            };
    Rect[] mSeaAnimals_names_dimensions = { //coordinates of sea animals text box in the image
    		                                new Rect(500, 20, 950, 110),  //crab                                     
                                            new Rect(70, 140, 550, 230),   //dolphin
                                            new Rect(125, 40, 600, 130),  //eel
                                            new Rect(100, 60, 500, 150),   //fish
                                            new Rect(30, 200, 500, 290),    //frog
                                            new Rect(30, 45, 500, 135),    //jelly fish
                                            new Rect(190, 40, 740, 130),    //lobster
                                            new Rect(500, 390, 950, 480),  //octopus
                                            new Rect(190, 40, 600, 130),   //prawn
                                            new Rect(450, 120, 950, 210), //sea horse
                                            new Rect(500, 145, 950, 235),  //Seal
                                            new Rect(300, 40, 800, 130),   //shark
                                            new Rect(250, 80, 750, 170),    //shrimp
                                            new Rect(300, 30, 900, 120),    //squid
                                            new Rect(80, 80, 500, 170),     //star fish
                                            new Rect(150, 125, 500, 215),   //toad
                                             new Rect(500, 135, 950, 225),    //tortoise
                                             new Rect(500, 80, 950, 170),    //walrus
                                             new Rect(50, 95, 550, 185)     //whale
    };
    
    /**
     * Insect arrays follow the same parallel-order rule, with 0 marking pictures without a clip.
     */
    int[] m_Insects_img_ids = { //List of image ids for Insects
    		            R.drawable.ant, 
                        R.drawable.bee, 
                        R.drawable.beetle, 
                        R.drawable.bug, 
                        R.drawable.butterfly, 
                        R.drawable.caterpillar,
                        R.drawable.cockroach,
                        R.drawable.dragonfly,
                        R.drawable.grasshopper,
                        R.drawable.housefly,
                        R.drawable.mosquito,
                        R.drawable.scorpion,
                        R.drawable.spider,
                        R.drawable.worm
    			        };
    int[] m_Insects_sound_ids = { //List of sound ids for Insects
    		R.raw.ant, 
            R.raw.bee, 
            R.raw.beetle, 
            R.raw.bug, 
            R.raw.butterfly, 
            0,
            0,
            0,
            R.raw.grasshopper,
            R.raw.housefly,
            R.raw.mosquito,
            0,
            0,
            0
    	};
    Rect[] mInsects_names_dimensions = {       //coordinates of insects text box in the image
    							new Rect(165, 40, 805, 130), //ant
    							new Rect(155, 40, 600, 130), //bee            
                                new Rect(40, 180, 640, 270), //beetle        
                                new Rect(100, 170, 500, 260), //bug   
                                new Rect(40, 80, 500, 170), //butterfly    
                                new Rect(450, 30, 950, 120), //caterpillar    
                                new Rect(130, 270, 600, 360), //cockroach  
                                new Rect(170, 120, 560, 210), //dragon fly   
                                new Rect(500, 50, 950, 140), //grass hopper    
                                new Rect(100, 30, 900, 120), //house fly    
                                new Rect(100, 40, 650, 130), //mosquito   
                                new Rect(145, 30, 820, 120), //scorpion 
                                new Rect(100, 120, 700, 210), //spider  
                                new Rect(200, 40, 600, 130) //worm                                
    };
    
    /**
     * Category codes carried in the "ANIMALS_SELECTED" extra; each per-category branch compares
     * mSelected with them, so any other value matches no branch.
     */
    final int  ANIMALS = 1;
    final int  BIRDS = 2;
    final int  INSECTS = 3;
    final int  REPTILES = 4;
    final int  SEA_ANIMALS = 5;
    /**
     * Stays ANIMALS when the intent has no extras or lacks the key.
     */
    int mSelected = ANIMALS;
    /**
     * Screen size in pixels from setLayout; the root layout, the pager and the ad strip's width
     * use it directly.
     */
    int sw = 0;
    int sh = 0;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The title must be removed before any content view is set, and setLayout below calls
	    // setContentView.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    Bundle extras = getIntent().getExtras();
	    if (extras != null) {
	      mSelected = extras.getInt("ANIMALS_SELECTED", ANIMALS);
	    }
	    
	    
	    // Landscape matches the wide 960 by 640 design frame that every position is written in.
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);      	
		
		// setLayout must come first: it sets sw, sh, the scale factors and activ_layout, which the
		// delayed steps place every view in; loadPreferences sets letter_mode and init loads the
		// names, animations and speech engine.
		setLayout();		
		loadPreferences();
		init();
		// The remaining setup runs 10 ms later on this thread's looper; if onResume comes before
		// it, initialized is still false and onResume returns without resuming ads or restoring
		// speech.
		new Handler().postDelayed(delayedInit, 10);
	}
	
	Runnable delayedInit = new Runnable() {		     
		@Override
		public void run() {
			// Order matters: createSlideView needs selected_lang and adds the pager first, so the
			// back and exit images added by drawLayout lie above it; setActionHandler needs
			// iv_back and iv_exit from drawLayout; the ad strip is added last.
			selected_lang = getSelectedLanguage(); //current selected language
			createSlideView();//create view for pager
			drawLayout();
			setActionHandler();
			initAds();
			initialized = true;
		}
	}; 
	
	private String getSelectedLanguage()
	{
		// Reads the language under LANG_OPTION in the "KidsLearningAnimals" preferences, or "en"
		// when none was stored.
		SharedPreferences pref = getSharedPreferences(MYPREFERENCES, Context.MODE_APPEND);
		return pref.getString(LANG_OPTION, "en"); 
		
	}
	
	private void initAds()
	{				
		adView = new AdView(this);		
		// A smart banner, sized by the ads library to the screen width.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getResources().getString(R.string.learning_pictures_ad_unit));		       
        //Initialize layout parameters
        ads_layout = new RelativeLayout(this);
		// The strip spans the full width and the bottom 100 of the 640 design rows: on a
		// 1080-pixel-high screen the factor is 1.6875, so the top margin is Scale(540) = 911 and
		// the height Scale(100) = 169, ending at 1080.
		RelativeLayout.LayoutParams ads_layoutParams = 
	    		new RelativeLayout.LayoutParams(sw, Scale(100,m_fFrameY));
		ads_layoutParams.leftMargin = 0;
		ads_layoutParams.topMargin = Scale(540,m_fFrameY);
		ads_layout.setLayoutParams(ads_layoutParams);
		ads_layout.setGravity(Gravity.BOTTOM);
		//Add the layout to the canvas
		activ_layout.addView(ads_layout, ads_layoutParams);
		
		RelativeLayout.LayoutParams adParams = 
	    		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		ads_layout.addView(adView, adParams);
		
		// The banner request is tagged for child-directed treatment.
		AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
		adView.loadAd(adRequest);
		
	    
	    	    
	    //setting interstitial ads
	    mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.animals_interstitials));
        // Back and onBackPressed only show the ad when it is loaded and set user_activity; the
        // actual leaving happens here once the ad is closed.
        mInterstitialAd.setAdListener(new AdListener() 
        {
         
          @Override
          public void onAdClosed() 
          {            
            	// UA_BACK goes home to tab 0 with the slide animation and finishes; any other
            	// value only frees speech and sound and finishes.
            	if(user_activity == UA_BACK)
            	{
	            	stopAllMusic();
					Intent ourIntent = new Intent(LearningPictures.this, HomeActivity.class);
					//set launch tab for Home
					ourIntent.putExtra("DEFAULT_TAB", 0);
					startActivity(ourIntent);
					//Play move animation
					overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
					finish();
            	}
            	else
            	{
            		stopAllMusic();
            		finish();
            	}
            }
        });

        // One interstitial is loaded here; isLoaded in the back handlers decides whether it is
        // shown or the screen is left at once.
        requestNewInterstitial();
	}
	
	private void requestNewInterstitial() {
		     AdRequest adRequest = new AdRequest.Builder().build();
		     mInterstitialAd.loadAd(adRequest);
		   }
	
	/**
	 * Speaks the default-language name at index id of the current category; id must be a valid
	 * index for that array, and an unknown category speaks nothing.
	 */
	private void onClickDefaultPictureName(int id)
	{
		if(mSelected == ANIMALS)
        {
        	playText(mAnimals_names_default[id]);
        }        
        else if(mSelected == BIRDS)
        {
        	playText(mBirds_names_default[id]);
        }
        else if(mSelected == INSECTS)
        {
        	playText(mInsects_names_default[id]);
        }
        else if(mSelected == REPTILES)
        {
        	playText(mReptiles_names_default[id]);
        }
        else if(mSelected == SEA_ANIMALS)
        {
        	playText(mSeaAnimals_names_default[id]);
        }
		
	}
	/**
	 * Cuts off speech in progress and speaks with QUEUE_FLUSH, so only the newest name is heard;
	 * with mtts null (engine shut down) nothing happens, and null text only stops speech.
	 */
	void playText(final String data)
    {
    	if(mtts != null)
		{
			if (mtts.isSpeaking())
				mtts.stop();
			if (data != null)
				mtts.speak(data, TextToSpeech.QUEUE_FLUSH, null);
    	}
    }
	
	/**
	 * Stops and releases the clip and stops current speech but keeps the TTS engine for reuse.
	 */
	void stopSpeech()
    {
		if (mp != null)
		{			
			// The clip is stopped if it is playing, then released and cleared so playSound starts
			// fresh.
			if (mp.isPlaying())
			{
				mp.stop();
			}
			mp.release();
			mp = null;
		}
		if(mtts != null)
		{
    		if(mtts.isSpeaking())
    			mtts.stop();
    	}
    }
	
	/**
	 * Used before leaving the screen: frees the clip and the speech engine; if the activity
	 * resumes, restoreTTS makes a new engine.
	 */
	void stopAllMusic()
    {
		stopSpeech();
		shutdownSpeech();
    }
	
	/**
	 * Stops speech, shuts the engine down and drops the reference. restoreTTS in onResume creates
	 * a new engine when mtts is null.
	 */
	void shutdownSpeech()
    {    
    	if(mtts != null)
    	{
    		if(mtts.isSpeaking())
    			mtts.stop();
    		mtts.shutdown();
    		mtts = null;
    	}
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	}
    
    private void setActionHandler()
	{
	     // If the interstitial is ready it is shown and onAdClosed does the navigation; otherwise
	     // speech and sound are freed, home opens on tab 0 with the slide animation, and this
	     // activity finishes.
	     iv_back.setOnClickListener(new OnClickListener() 
	     {

			@Override
			public void onClick(View arg0) {
				if (mInterstitialAd.isLoaded())
		        {
		        	mInterstitialAd.show();
		        	user_activity = UA_BACK;
		        }
		        else
		        {
		        	stopAllMusic();
					Intent ourIntent = new Intent(LearningPictures.this, HomeActivity.class);
					//set launch tab for Home
					ourIntent.putExtra("DEFAULT_TAB", 0);
					startActivity(ourIntent);
					//Play move animation
					overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
					finish();
		        }				
			}
		 });
	     
	     // Exit finishes this activity without opening home and without showing the interstitial.
	     iv_exit.setOnClickListener(new OnClickListener() 
	     {

			@Override
			public void onClick(View arg0) {
				stopAllMusic();
	    		finish();
			}
		 });
	}
    
    private void init()
    {
    	// Each name array needs one entry per page of its category in the same order as the sound
    	// and box arrays, since setPictureName reads all of them at current_img_pos.
    	mAnimals_names = getResources().getStringArray(R.array.animals);
    	mBirds_names = getResources().getStringArray(R.array.birds);
    	mInsects_names = getResources().getStringArray(R.array.insects);
    	mReptiles_names = getResources().getStringArray(R.array.reptiles);
    	mSeaAnimals_names = getResources().getStringArray(R.array.seaanimals);  
    	
    	mAnimals_names_default = getResources().getStringArray(R.array.animals_default);
    	mBirds_names_default = getResources().getStringArray(R.array.birds_default);
    	mInsects_names_default = getResources().getStringArray(R.array.insects_default);
    	mReptiles_names_default = getResources().getStringArray(R.array.reptiles_default);
    	mSeaAnimals_names_default = getResources().getStringArray(R.array.seaanimals_default);  
        
    	//Animation for the text display
    	animFadein = AnimationUtils.loadAnimation(this, R.anim.text_fade_in);
    	animFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
    
    	// mtts is assigned only after the constructor returns, so onInit checks it for null; on
    	// success the language is English whatever selected_lang holds.
    	mtts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener()
    	{		    		
    				@Override
    				public void onInit(int status) {
    					if(mtts != null )
    					{
    						if(status != TextToSpeech.ERROR)
    						mtts.setLanguage(Locale.ENGLISH); 
    	    			}
    				}		    		
		});
		// The cursive font used by writeText's CURSIVE modes.
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/dancing.otf");		
		shake_anim = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
		
	}

	private void drawLayout() 
	{
		// Detaches the callbacks of any earlier back and exit drawables before new views are
		// built.
		clearOldImages();
		for (int i = 0; i < image_coordinates.length; i++) 
		{
			ImageView imageView = new ImageView(this);
			//Scale the bitmap based on the screen
			int iw = image_coordinates[i].right - image_coordinates[i].left;
			int ih = image_coordinates[i].bottom - image_coordinates[i].top;
			imageView.setImageDrawable(getScaledDrawable(this, m_fFrameX, m_fFrameY, img_drawable_ids[i], 
					iw, ih));
			RelativeLayout.LayoutParams imageView_params = 
			    		new RelativeLayout.LayoutParams(Scale(image_coordinates[i].width(), m_fFrameX), 
			    				Scale(image_coordinates[i].height(), m_fFrameY));
			imageView_params.leftMargin = Scale(image_coordinates[i].left, m_fFrameX);
			imageView_params.topMargin = Scale(image_coordinates[i].top, m_fFrameY);
			// Keeps references so setActionHandler can attach the click listeners.
			switch (i) 
			{
		      case IMG_BACK:
		    	iv_back = imageView; 		    	  
		        break;
		      case IMG_EXIT:
		    	iv_exit = imageView;
		        break;     
		     
			}
			activ_layout.addView(imageView, imageView_params);
		}
	}
	
	private void clearOldImages()
	{
		// On the first call both views are still null, so nothing is detached.
		Drawable oldDrawable = null;
		if( iv_back != null)
    		oldDrawable = iv_back.getDrawable();
    	
    	if(oldDrawable != null)
    		oldDrawable.setCallback(null);
    	
    	oldDrawable = null;
    	if( iv_exit != null)
    		oldDrawable = iv_exit.getDrawable();
    	
    	if(oldDrawable != null)
    		oldDrawable.setCallback(null);    	
	}
	
	private void setLayout() {		
		// Full display size in pixels, read once; the layout does not follow later size changes.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		sw = displaymetrics.widthPixels;
		sh = displaymetrics.heightPixels;
		// For example 1920 by 1080 gives 2.0 and 1.6875; a 960 by 640 screen gives 1.0 on both
		// axes.
		m_fFrameX = (float) sw / 960;
		m_fFrameY = (float) sh / 640;

		activ_layout = new RelativeLayout(this);

		RelativeLayout.LayoutParams activ_layoutParams = 
    		new RelativeLayout.LayoutParams(sw, sh);
		activ_layoutParams.leftMargin = 0;
		activ_layoutParams.topMargin = 0;
		activ_layout.setLayoutParams(activ_layoutParams);		
		// The root layout becomes the content view; later children are added to it in order, each
		// drawn above the earlier ones.
		setContentView(activ_layout);
		activ_layout.setBackgroundColor(Color.WHITE);      	
	}
	
	public Bitmap getScaledBitmap(Context context,float x, float y,Bitmap image)
    {		
		Matrix matrix = new Matrix();
		matrix.postScale(x, y);
		matrix.postRotate(0);
		// createBitmap can hand back the input itself when nothing changes (factor 1.0 on both
		// axes), hence the identity check; otherwise the input is recycled, so callers must not
		// use it after this call.
		Bitmap scaledBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);

		if(image != scaledBitmap)
	       	image.recycle();
		return scaledBitmap;         
	    }
   
     public Drawable getScaledDrawable(Context context,float x, float y,int image,int width, int height)
     {	
    	 // Each step may or may not produce a new bitmap; an intermediate is recycled only when
    	 // the next step really returned a different object, so the drawable never wraps a
    	 // recycled bitmap.
    	 Bitmap imgBitmap= BitmapFactory.decodeResource(getResources(),image);
         Bitmap resized = Bitmap.createScaledBitmap(imgBitmap,width,height, true);
	       if(imgBitmap != resized)
	       	imgBitmap.recycle();
	       imgBitmap= getScaledBitmap(context,x, y,resized);
	       
	       if(resized != imgBitmap)
	       	resized.recycle();
		  
		 return new BitmapDrawable( context.getResources(), imgBitmap );
	         
	     }
     
       /**
        * user_activity tells onAdClosed where to go after the interstitial closes; it starts as
        * UA_BACK.
        */
       final int UA_BACK = 1;
       final int UA_CLOSE = 2;
       int user_activity = UA_BACK;
   @Override
   public void onBackPressed ()
   {
	   // Same flow as the back image: show the ready interstitial and let onAdClosed navigate, or
	   // free speech and sound, go home to tab 0 and finish.
	   if (mInterstitialAd.isLoaded())
       {
       	mInterstitialAd.show();
       	user_activity = UA_BACK;
       }
       else
       {
       	stopAllMusic();
			Intent ourIntent = new Intent(LearningPictures.this, HomeActivity.class);
			stopAllMusic();
			//set launch tab for Home
			ourIntent.putExtra("DEFAULT_TAB", 0);
			startActivity(ourIntent);
			//Play move animation
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
			finish();
       }      
   }
   
   /**
    * Fixed at 1, so the ad lifecycle calls run whenever the banner exists.
    */
   final int enable_admob = 1;
   @Override
    protected void onPause() 
   {
	if(enable_admob == 1)
	{
		if (adView != null) 
	    {
		    adView.pause();
		}
	}
	super.onPause();
		// The speech engine is shut down on every pause and rebuilt in onResume; the sound clip is
		// not touched here.
		shutdownSpeech();
    }   
   
   	private void stopAllMusicTemp()
    {			
		// Releases the clip without stopping it first and stops speech, but keeps the engine.
		if (mp != null)
		{			
				mp.release();
				mp = null;
		}
		
		if(mtts != null)
		{
			if(mtts.isSpeaking())
    			mtts.stop();
    	}
    } 
   
   @Override
   protected void onResume() 
	{		
		super.onResume();
		// Before delayedInit has finished there is no banner and no screen to restore.
		if(initialized == false)
			return;
		if(enable_admob == 1)
		{
			if (adView != null) 
			{
	    	    adView.resume();
			}
	    }	
		if(initialized == false)
			return;
		//Always restore TTs
		restoreTTS();
		
	}
   
   private void restoreTTS()
   {		
	    // A new engine is built only when none exists, with the same English setup as in init.
	    if(mtts == null)
	    {
	    	mtts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener()
	    	{		    		
    				@Override
    				public void onInit(int status) {
    					if(mtts != null && status != TextToSpeech.ERROR)
    						mtts.setLanguage(Locale.ENGLISH); 
    				}		    		
			});
		}
   }
   
   @Override
   protected void onStop() 
   {
	   super.onStop();
	   // Leaving the screen frees both the clip and the engine.
	   stopAllMusic();
   }
   
   @Override
   protected void onDestroy() 
   {
	  if(enable_admob == 1)
	  {
		if (adView != null) 
	    {
	        adView.destroy();
		}
	  }
	  // The ad view is destroyed before the activity's own teardown.
	  super.onDestroy();
      cleanResources();      
   }
   
   /**
    * Preference file and key read by getSelectedLanguage.
    */
   final String MYPREFERENCES = "KidsLearningAnimals";
   final String DEFAULT_LAUNCH = "DEFAULT_LAUNCH";
   final String LANG_OPTION = "LANG_OPTION";
   String default_alphabets_mode;
   /**
    * The letter modes matched by loadPreferences and writeText; the values 0 to 3 match the
    * strings "0" to "3".
    */
   final int NORMAL_CAPS = 0;
   final int NORMAL_SMALL = 1;
   final int CURSIVE_CAPS = 2;
   final int CURSIVE_SMALL = 3;
   final int LETTER_MODE_NONE = 4;
   /**
    * Maps default_alphabets_mode "0".."3" to a theme and then to letter_mode. The string is
    * fixed to "0", so letter_mode becomes NORMAL_CAPS (upper case, default typeface). Any other
    * string gives LETTER_MODE_NONE, which matches no case below and leaves letter_mode at its
    * previous value.
    */
   private void loadPreferences() {
		getSharedPreferences(MYPREFERENCES, Context.MODE_APPEND);
		
		int theme_mode = LETTER_MODE_NONE; 
		default_alphabets_mode = "0";
		switch(default_alphabets_mode)
		{
		   case "0":
			   theme_mode = NORMAL_CAPS;
			   break;
		   case "1":
			   theme_mode = NORMAL_SMALL;
			   break;
		   case "2":
			   theme_mode = CURSIVE_CAPS;
			   break;
		   case "3":
			   theme_mode = CURSIVE_SMALL;
			   break;
		}
		switch(theme_mode)
		{
		   case NORMAL_CAPS :
			   letter_mode = NORMAL_CAPS;
		       break;
		   case NORMAL_SMALL :
			   letter_mode = NORMAL_SMALL;
		       break;
		   case CURSIVE_CAPS :
			   letter_mode = CURSIVE_CAPS;
		       break;
		   case CURSIVE_SMALL :
			   letter_mode = CURSIVE_SMALL;
		       break;		   
		}		
	}
   
   /**
    * The NORMAL letter modes use the default typeface, the CURSIVE ones the custom font. The CAPS
    * modes give upper case, the SMALL ones lower case. Any other value sets empty text.
    */
   void writeText(TextView tv, String cur_alphabet)
	{
		String disp_alphabet = "";
		switch (letter_mode) {
		case NORMAL_CAPS:

			tv.setTypeface(android.graphics.Typeface.DEFAULT);
			disp_alphabet = cur_alphabet.toUpperCase();
			break;
		case NORMAL_SMALL:
			tv.setTypeface(android.graphics.Typeface.DEFAULT);
			disp_alphabet = cur_alphabet.toLowerCase();
			break;

		case CURSIVE_CAPS:
			tv.setTypeface(custom_font);
			disp_alphabet = cur_alphabet.toUpperCase();
			break;
		case CURSIVE_SMALL:
			tv.setTypeface(custom_font);
			disp_alphabet = cur_alphabet.toLowerCase();
			break;
		}

		tv.setText(disp_alphabet);
	}
  
   void stopPlayText()
   {   	 
   	if(mtts != null)
	{
		if(mtts.isSpeaking())
   			mtts.stop();
	}	
   	
   }
   
   void playSound(int sound_id)
    {			
	   // 0 marks a picture without a clip; returning here keeps any clip already playing.
	   if(sound_id == 0)
			return;
		if (mp != null)
		{
			// The old player is released before a new one is made, so two clips never overlap.
			mp.release();			
		}
		mp = null;
		// MediaPlayer.create returns null when the clip cannot be prepared; then nothing plays and
		// mp stays null.
		mp = MediaPlayer.create(getApplicationContext(), sound_id);		
		if(mp != null)
			mp.start();
		
    }
   
	/**
	 * Starts at CURSIVE_CAPS, but loadPreferences, run in onCreate, sets it to NORMAL_CAPS.
	 */
	int letter_mode = CURSIVE_CAPS;
   
   void createSlideView()
   {	   
	   // Instantiate a ViewPager and a PagerAdapter.
	   
	   ViewPager viewPager = new ViewPager(this);
	   // The pager fills the screen and is added before the name views and images, so those lie
	   // above it.
	   RelativeLayout.LayoutParams vPagerParams =
			new RelativeLayout.LayoutParams(sw, sh);
			   vPagerParams.leftMargin = 0;vPagerParams.topMargin = 0;
	   viewPager.setLayoutParams(vPagerParams);
	   
       // The adapter gets the screen size, frame factors and category; what each page shows is
       // decided there.
       CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(this, sw, sh, 
    		                                                  m_fFrameX, m_fFrameY,
    		                                                  mSelected);
       viewPager.setAdapter(pagerAdapter);
       // true asks the pager to draw pages in reverse order, as the depth effect needs.
       viewPager.setPageTransformer(true, new DepthPageTransformer());
       viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
       {
		// This method will be invoked when a new page becomes selected. 
	    @Override
	    public void onPageSelected(final int position) 
	    {
	    	// The name is set here or on the next idle state, whichever comes first after a drag,
	    	// and text_update_flag keeps it from being set twice.
	    	current_img_pos = position;
	    	if(text_update_flag == 0)
	    	{
	    		setPictureName();
	    		text_update_flag = 1;
	    	}
	    	
	    }
	 
	    // This method will be invoked when the current page is scrolled
	    @Override
	    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	    }
	 
	    // Called when the scroll state changes: 
	    // SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING
	    @Override
	    public void onPageScrollStateChanged(int state) 
	    {
	    	//Fade out the name while dragging
	    	if(state == ViewPager.SCROLL_STATE_DRAGGING)
	    	{	    		
	    		// Dragging fades out the old name and clears the flag, so the next selection or
	    		// idle state sets a new one.
	    		textView.startAnimation(animFadeOut);
	    		text_update_flag = 0;
	    	}
	    	else if(state == ViewPager.SCROLL_STATE_IDLE && (text_update_flag == 0)){
	    		setPictureName();
	    		text_update_flag = 1;
	    	}    		
	    }
	});
       
       activ_layout.addView(viewPager, vPagerParams);
       textView = new TextView(this);
	   
      // A 1 by 1 box at the origin; setPictureName gives it the real size and position.
      RelativeLayout.LayoutParams textView_params = 
   		new RelativeLayout.LayoutParams(Scale(1, m_fFrameX), Scale(1,m_fFrameY));
      textView_params.leftMargin = Scale(0,m_fFrameX);	
      textView_params.topMargin = Scale(0,m_fFrameY);
      textView.setLayoutParams(textView_params);	
      // 60 design units on the x axis, e.g. 120 pixels at a factor of 2.0.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Scale(60,m_fFrameX));
      
      textView.setGravity( Gravity.LEFT);	
      textView.setVisibility(View.VISIBLE);
      textView.bringToFront();		
      textView.setTypeface(null, Typeface.BOLD);
      textView.setTextColor(Color.RED);
      // The id is 0 here; playTextFromID picks the name by current_img_pos, so the id does not
      // affect what is spoken.
      textView.setId(current_img_pos);
      textView.setOnClickListener(new OnClickListener() 
	     {				
				public void onClick(View v) 
				{
					playTextFromID(v.getId());
				}	
		 });
      
      activ_layout.addView(textView,  textView_params );
      
         // Only for languages other than "en": a smaller second view shows the default-language
         // name and speaks it on tap.
         if(selected_lang.equals("en") != true)
         {
        	 textViewDefault = new TextView(this);
  	      
		     RelativeLayout.LayoutParams textView_params_default = 
		  		new RelativeLayout.LayoutParams(Scale(1, m_fFrameX), Scale(1,m_fFrameY));
		     textView_params_default.leftMargin = Scale(0,m_fFrameX);	
		     textView_params_default.topMargin = Scale(0,m_fFrameY);
		     textViewDefault.setLayoutParams(textView_params_default);	
		     
		     // Half the size of the main name, e.g. 60 pixels at a factor of 2.0.
		     textViewDefault.setTextSize(TypedValue.COMPLEX_UNIT_PX, Scale(30,m_fFrameX));
		     textViewDefault.setGravity( Gravity.LEFT);	
		     textViewDefault.setVisibility(View.VISIBLE);
		     textViewDefault.bringToFront();		
		     textViewDefault.setTypeface(null, Typeface.BOLD);
		     textViewDefault.setTextColor(Color.RED);
		     textViewDefault.setId(current_img_pos);
		     textViewDefault.setOnClickListener(new OnClickListener() 
			     {				
						public void onClick(View v) 
						{
							playDefaultTextFromID(v.getId());
						}	
				 });
		      
		      activ_layout.addView(textViewDefault,  textView_params_default );
         }
      // The first page is set here, since the listener only reacts to page changes and scroll
      // states.
      setPictureName();
   }
   
   /**
    * Index of the shown page, updated in onPageSelected; it indexes every per-category array, so
    * all of them must be as long as the pager's page count.
    */
   int current_img_pos = 0;

   /**
    * 0 after a drag starts, 1 once the name for the new position has been set.
    */
   int text_update_flag = 0;
   
   int playSoundStatus = 0;
   int playSoundLocation = 0;
   
   /**
    * Picks the default-language name by current_img_pos, not by id; an unknown category passes an
    * empty string to playText.
    */
   private void playDefaultTextFromID(int id)
   {
	   String current_play_text = "";
	   if(mSelected == ANIMALS)
       {
    	   current_play_text = mAnimals_names_default[current_img_pos];
       }        
       else if(mSelected == BIRDS)
       {
    	   current_play_text = mBirds_names_default[current_img_pos];
       }
       else if(mSelected == INSECTS)
       {
    	   current_play_text = mInsects_names_default[current_img_pos];
       }
       else if(mSelected == REPTILES)
       {
    	   current_play_text = mReptiles_names_default[current_img_pos];
       }
       else if(mSelected == SEA_ANIMALS)
       {
    	   current_play_text = mSeaAnimals_names_default[current_img_pos];
       }
	  playText(current_play_text);
   }
   
   private void setPictureName()
   {
	   // mSelected must be one of the five codes; otherwise textRect stays null and the layout
	   // step below cannot run.
	   Rect textRect = null;
	   String text_to_write = "";
	   String text_default = ""; //default language text
	   int sound_id = 0;
	   // Each branch reads the same index from four parallel arrays: box, name, default name and
	   // sound id.
	   if(mSelected == ANIMALS)
       {
    	   textRect = mAnimals_names_dimensions[current_img_pos];
    	   text_to_write = mAnimals_names[current_img_pos];
    	   text_default = mAnimals_names_default[current_img_pos];
    	   sound_id = mAnimals_sound_ids[current_img_pos];
       }        
       else if(mSelected == BIRDS)
       {
    	   textRect = mBirds_names_dimensions[current_img_pos];
    	   text_to_write = mBirds_names[current_img_pos];
    	   text_default = mBirds_names_default[current_img_pos];
    	   sound_id = mBirds_sound_ids[current_img_pos];
       }
       else if(mSelected == INSECTS)
       {
    	   textRect = mInsects_names_dimensions[current_img_pos];
    	   text_to_write = mInsects_names[current_img_pos];
    	   text_default = mInsects_names_default[current_img_pos];
    	   sound_id = m_Insects_sound_ids[current_img_pos];
       }
       else if(mSelected == REPTILES)
       {
    	   textRect = mReptiles_names_dimensions[current_img_pos];
    	   text_to_write = mReptiles_names[current_img_pos];
    	   text_default = mReptiles_names_default[current_img_pos];
    	   sound_id = mReptiles_sound_ids[current_img_pos];
       }
       else if(mSelected == SEA_ANIMALS)
       {
    	   textRect = mSeaAnimals_names_dimensions[current_img_pos];
    	   text_to_write = mSeaAnimals_names[current_img_pos];
    	   text_default = mSeaAnimals_names_default[current_img_pos];
    	   sound_id = m_SeaAnimals_sound_ids[current_img_pos];
       }
	   // Example with ANIMALS at position 1 (bear, box 125,85,500,175) on 1920 by 1080: width
	   // Scale(375, 2.0) = 750, height Scale(90, 1.6875) = 152, left 250, top Scale(85, 1.6875) =
	   // 143.
	   RelativeLayout.LayoutParams text_lp = 
		    		new RelativeLayout.LayoutParams(Scale(textRect.width(), m_fFrameX), Scale(textRect.height(), m_fFrameY));
		    text_lp.leftMargin = Scale(textRect.left, m_fFrameX);
		    text_lp.topMargin = Scale(textRect.top, m_fFrameY);
		    textView.setLayoutParams(text_lp);
		    
		        // The default-language view sits right below the main box: for the bear its top is
		        // Scale(175, 1.6875) = 295 and its height Scale(45, 1.6875) = 76.
		        if(selected_lang.equals("en") != true)
		        {
		        	 text_lp = 
							    		new RelativeLayout.LayoutParams(Scale(textRect.width(), m_fFrameX), 
							    				Scale(45, m_fFrameY));
							    text_lp.leftMargin = Scale(textRect.left, m_fFrameX);
							    text_lp.topMargin = Scale(textRect.bottom, m_fFrameY);
							    textViewDefault.setLayoutParams(text_lp);
				        	
				        	// The default name is wrapped in parentheses to set it apart from the
				        	// selected-language name.
				        	textViewDefault.setText("(" + text_default + ")"); //Default language word
				        	textViewDefault.startAnimation(animFadein);
		         }
		    
		    textView.setText(text_to_write);
		    //Start animation
		    textView.startAnimation(animFadein);
		    // Speech and the clip are both started without waiting for each other, so they can
		    // overlap.
		    playText(text_to_write);
		    playSound(sound_id);
   }
   
   /**
    * Speaks the selected-language name of the shown page, chosen by current_img_pos; id is not
    * used for the choice.
    */
   private void playTextFromID(int id)
   {
	   String current_play_text = "";
	   if(mSelected == ANIMALS)
       {
    	   current_play_text = mAnimals_names[current_img_pos];
       }        
       else if(mSelected == BIRDS)
       {
    	   current_play_text = mBirds_names[current_img_pos];
       }
       else if(mSelected == INSECTS)
       {
    	   current_play_text = mInsects_names[current_img_pos];
       }
       else if(mSelected == REPTILES)
       {
    	   current_play_text = mReptiles_names[current_img_pos];
       }
       else if(mSelected == SEA_ANIMALS)
       {
    	   current_play_text = mSeaAnimals_names[current_img_pos];
       }
	  playText(current_play_text);
   }
   
   
  private void cleanResources() {
	 
  }

  /**
   * Multiplies a design value by an axis factor and rounds to the nearest pixel: 540 at 1.125
   * gives 607.5, truncated to 607, and the 0.5 remainder raises it to 608.
   */
  public int Scale(int value, float m_fScale) {
		float val = value * m_fScale;
		value = (int) val;
		// round to the nearest pixel
		if (val - value >= 0.5)
			value = value + 1;
		return value;
	}
  
}
