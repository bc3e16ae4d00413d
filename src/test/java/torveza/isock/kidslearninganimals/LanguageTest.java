/*
 * Checks language handling. A spinner choice is stored under LANG_OPTION, and picture names then
 * show in that language with the English name beneath, which speaks when tapped. English shows no
 * second line. Every language's name arrays also match the number of pictures in each category.
 */
package torveza.isock.kidslearninganimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LanguageTest {

    @Test
    public void chosenLanguageIsStoredAndNamesShowInIt() {
        HomeActivity home = FromHome.start();
        // Position 1 of the spinner is Spanish, stored as "es".
        home.sp_language.setSelection(1);
        FromHome.settle();
        assertEquals("es", home.getSharedPreferences("KidsLearningAnimals", Context.MODE_PRIVATE)
                .getString("LANG_OPTION", null));

        // The first animal shows its Spanish name, with the English one in parentheses on a second
        // line.
        LearningPictures pictures = FromHome.open(h -> h.iv_animals, LearningPictures.class);
        assertEquals("Babuino", pictures.textView.getText().toString());
        assertEquals("(Baboon)", pictures.textViewDefault.getText().toString());
        ShadowTextToSpeech speech = shadowOf(pictures.mtts);
        // Cleared so that the check below sees only the speech caused by the tap.
        speech.clearLastSpokenText();
        pictures.textViewDefault.performClick();
        assertEquals("Baboon", speech.getLastSpokenText());
    }

    @Test
    public void englishShowsNoEnglishLineBelow() {
        LearningPictures pictures = FromHome.open(h -> h.iv_animals, LearningPictures.class);
        assertEquals("Baboon", pictures.textView.getText().toString());
        // In English the second line is never created, so the field stays null.
        assertNull(pictures.textViewDefault);
    }

    @Test
    public void everyLanguageNamesEveryPicture() {
        Context app = RuntimeEnvironment.getApplication();
        int[] arrays = {R.array.animals, R.array.birds, R.array.insects, R.array.reptiles, R.array.seaanimals};
        // The same ten codes, in the spinner's order.
        for (String lang : new String[] {"en", "es", "fr", "de", "hi", "it", "ka", "pt", "ta", "te"}) {
            Configuration conf = new Configuration(app.getResources().getConfiguration());
            conf.setLocale(new Locale(lang));
            Resources res = app.createConfigurationContext(conf).getResources();
            // Only English may have "Baboon" as its first animal name; every other language must
            // translate it.
            assertEquals(lang, lang.equals("en"), "Baboon".equals(res.getStringArray(R.array.animals)[0]));
            for (int category = 1; category <= arrays.length; category++) {
                // The adapter is built with unit scale factors only to read its picture count,
                // which each language's name array must match exactly.
                int pictures = new CustomPagerAdapter(app, 960, 640, 1f, 1f, category).getCount();
                assertEquals(lang + " " + category, pictures, res.getStringArray(arrays[category - 1]).length);
            }
        }
    }
}
