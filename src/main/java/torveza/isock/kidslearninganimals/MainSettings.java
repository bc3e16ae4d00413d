/*
 * Shows the settings screen defined by the mainsettings XML resource and attaches click handlers
 * to five of its preferences. Each handler leaves the screen through an Intent: the store listing
 * for this package, a store search for the publisher, an email that shares the listing link, a
 * help page in a browser, and a feedback email. The two store handlers first try the store app's
 * market scheme and fall back to the same page over the web. The activity also registers itself
 * for changes in the default shared preferences, which back the XML screen, while resetHighScore
 * and loadDefaultValues work on the separate named file given by MYPREFERENCES.
 */
package torveza.isock.kidslearninganimals;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class MainSettings extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Name of the app's own preferences file, separate from the default file that the preference
     * screen reads and writes; the key constants below name entries inside it.
     */
    final String MYPREFERENCES = "KidsLearningAnimals";
    /**
     * Stored background music flag; loadDefaultValues reads it with false as the fallback.
     */
    final String BK_MUSIC_STATUS = "BK_MUSIC_STATUS";
    /**
     * Each game group has four keys. Values are saved under the string, not the constant name, so
     * AGE1_GAME_JIGSAW_TOTAL_GAMES reads and writes "AGE1_GAME_JIGSAW_TOTAL"; changing a string
     * would leave earlier saved data under the old key.
     */
    final String AGE1_GAME_JIGSAW_HIGHSCORE_LIST = "AGE1_GAME_JIGSAW_HIGHSCORE_LIST";
    final String AGE1_GAME_JIGSAW_TOTAL_GAMES = "AGE1_GAME_JIGSAW_TOTAL";
    final String AGE1_GAME_JIGSAW_BEST_CLICKS = "AGE1_GAME_JIGSAW_BEST_CLICKS";
    final String AGE1_GAME_JIGSAW_TOTAL_CLICKS = "AGE1_GAME_JIGSAW_TOTAL_CLICKS";
    final String AGE1_GAME_MEMORY_HIGHSCORE_LIST = "AGE1_GAME_MEMORY_HIGHSCORE_LIST";
    final String AGE1_GAME_MEMORY_TOTAL_GAMES = "AGE1_GAME_MEMORY_TOTAL";
    final String AGE1_GAME_MEMORY_BEST_CLICKS = "AGE1_GAME_MEMORY_BEST_CLICKS";
    final String AGE1_GAME_MEMORY_TOTAL_CLICKS = "AGE1_GAME_MEMORY_TOTAL_CLICKS";
    final String AGE2_GAME_MEMORY_HIGHSCORE_LIST = "AGE2_GAME_MEMORY_HIGHSCORE_LIST";
    final String AGE2_GAME_MEMORY_TOTAL_GAMES = "AGE2_GAME_MEMORY_TOTAL";
    final String AGE2_GAME_MEMORY_BEST_CLICKS = "AGE2_GAME_MEMORY_BEST_CLICKS";
    final String AGE2_GAME_MEMORY_TOTAL_CLICKS = "AGE2_GAME_MEMORY_TOTAL_CLICKS";
    /**
     * Practice groups keep a history plus total, win and lost counts, keyed the same way as the
     * game groups above.
     */
    final String A1_PRACTICE_FIND_PICTURES_GAME_HISTORY = "A1_PRACTICE_FIND_PICTURES_GAME_HISTORY";
    final String A1_PRACTICE_FIND_PICTURES_TOTAL = "A1_PRACTICE_FIND_PICTURES_TOTAL";
    final String A1_PRACTICE_FIND_PICTURES_WIN = "A1_PRACTICE_FIND_PICTURES_WIN";
    final String A1_PRACTICE_FIND_PICTURES_LOST = "A1_PRACTICE_FIND_PICTURES_LOST";
    final String A1_PRACTICE_FIND_ALPHABETS_GAME_HISTORY = "A1_PRACTICE_FIND_ALPHABETS_GAME_HISTORY";
    final String A1_PRACTICE_FIND_ALPHABETS_TOTAL = "A1_PRACTICE_FIND_ALPHABETS_TOTAL";
    final String A1_PRACTICE_FIND_ALPHABETS_WIN = "A1_PRACTICE_FIND_ALPHABETS_WIN";
    final String A1_PRACTICE_FIND_ALPHABETS_LOST = "A1_PRACTICE_FIND_ALPHABETS_LOST";
    final String A1_PRACTICE_FIND_NUMBERS_GAME_HISTORY = "A1_PRACTICE_FIND_NUMBERS_GAME_HISTORY";
    final String A1_PRACTICE_FIND_NUMBERS_TOTAL = "A1_PRACTICE_FIND_NUMBERS_TOTAL";
    final String A1_PRACTICE_FIND_NUMBERS_WIN = "A1_PRACTICE_FIND_NUMBERS_WIN";
    final String A1_PRACTICE_FIND_NUMBERS_LOST = "A1_PRACTICE_FIND_NUMBERS_LOST";
    final String A2_GAMES_NUMBER_COUNTING_GAME_HISTORY = "A2_GAMES_NUMBER_COUNTING_GAME_HISTORY";
    final String A2_GAMES_NUMBER_COUNTING_TOTAL = "A2_GAMES_NUMBER_COUNTING_TOTAL";
    final String A2_GAMES_NUMBER_COUNTING_WIN = "A2_GAMES_NUMBER_COUNTING_WIN";
    final String A2_GAMES_NUMBER_COUNTING_LOST = "A2_GAMES_NUMBER_COUNTING_LOST";
    final String A2_PRACTICE_MATCH_ALPHABETS_GAME_HISTORY = "A2_PRACTICE_MATCH_ALPHABETS_GAME_HISTORY";
    final String A2_PRACTICE_MATCH_ALPHABETS_TOTAL = "A2_PRACTICE_MATCH_ALPHABETS_TOTAL";
    final String A2_PRACTICE_MATCH_ALPHABETS_WIN = "A2_PRACTICE_MATCH_ALPHABETS_WIN";
    final String A2_PRACTICE_MATCH_ALPHABETS_LOST = "A2_PRACTICE_MATCH_ALPHABETS_LOST";
    final String A2_PRACTICE_MISSING_LETTERS_GAME_HISTORY = "A2_PRACTICE_MISSING_LETTERS_GAME_HISTORY";
    final String A2_PRACTICE_MISSING_LETTERS_TOTAL = "A2_PRACTICE_MISSING_LETTERS_TOTAL";
    final String A2_PRACTICE_MISSING_LETTERS_WIN = "A2_PRACTICE_MISSING_LETTERS_WIN";
    final String A2_PRACTICE_MISSING_LETTERS_LOST = "A2_PRACTICE_MISSING_LETTERS_LOST";
    final String A2_PRACTICE_WORD_SPELLINGS_GAME_HISTORY = "A2_PRACTICE_WORD_SPELLINGS_GAME_HISTORY";
    final String A2_PRACTICE_WORD_SPELLINGS_TOTAL = "A2_PRACTICE_WORD_SPELLINGS_TOTAL";
    final String A2_PRACTICE_WORD_SPELLINGS_WIN = "A2_PRACTICE_WORD_SPELLINGS_WIN";
    final String A2_PRACTICE_WORD_SPELLINGS_LOST = "A2_PRACTICE_WORD_SPELLINGS_LOST";
    final String A2_PRACTICE_NUMBERS_SPELLINGS_GAME_HISTORY = "A2_PRACTICE_NUMBERS_SPELLINGS_GAME_HISTORY";
    final String A2_PRACTICE_NUMBER_SPELLINGS_TOTAL = "A2_PRACTICE_NUMBER_SPELLINGS_TOTAL";
    final String A2_PRACTICE_NUMBER_SPELLINGS_WIN = "A2_PRACTICE_NUMBER_SPELLINGS_WIN";
    final String A2_PRACTICE_NUMBER_SPELLINGS_LOST = "A2_PRACTICE_NUMBER_SPELLINGS_LOST";


    /**
     * The platform creates activities through this no-argument constructor; all setup happens in
     * onCreate.
     */
    public MainSettings() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Builds the preference hierarchy from XML. Each findPreference below looks up a key
        // defined there and returns null if it is absent, which would make the chained
        // setOnPreferenceClickListener call throw.
        addPreferencesFromResource(R.xml.mainsettings);

        findPreference("rateAppPrefKey").setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        // The package name comes from the running app, so the listing opened is
                        // always this app's own.
                        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());      // assign uri
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri); // goto market place
                        // To count with Play market backstack, After pressing back button,
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        // When no installed app handles the market scheme, startActivity throws
                        // ActivityNotFoundException and the same listing opens over http in a
                        // browser instead; the flags set above are not on that fallback intent.
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));      // goto web browser for google play
                        }
                        // Returning true marks the click as handled, so the preference takes no
                        // default action.
                        return true;
                    }
                });

        findPreference("moreAppsPrefKey").setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        // Same store-then-browser pattern as the rating handler, but it opens a
                        // search for the publisher's apps instead of one listing.
                        Uri uri = Uri.parse("market://search?q=pub:sample-publisher");                     // assign uri
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri); // goto market place
                        // To count with Play market backstack, After pressing back button,
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:sample-publisher")));      // goto web browser for google play
                        }
                        return true;
                    }
                });

        findPreference("shareAppPrefKey").setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        // Send an Intent with ACTION_SENDTO action to launch an email client.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                "mailto",  "", null));
                        // Built from the package name so the shared message always points to this
                        // app's listing.
                        String playStoreLink = "http://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName();
                        // The mailto URI above carries an empty recipient, so the user picks the
                        // address in the email app; only the subject and body come prefilled.
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Kids Learning Animals & Birds - new fun based learning app for kids on Android");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi," +
                                " I am using the Kids Learning Animals & Birds in Android Play Store. " +
                                "I found it very useful and interesting. " +
                                "Why don't you check it out on your Android phone. " +
                                "Please visit the link: " + playStoreLink);
                        // A chooser lets the user pick which email app handles the message each
                        // time, instead of a saved default.
                        startActivity(Intent.createChooser(emailIntent, "Send e-mail..."));
                        return true;
                    }
                });

        findPreference("helpPrefKey").setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        // Open the help page in a browser.
                        Intent goToHelp = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "http://help.example/kids-learning-animals-birds.html"));
                        // Opens the help page with whatever app handles http views, usually a
                        // browser.
                        startActivity(goToHelp);
                        return true;
                    }
                });

        findPreference("feedbackPrefKey").setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    public boolean onPreferenceClick(Preference preference) {
                        // Send an Intent with ACTION_SENDTO action to launch an email client.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                "mailto", "feedback@mail.example", null));
                        // Unlike the share handler, the recipient is fixed in the mailto URI, so
                        // the message is addressed to the feedback mailbox unless the user edits
                        // it.
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Kids Learning Animals & Birds");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Thanks for your feedback. Please enter your feedback here.");
                        startActivity(Intent.createChooser(emailIntent, "Send email..."));
                        return true;
                    }
                });


        // Registers this activity on the default preferences, the file the screen's own entries
        // write to, so onSharedPreferenceChanged runs after each change there; the named
        // MYPREFERENCES file is not covered by this registration.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    private void loadDefaultValues() {
        // Reads the named file, not the default one, and copies the stored music flag in as the
        // preference's default; setDefaultValue only matters for a preference that has no saved
        // value yet.
        SharedPreferences sh = getSharedPreferences(MYPREFERENCES, Context.MODE_APPEND);
        findPreference("bkMusicPrefKey").setDefaultValue(sh.getBoolean(BK_MUSIC_STATUS, false));
    }

    void resetHighScore() {
        // clear removes every key in the named file, not just high scores: the music flag and all
        // totals, win and lost counts go too. commit writes to disk before returning.
        SharedPreferences sh = getSharedPreferences(MYPREFERENCES, Context.MODE_APPEND);
        SharedPreferences.Editor editor = sh.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
