/*
 * Robolectric test for PracticeMatchPictures, where one picture is shown with four name boxes. It
 * finds the box holding the shown picture's name and taps a wrong box, which keeps the same round
 * and plays a sound. It then taps the right box, which must speak the name and start a new round.
 */
package torveza.isock.kidslearninganimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class PracticeMatchPicturesTest {

    @Test
    public void pictureMatchesOnlyItsOwnName() {
        PracticeMatchPictures match = FromHome.open(h -> h.iv_practicematch, PracticeMatchPictures.class);
        assertNotNull(match.iv_picture.getDrawable());
        // Collects the four box texts to check they are distinct, and records the slot whose text
        // is the shown picture's name.
        Set<String> shown = new HashSet<>();
        int own = -1;
        for (int slot = 0; slot < 4; slot++) {
            String name = match.tv_names[slot].getText().toString();
            shown.add(name);
            if (name.equals(match.names[match.shown])) {
                own = slot;
            }
        }
        assertEquals(4, shown.size());
        assertTrue(own >= 0);

        List<Integer> round = match.round;
        // (own + 1) % 4 is always a different slot. For example, own 3 gives slot 0. A wrong tap
        // must keep the same round list object.
        match.tv_names[(own + 1) % 4].performClick();
        assertSame(round, match.round);
        assertTrue(match.mp.isPlaying());

        // The name is read before the right tap, because that tap replaces the round and the shown
        // picture.
        String name = match.names[match.shown];
        match.tv_names[own].performClick();
        assertEquals(name, shadowOf(match.mtts).getLastSpokenText());
        assertNotSame(round, match.round);
    }
}
