/*
 * Robolectric tests for the PracticeFindPictures game, plus direct tests of gameData's record
 * format and date comparisons. Game tests open the screen through FromHome, tap a right or wrong
 * picture with tap, and read the results back from the "KidsLearningAnimals" shared preferences.
 * The preferences hold a per-day history string under HISTORY and running totals under separate
 * keys. TextViewAnim is checked for restarting its reveal and for finishing it when built with two
 * constructor arguments.
 */
package torveza.isock.kidslearninganimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class PracticeFindPicturesTest {
    /**
     * Preferences key of the history string: one record per day, stored one after another.
     */
    static final String HISTORY = "A1_PRACTICE_FIND_PICTURES_GAME_HISTORY";

    /**
     * The private "KidsLearningAnimals" preferences file that the tests read back.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("KidsLearningAnimals", Context.MODE_PRIVATE);
    }

    /**
     * Clicks the first of the four slots whose round entry equals asked (right = true) or differs
     * from it (right = false). If no slot fits, nothing is clicked.
     */
    static void tap(PracticeFindPictures find, boolean right) {
        for (int slot = 0; slot < 4; slot++) {
            if ((find.round.get(slot) == find.asked) == right) {
                find.iv_pictures[slot].performClick();
                return;
            }
        }
    }

    @Test
    public void roundsAskFourPicturesAndRecordTodaysGames() {
        PracticeFindPictures find = FromHome.open(h -> h.iv_practicefind, PracticeFindPictures.class);
        // The four slots hold four distinct entries, and one of them is the asked picture.
        assertEquals(4, new HashSet<>(find.round).size());
        assertTrue(find.round.contains(find.asked));
        for (int slot = 0; slot < 4; slot++) {
            assertNotNull(find.iv_pictures[slot].getDrawable());
        }
        assertEquals(find.names[find.asked], find.tv_name.getText().toString());
        assertEquals(find.names[find.asked], shadowOf(find.tv_name.mtts).getLastSpokenText());
        // The first spoken text is the name's first letter, and the last is the whole name.
        assertEquals(find.names[find.asked].substring(0, 1), shadowOf(find.tv_name.mtts).getSpokenTextList().get(0));

        tap(find, true);
        // After a right tap, the pictures player is either not created yet or playing.
        assertTrue(find.pictures.mp == null || find.pictures.mp.isPlaying());
        tap(find, false);
        assertTrue(find.mp.isPlaying());

        // One right and one wrong tap give a today record of total 2 and wins 1, matching the
        // running totals and the score text.
        gameData today = new gameData(prefs().getString(HISTORY, ""));
        assertEquals(2, today.total_games);
        assertEquals(1, today.wins);
        assertEquals(2, prefs().getInt("A1_PRACTICE_FIND_PICTURES_TOTAL", 0));
        assertEquals(1, prefs().getInt("A1_PRACTICE_FIND_PICTURES_WIN", 0));
        assertEquals("Today: 1 won of 2", find.tv_score.getText().toString());
    }

    @Test
    public void nameRevealRestartsCleanlyAndWorksWithoutSpeech() {
        PracticeFindPictures find = FromHome.open(h -> h.iv_practicefind, PracticeFindPictures.class);
        // The Choreographer is paused. The second writeText must restart the reveal, so 400 ms
        // later only "C" shows and none of the partly shown "DOG" remains.
        ShadowChoreographer.setPaused(true);
        TextViewAnim name = new TextViewAnim(find);
        name.writeText("DOG", 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        name.writeText("CAT", 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("C", name.getText().toString());

        // Built with the two-argument constructor and a null attribute set. animateText must still
        // end with the full text once the looper settles.
        TextViewAnim inflated = new TextViewAnim(find, null);
        inflated.animateText("CAT", 4);
        FromHome.settle();
        assertEquals("CAT", inflated.getText().toString());
    }

    @Test
    public void leavingTheGameShutsThePicturesSpeechEngineDown() {
        ActivityController<PracticeFindPictures> game = FromHome.screen(h -> h.iv_practicefind, PracticeFindPictures.class);
        TextToSpeech pictures = game.get().pictures.mtts;
        // Destroying the activity after pause and stop must shut down the speech engine held by
        // its pictures field.
        game.pause().stop().destroy();
        assertTrue(shadowOf(pictures).isShutdown());
    }

    @Test
    public void olderDaysStayInTheHistory() {
        // Seeds one record for an older day. After a lost game, that record must stay as the
        // prefix and today's record must follow it.
        prefs().edit().putString(HISTORY, "2020- 1- 5-3-2;").commit();
        PracticeFindPictures find = FromHome.open(h -> h.iv_practicefind, PracticeFindPictures.class);
        tap(find, false);
        String history = prefs().getString(HISTORY, "");
        assertTrue(history.startsWith("2020- 1- 5-3-2;"));
        gameData today = new gameData(history.substring("2020- 1- 5-3-2;".length()));
        // The appended record is for today, not 2020-1-5, with one game played and none won.
        assertFalse(today.isDayEqual("2020", 1, 5));
        assertEquals(1, today.total_games);
        assertEquals(0, today.wins);
    }

    @Test
    public void gameDataParsesPaddedRecords() {
        gameData game = new gameData("2024", 3, 7);
        game.addGameData(true);
        game.addGameData(false);
        // Two games with one win serialize as year, then month and day padded with a space to
        // width two, then total and wins, separated by '-' and ending with ';'.
        assertEquals("2024- 3- 7-2-1;", game.getString());
        gameData parsed = new gameData(game.getString());
        assertTrue(parsed.isDayEqual("2024", 3, 7));
        assertEquals(2, parsed.total_games);
        assertEquals(1, parsed.wins);
    }

    @Test
    public void gameDataRangeEdges() {
        // By these asserts, isDateAboveRange holds for the record's own day or any earlier date,
        // and isDateBelowRange for its own day or any later date.
        gameData game = new gameData("2024- 3- 7-0-0;");
        assertTrue(game.isDateAboveRange("2024", 3, 7));
        assertFalse(game.isDateAboveRange("2024", 3, 8));
        assertTrue(game.isDateAboveRange("2024", 2, 28));
        assertTrue(game.isDateAboveRange("2023", 12, 31));
        assertTrue(game.isDateBelowRange("2024", 3, 7));
        assertFalse(game.isDateBelowRange("2024", 3, 6));
        assertTrue(game.isDateBelowRange("2024", 4, 1));
        assertFalse(game.isDateBelowRange("2023", 12, 31));
    }
}
