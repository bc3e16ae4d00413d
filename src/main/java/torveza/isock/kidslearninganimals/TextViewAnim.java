/*
 * A TextView that reveals a string one character per timed step, speaking letters through the
 * platform text-to-speech engine and the whole string at the end. animateText and writeText reset
 * the shared mText, mIndex and mode and cancel pending steps of both runnables before posting a
 * first step. Each characterAdder step shows the first mIndex characters, advances mIndex,
 * restarts a stretch animation and reposts itself until the full text is shown. mode picks letter
 * case and typeface, and all steps run on the thread that created the handlers.
 */
package torveza.isock.kidslearninganimals;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import java.util.Locale;

public class TextViewAnim extends TextView {
    /**
     * Formatting per step: 0 upper case, 1 lower case, 2 upper case in the custom font, 3 lower
     * case in the custom font, 4 the text as given; modes 0, 1 and 4 use the default typeface.
     */
    int mode;
    Typeface custom_font;

    public TextViewAnim(Context context, AttributeSet atrs){
        super(context, atrs);
    }

    /**
     * Only this constructor loads the font and creates the speech engine. The AttributeSet
     * constructor leaves custom_font and mtts null, so its reveal is silent.
     */
    public TextViewAnim(Context context){
        super(context);
        // Loaded once here and reused by modes 2 and 3 on every step.
        custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/dancing.otf");
        // Built on the application context; initialisation finishes later in onInit, which sets
        // English only when it did not report an error.
        mtts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    mtts.setLanguage(Locale.ENGLISH);
                }
            }
        });
    }

    /**
     * The engine is shut down when the view leaves its window, as it does when its screen is
     * destroyed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mtts != null)
            mtts.shutdown();
    }

    /**
     * mText is shared by both runnables; mIndex is how many characters the next step shows, and
     * also the index of the letter it speaks.
     */
    private CharSequence mText;
    private int mIndex;
    /**
     * Wait before every step, including the first one.
     */
    private long mDelay = 200; // Default 200ms delay
    TextToSpeech mtts = null;
    /**
     * Both handlers bind to the thread that builds the view, so every step runs there.
     */
    private Handler mHandler = new Handler();
    private Handler mHandler_noanim = new Handler();

    /**
     * Because both pending runnables are cancelled first, calling this mid-reveal drops the old
     * text and restarts from the beginning.
     */
    public void animateText(CharSequence text, int a_mode) {
        mText = text;
        mIndex = 0;
        mode = a_mode;
        setText("");
        mHandler.removeCallbacks(characterAdder);
        mHandler_noanim.removeCallbacks(writeTextInternal);
        mHandler.postDelayed(characterAdder, mDelay);
    }

    public void setCharacterDelay(long millis) {
        // The delay is read at each repost, so changing it mid-reveal changes the pace of the
        // remaining steps.
        mDelay = millis;
    }

    private Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // Any exception, such as a null mText, ends the chain here because the repost below is
            // skipped.
            try{
            // Speech runs one letter ahead of the display: with mIndex k it speaks character k
            // while showing only the k characters before it. The guard skips the final letter,
            // which is heard only in the whole-text speech, and QUEUE_FLUSH cuts off any
            // unfinished utterance.
            if (mIndex + 1 < mText.length() && mtts != null) {
                mtts.speak(mText.subSequence(mIndex, mIndex + 1).toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
                switch(mode) {
                    case 0:
                        setTypeface(Typeface.DEFAULT);
                        // subSequence uses the old index and then increments it, so the very first
                        // step shows an empty string.
                        setText(mText.subSequence(0, mIndex++).toString().toUpperCase());
                        break;
                    case 1:
                        setTypeface(Typeface.DEFAULT);
                        setText(mText.subSequence(0, mIndex++).toString().toLowerCase());
                        break;

                    case 2:
                        setTypeface(custom_font);
                        setText(mText.subSequence(0, mIndex++).toString().toUpperCase());
                        break;
                    case 3:
                        setTypeface(custom_font);
                        setText(mText.subSequence(0, mIndex++).toString().toLowerCase());
                        break;
                    case 4:
                        setTypeface(Typeface.DEFAULT);
                        setText(mText.subSequence(0, mIndex++).toString());
                        break;
                }
            // Each step starts a new animation that replaces the previous one; the horizontal
            // scale holds at 2 and the vertical at 1 around the centre, and fillAfter keeps that
            // stretch after the 200 ms end.
            ScaleAnimation anim =
                    new ScaleAnimation(2f, 2f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            anim.setFillAfter(true);
            startAnimation(anim);

            // Trace for "CAT": steps with mIndex 0 to 3 show "", "C", "CA" and "CAT". mIndex is
            // then 4, above the length 3, so reposting stops and "CAT" is spoken; at 200 ms per
            // step the full word appears after 800 ms.
            if (mIndex <= mText.length()) {
                mHandler.postDelayed(characterAdder, mDelay);
            }
            else if (mtts != null) {
                mtts.speak(mText.toString(), TextToSpeech.QUEUE_FLUSH,  null);
            }
        }
        catch(Exception e)
        {

        }
        }
    };

    /**
     * Same reset and cancelling as animateText, but the first step runs writeTextInternal on the
     * second handler.
     */
    public void writeText(String text, int a_mode) {
        mHandler.removeCallbacks(characterAdder);
        mHandler_noanim.removeCallbacks(writeTextInternal);
        mText = text;
        mIndex = 0;
        mode = a_mode;
        setText("");
        mHandler_noanim.postDelayed(writeTextInternal, mDelay);
    }


    /**
     * Performs one step without speech or animation, then hands over to characterAdder on
     * mHandler, which continues from mIndex 1. For "CAT" this step shows "", and the next step
     * speaks "A" and shows "C", so the first letter is never spoken alone. For empty text, mIndex
     * 1 exceeds the length 0 and nothing follows.
     */
    private Runnable writeTextInternal = new Runnable() {
        @Override
        public void run() {
            switch(mode) {
                case 0:
                    setTypeface(Typeface.DEFAULT);
                    setText(mText.subSequence(0, mIndex++).toString().toUpperCase());
                    break;
                case 1:
                    setTypeface(Typeface.DEFAULT);
                    setText(mText.subSequence(0, mIndex++).toString().toLowerCase());
                    break;
                case 2:
                    setTypeface(custom_font);
                    setText(mText.subSequence(0, mIndex++).toString().toUpperCase());

                    break;
                case 3:
                    setTypeface(custom_font);
                    setText(mText.subSequence(0, mIndex++).toString().toLowerCase());
                    break;
                case 4:
                    setTypeface(Typeface.DEFAULT);
                    setText(mText.subSequence(0, mIndex++).toString());
                    break;
            }

            if (mIndex <= mText.length()) {
                mHandler.postDelayed(characterAdder, mDelay);
            }
        }
    };
}
