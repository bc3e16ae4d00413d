/*
 * Supplies ViewPager pages for one category, picked by the `selected` code given at construction.
 * That code chooses one of five image-id arrays, which sets the page count and the image for each
 * position, and the sound-id array of the same category, which is read when a page is tapped.
 * instantiateItem builds a RelativeLayout holding an ImageView whose id is its position, scales
 * the image through getScaledDrawable and then getScaledBitmap, and a click plays the sound at the
 * same index through one shared MediaPlayer. A TextToSpeech engine created in the constructor
 * serves playText until shutdownSpeech or stopAllMusic releases it.
 */
package torveza.isock.kidslearninganimals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Locale;

public class CustomPagerAdapter extends PagerAdapter {
    /**
     * Used to create views, read resources and create MediaPlayer instances.
     */
    Context context;

    Bitmap scaledbmp;
    /**
     * The player for the most recent tap, or null when nothing is loaded; each tap releases and
     * replaces it.
     */
    MediaPlayer mp;

    private int resourceId;
    /**
     * Scale factors applied after the fixed 960x640 resize, so px = py = 1.5 gives a 1440x960
     * bitmap.
     */
    private float m_frameX = 0.0f;
    private float m_frameY = 0.0f;
    /**
     * Layout size of each page and of its image view, passed to both LayoutParams.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Category code matched against the constants below; any value outside 1 to 5 makes getCount
     * return 0, so no page is built.
     */
    private int selected = 0;

    /**
     * Category codes compared with `selected` in getCount, getResourceId and playSound.
     */
    final int ANIMALS = 1;
    final int BIRDS = 2;
    final int INSECTS = 3;
    final int REPTILES = 4;
    final int SEA_ANIMALS = 5;


    /**
     * Image ids in page order: the page at position n shows element n.
     */
    int[] mAnimals_img_ids = {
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
     * Bird images, read by position in the same way.
     */
    int[] mBirds_img_ids = {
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
            R.drawable.woodpecker};

    int[] mReptiles_img_ids = {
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

    int[] m_SeaAnimals_img_ids = {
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

    int[] m_Insects_img_ids = {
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



    /**
     * Read at the same index as mAnimals_img_ids, so it must keep the same length and order; some
     * ids repeat to give one entry another entry's sound.
     */
    int[] mAnimals_sound_ids = {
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
            R.raw.rabbit,
            R.raw.horse,
            R.raw.hound,
            R.raw.hyena,
            R.raw.jackal,
            0,
            R.raw.lemur,
            R.raw.leopard,
            R.raw.lion,
            R.raw.lion,
            R.raw.meerkat,
            0,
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
            0,
            R.raw.pig,
            R.raw.wolf,
            R.raw.buffalo,
            R.raw.zebra};

    /**
     * Bird sounds, indexed in parallel with mBirds_img_ids.
     */
    int[] mBirds_sound_ids = {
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
            R.raw.woodpecker};

    /**
     * Reptile sounds in parallel with mReptiles_img_ids; the zero entries play nothing when
     * tapped.
     */
    int[] mReptiles_sound_ids = {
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

    /**
     * Sea-animal sounds in parallel with m_SeaAnimals_img_ids; many entries are 0 and stay silent.
     */
    int[] m_SeaAnimals_sound_ids = {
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

    /**
     * Insect sounds in parallel with m_Insects_img_ids.
     */
    int[] m_Insects_sound_ids = {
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

    Typeface custom_font = null;

    /**
     * Set to null by shutdownSpeech; every use checks for null first.
     */
    TextToSpeech mtts;

    /**
     * Stores the layout and scaling values used by instantiateItem and starts the speech engine,
     * which finishes initializing later through the listener.
     */
    CustomPagerAdapter(Context context, int width, int height, float px, float py, int selected) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.m_frameX = px;
        this.m_frameY = py;
        this.selected = selected;
        mtts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The callback can arrive after shutdownSpeech has already cleared mtts, so the
                // engine is only configured while it still exists.
                if (mtts != null) {
                    if (status != TextToSpeech.ERROR) {
                        mtts.setLanguage(Locale.ENGLISH);
                    }
                }
            }
        });
    }

    @Override
    public int getCount() {

        // Page count is the length of the selected category's image array, such as 43 for animals.
        switch (selected)
        {
            case ANIMALS:
                return mAnimals_img_ids.length;
            case BIRDS:
                return mBirds_img_ids.length;
            case INSECTS:
                return m_Insects_img_ids.length;
            case REPTILES:
                return mReptiles_img_ids.length;
            case SEA_ANIMALS:
                return m_SeaAnimals_img_ids.length;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page layout itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Builds one page: a layout at the given size with an image view filling it.
        RelativeLayout rl = new RelativeLayout( context );
        // RelativeLayout params, where LayoutParams(width, height);
        RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(width, height);
        lparam.leftMargin = 0;
        lparam.topMargin = 0;
        rl.setLayoutParams(lparam);

        final ImageView iv = new ImageView(context);

        // ImageView params, where LayoutParams(width, height)
        RelativeLayout.LayoutParams lparam2 = new RelativeLayout.LayoutParams(width, height);
        lparam2.leftMargin = 0;
        lparam2.topMargin = 0;
        iv.setLayoutParams(lparam2);
        // the view id is the page position, used to pick the sound on click
        iv.setId(position);

        // This local shadows the field of the same name.
        int resourceId = getResourceId( position );

        // The resource is first resized to 960x640 whatever its own size, then scaled by m_frameX
        // and m_frameY, so px = 0.5 and py = 0.75 give 480x480.
        iv.setImageDrawable( getScaledDrawable(context, m_frameX, m_frameY, resourceId, 960, 640) );

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view id was set to the page position, so this plays the sound at the same
                // index as the image shown.
                playSound(v.getId());
            }
        });

        rl.addView(iv, lparam2);

        // attach the view to the container
        container.addView(rl, 0);
        // return the view object
        return rl;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // cast the object back to our custom object and remove the view from it
        container.removeView((RelativeLayout) object);
    }

    /**
     * Two-stage scaling. Each intermediate bitmap is recycled only when the next step returned a
     * different instance, because createScaledBitmap can hand back its input when the size already
     * matches, and recycling it would destroy the result.
     */
    public Drawable getScaledDrawable(Context context, float px, float py, int resId, int width, int height)
    {
        // read image
        Bitmap bitmapOrg = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmapOrg, width, height, true);

        if (bitmapOrg != bitmapScaled) {
            bitmapOrg.recycle();
        }
        bitmapOrg = getScaledBitmap(context, px, py, bitmapScaled);

        if (bitmapScaled != bitmapOrg) {
            bitmapScaled.recycle();
        }
        return new BitmapDrawable(context.getResources(), bitmapOrg);

    }

    /**
     * The matrix scales by px and py; the zero rotation leaves the image as it is, and filtering
     * smooths the result. When the transform changes nothing, createBitmap can return the source
     * itself, hence the identity check before recycling.
     */
    public Bitmap getScaledBitmap(Context context, float px, float py, Bitmap bitmapOrg)// get scaled bitmap via size ratio
    {

        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(px, py);
        // rotate the Bitmap
        matrix.postRotate(0);

        // create a new bitmap from the original using the matrix to transform the result
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);

        if (bitmapOrg != scaledBitmap) {
            bitmapOrg.recycle();
        }
        return scaledBitmap;
    }

    /**
     * The id is a page position indexing the selected sound array; an index past the array's end
     * throws. An unknown category leaves snd at 0, so the call only releases the old player.
     */
    void playSound( int id )
    {
        int snd = 0;
        switch( selected )
        {
            case ANIMALS:
                snd = mAnimals_sound_ids[ id ];
                break;

            case BIRDS:
                snd = mBirds_sound_ids[ id ];
                break;

            case INSECTS:
                snd = m_Insects_sound_ids[ id ];
                break;

            case REPTILES:
                snd = mReptiles_sound_ids[ id ];
                break;

            case SEA_ANIMALS:
                snd = m_SeaAnimals_sound_ids[ id ];
                break;
        }
        // Releases the previous player, so a new tap does not overlap the previous sound and a
        // finished player does not keep its resources.
        if (mp != null) {
            mp.release();
            mp = null;
        }

        // 0 means no sound for this item
        if (snd != 0) {
            // MediaPlayer.create returns null when the resource cannot be prepared, so start is
            // guarded.
            mp = MediaPlayer.create(context.getApplicationContext(), snd);
            if (mp != null) {
                mp.start();
            }
        }


    }

    /**
     * Stops any current utterance, and QUEUE_FLUSH drops anything still queued. A null string
     * therefore just silences speech, and after shutdownSpeech the whole call does nothing.
     */
    void playText(String s) {

        if(mtts != null)
        {
            if(mtts.isSpeaking())
                mtts.stop();
            if(s != null) {
                mtts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    /**
     * Acts on the MediaPlayer only, not on the speech engine: it stops it if playing, releases it
     * and clears the field so the next tap starts fresh.
     */
    void stopSpeech()
    {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
    }
    /**
     * Releases both players. Afterwards playText is ignored, while a tap still creates a new
     * MediaPlayer.
     */
    void stopAllMusic()
    {
        stopSpeech();
        shutdownSpeech();
    }


    /**
     * A shut-down engine cannot be reused, so the field is cleared so that later calls skip it.
     */
    void shutdownSpeech()
    {
        if(mtts != null)
        {
            if(mtts.isSpeaking()) {
                mtts.stop();
            }
            mtts.shutdown();
            mtts = null;
        }
    }

    /**
     * Uses the same category switch as getCount, so positions from 0 to getCount() - 1 are in
     * range; an unknown category returns 0.
     */
    public int getResourceId(int position)
    {
        switch ( selected )
        {
            case ANIMALS:
                return mAnimals_img_ids[position];
            case BIRDS:
                return mBirds_img_ids[position];
            case INSECTS:
                return m_Insects_img_ids[position];
            case REPTILES:
                return mReptiles_img_ids[position];
            case SEA_ANIMALS:
                return m_SeaAnimals_img_ids[position];
        }
        return 0;
    }

    /**
     * Rounds half up for non-negative products: 7 * 1.5 = 10.5 truncates to 10, and the 0.5
     * fraction returns 11, while 7 * 1.2 = 8.4 returns 8. The cast truncates toward zero, so -2.6
     * becomes -2, its fraction -0.6 is below 0.5, and -2 is returned.
     */
    public int Scale(int value, float scale)//round
    {
        float scaled=value * scale;
        int truncated = (int)scaled;

        if(scaled-truncated >= 0.5){
            return (truncated+1);
        }
        else
        {
            return  truncated;
        }
    }
}
