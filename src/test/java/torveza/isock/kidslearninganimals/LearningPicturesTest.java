/*
 * Robolectric tests for the LearningPictures screen, run on a landscape 640×360 dp xhdpi
 * configuration. Each test opens the screen through FromHome, drives it with drags, clicks or
 * lifecycle calls, and checks the shown name, the text-to-speech output and the media players. The
 * pager helper finds the ViewPager among the children of activ_layout. Tests that depend on posted
 * work call FromHome.settle before asserting on it.
 */
package torveza.isock.kidslearninganimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LearningPicturesTest {

    /**
     * Scans only the direct children of activ_layout and returns the first ViewPager. If none is
     * found it throws AssertionError, so the test fails with a clear message.
     */
    static ViewPager pager(LearningPictures pictures) {
        for (int i = 0; i < pictures.activ_layout.getChildCount(); i++) {
            if (pictures.activ_layout.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) pictures.activ_layout.getChildAt(i);
            }
        }
        throw new AssertionError("no pager");
    }

    @Test
    public void pagesShowSpeakAndSoundTheirNames() {
        LearningPictures pictures = FromHome.open(h -> h.iv_birds, LearningPictures.class);
        ShadowTextToSpeech speech = shadowOf(pictures.mtts);
        assertEquals("Bat", pictures.textView.getText().toString());
        assertEquals("Bat", speech.getLastSpokenText());
        assertTrue(pictures.mp.isPlaying());

        ViewPager pager = pager(pictures);
        pager.beginFakeDrag();
        // A negative drag of 0.6 of the width goes past the halfway point, so on release the pager
        // settles on the next page (index 1) and not back on page 0.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        FromHome.settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Cock", pictures.textView.getText().toString());
        assertEquals("Cock", speech.getLastSpokenText());

        CustomPagerAdapter adapter = (CustomPagerAdapter) pager.getAdapter();
        // Looks up the view with id 1 among the pager's page views.
        View picture = pager.findViewById(1);
        picture.performClick();
        assertTrue(adapter.mp.isPlaying());
        MediaPlayer finished = adapter.mp;
        // Idling 61 seconds of main-looper time lets the first sound run to its end. The next
        // click must then leave that old player in END, the state MediaPlayer enters after
        // release().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        picture.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());

        // Clearing first proves that the click on the name speaks again, rather than the text left
        // over from the page change.
        speech.clearLastSpokenText();
        pictures.textView.performClick();
        assertEquals("Cock", speech.getLastSpokenText());
    }

    @Test
    public void komodoDragonsNameHasItsBox() {
        LearningPictures pictures = FromHome.open(h -> h.iv_reptiles, LearningPictures.class);
        pager(pictures).setCurrentItem(5);
        FromHome.settle();
        assertEquals("Komodo Dragon", pictures.textView.getText().toString());
        // The box width is derived through the screen's own Scale with m_fFrameX, so the test
        // follows any frame size.
        assertEquals(pictures.Scale(700, pictures.m_fFrameX), pictures.textView.getLayoutParams().width);
    }

    @Test
    public void pauseShutsTheSpeechEngineDownAndResumeMakesANewOne() {
        ActivityController<LearningPictures> screen = FromHome.screen(h -> h.iv_animals, LearningPictures.class);
        TextToSpeech first = screen.get().mtts;
        // Pause must shut the first engine down. After resume, the spoken text is read from
        // screen.get().mtts, the engine in use after resume, not from the shut-down one.
        screen.pause();
        assertTrue(shadowOf(first).isShutdown());
        screen.resume();
        screen.get().textView.performClick();
        assertEquals("Baboon", shadowOf(screen.get().mtts).getLastSpokenText());
    }

    @Test
    public void backIconAndBackKeyReturnHomeThroughAdCloseAndExitFinishes() {
        // way 0 taps the back icon, way 1 sends the back key and way 2 taps exit. Exit only has to
        // finish, so `continue` skips the home checks.
        for (int way = 0; way < 3; way++) {
            LearningPictures pictures = FromHome.open(h -> h.iv_animals, LearningPictures.class);
            if (way == 0) {
                pictures.iv_back.performClick();
            } else if (way == 1) {
                pictures.onBackPressed();
            } else {
                pictures.iv_exit.performClick();
                assertTrue(pictures.isFinishing());
                continue;
            }
            // Nothing is started at once. The home intent appears only after settle runs the
            // posted work.
            assertEquals(null, shadowOf(pictures).getNextStartedActivity());
            FromHome.settle();
            Intent home = shadowOf(pictures).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(pictures.isFinishing());
        }
    }
}
