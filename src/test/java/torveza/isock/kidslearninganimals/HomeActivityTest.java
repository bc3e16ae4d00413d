/*
 * Drives HomeActivity through Robolectric. The tests cover the menu icons, the saved language, the
 * category taps, the settings entries and their return, rating and sharing, closing home, and the
 * Scale rounding shared by three screens. Each test starts a fresh home through FromHome, which
 * first registers every raw clip so that MediaPlayer can create and play it.
 */
package torveza.isock.kidslearninganimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class HomeActivityTest {
    /**
     * The store app link, and the web link that the rating star uses when nothing handles the
     * store link.
     */
    static final String STORE = "market://details?id=torveza.isock.kidslearninganimals";
    static final String WEB_STORE = "http://play.google.com/store/apps/details?id=torveza.isock.kidslearninganimals";

    @Test
    public void startShowsMenuRateShareAndSavedLanguage() {
        // Saved before start so that home reads it on creation; "fr" is expected at spinner
        // position 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("KidsLearningAnimals", Context.MODE_PRIVATE)
                .edit().putString("LANG_OPTION", "fr").commit();
        HomeActivity home = FromHome.start();

        // Counts only image views that hold a drawable; the next lines check that the rating star
        // and share icons are children of the layout.
        int icons = 0;
        for (int i = 0; i < home.activ_layout.getChildCount(); i++) {
            if (home.activ_layout.getChildAt(i) instanceof ImageView
                    && ((ImageView) home.activ_layout.getChildAt(i)).getDrawable() != null) {
                icons++;
            }
        }
        assertEquals(12 + 2, icons);
        assertEquals(home.activ_layout, home.iv_rating_star.getParent());
        assertEquals(home.activ_layout, home.iv_share.getParent());
        Spinner languages = home.sp_language;
        // Ten languages with English first, in the order LanguageTest lists: en, es, fr and so on.
        assertEquals(10, languages.getAdapter().getCount());
        assertEquals("English", languages.getAdapter().getItem(0));
        assertEquals(2, languages.getSelectedItemPosition());
    }

    @Test
    public void categoryIconsPlayTheirSoundAndOpenTheirPictures() {
        List<Function<HomeActivity, ImageView>> categories = Arrays.asList(
                h -> h.iv_animals, h -> h.iv_birds, h -> h.iv_insects, h -> h.iv_reptiles, h -> h.iv_seaanimals);
        // A fresh home for each category, since each tap ends with home finishing.
        for (int i = 0; i < categories.size(); i++) {
            HomeActivity home = FromHome.start();
            categories.get(i).apply(home).performClick();
            // The category's clip starts right away on the tap, before any waiting.
            assertTrue(home.mp.isPlaying());

            // The picture screen's intent appears only after the looper idles past the icon's
            // zoom.
            FromHome.settle();
            Intent pictures = shadowOf(home).getNextStartedActivity();
            assertEquals(LearningPictures.class.getName(), pictures.getComponent().getClassName());
            // The extra is 1-based: the first icon, animals, sends 1.
            assertEquals(i + 1, pictures.getIntExtra("ANIMALS_SELECTED", 0));
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void settingsEntriesOpenTheirIntentsAndAlphabetModeIsCopiedOnReturn() {
        HomeActivity home = FromHome.start();
        home.iv_settings.performClick();
        // Settings is started for a result, which is what later lets home receive it back.
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MainSettings.class.getName(), opened.intent.getComponent().getClassName());

        MainSettings settings = Robolectric.buildActivity(MainSettings.class, opened.intent).setup().get();
        PreferenceScreen screen = settings.getPreferenceScreen();
        String[][] expected = {
                {"rateAppPrefKey", Intent.ACTION_VIEW, STORE},
                {"moreAppsPrefKey", Intent.ACTION_VIEW, "market://search?q=pub:sample-publisher"},
                {"shareAppPrefKey", Intent.ACTION_CHOOSER, "mailto:"},
                {"helpPrefKey", Intent.ACTION_VIEW, "http://help.example/kids-learning-animals-birds.html"},
                {"feedbackPrefKey", Intent.ACTION_CHOOSER, "mailto:feedback%40mail.example"}};
        for (String[] entry : expected) {
            // Clicks each entry as the list would, using the preference's order as its row
            // position.
            screen.onItemClick(settings.getListView(), null, screen.findPreference(entry[0]).getOrder(), 0);
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(entry[0], entry[1], intent.getAction());
            // A chooser wraps the real intent in EXTRA_INTENT, so the data is read from the inner
            // one.
            if (Intent.ACTION_CHOOSER.equals(entry[1])) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(entry[0], entry[2], intent.getDataString());
        }

        ((ListPreference) screen.findPreference("defaultAlphabetsModePrefKey")).setValue("2");
        settings.finish();
        // Returns a cancelled result to home; the alphabet mode set in settings is still expected
        // to be copied into home's preferences as "2".
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals("2", home.getSharedPreferences("KidsLearningAnimals", Context.MODE_PRIVATE)
                .getString("DEFAULT_ALPHABET_MODE", null));
    }

    @Test
    public void starOpensStoreAndMarksRatingDone() {
        HomeActivity home = FromHome.start();
        home.iv_rating_star.performClick();
        // The star opens the store app link and records RATING_DONE in the same preferences file.
        assertEquals(STORE, shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.getSharedPreferences("KidsLearningAnimals", Context.MODE_PRIVATE)
                .getBoolean("RATING_DONE", false));
    }

    @Test
    public void starFallsBackToWebStoreWithoutStoreApp() {
        HomeActivity home = FromHome.start();
        // With activity checks on, a start fails for any intent that nothing resolves. Only the
        // web link gets a resolver here, so the store link cannot start and the web link is
        // expected instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_STORE)), browser);

        home.iv_rating_star.performClick();
        assertEquals(WEB_STORE, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOpensEmailChooserWithStoreLink() {
        HomeActivity home = FromHome.start();
        home.iv_share.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        // The shared text ends with the web store link, not the store app link.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith(WEB_STORE));
    }

    @Test
    public void backExitAndBackKeyCloseHome() {
        HomeActivity home = FromHome.start();
        home.iv_back.performClick();
        assertTrue(home.isFinishing());

        home = FromHome.start();
        home.iv_exit.performClick();
        assertTrue(home.isFinishing());

        home = FromHome.start();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void scaleRoundsHalfUpInEveryScreen() {
        // All three Scale copies must round half up alike. For example, 165 × 1.125 = 185.625
        // gives 186, 62 × 1.6875 = 104.625 gives 105, and 93 × 1 stays 93.
        HomeActivity home = FromHome.start();
        LearningPictures pictures = new LearningPictures();
        CustomPagerAdapter adapter = new CustomPagerAdapter(home, 960, 640, 1f, 1f, 1);
        int[][] cases = {{165, 186}, {62, 105}, {93, 93}};
        float[] factors = {1.125f, 1.6875f, 1f};
        for (int i = 0; i < cases.length; i++) {
            assertEquals(cases[i][1], home.Scale(cases[i][0], factors[i]));
            assertEquals(cases[i][1], pictures.Scale(cases[i][0], factors[i]));
            assertEquals(cases[i][1], adapter.Scale(cases[i][0], factors[i]));
        }
    }

    @Test
    public void unknownLanguageFallsBackToEnglish() {
        HomeActivity home = FromHome.start();
        // "te" is the last of the ten languages, at position 9; an unknown code maps to position
        // 0, English.
        assertEquals(9, home.getLangPosition("te"));
        assertEquals(0, home.getLangPosition("xx"));
    }
}
