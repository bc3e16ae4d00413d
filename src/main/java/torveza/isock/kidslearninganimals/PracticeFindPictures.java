/*
 * Runs a find-the-picture game. choosePictures picks one category at random. Each round animates
 * one name in tv_name and shows four pictures of that category. A tap on any picture ends the
 * round: it plays a clip, records the game and starts the next round. Results are kept per day in
 * shared preferences as a string of gameData records, which loadHistory splits on ';' and
 * recordGame rebuilds, with all-time game and win counters beside it. choosePictures must run
 * before newRound, and tv_score must exist before the first showScore.
 */
package torveza.isock.kidslearninganimals;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Find the named picture among four of one category. Each round is one game of the day, recorded
 * with gameData in the history that MainSettings names.
 */
public class PracticeFindPictures extends FramedActivity {
	/**
	 * The day history and the two all-time counters are stored under these keys in one preferences
	 * file.
	 */
	final String MYPREFERENCES = "KidsLearningAnimals";
	final String A1_PRACTICE_FIND_PICTURES_GAME_HISTORY = "A1_PRACTICE_FIND_PICTURES_GAME_HISTORY";
	final String A1_PRACTICE_FIND_PICTURES_TOTAL = "A1_PRACTICE_FIND_PICTURES_TOTAL";
	final String A1_PRACTICE_FIND_PICTURES_WIN = "A1_PRACTICE_FIND_PICTURES_WIN";

	Rect name_dimension = new Rect(330, 90, 630, 190);
	Rect score_dimension = new Rect(230, 480, 730, 560);
	/**
	 * Four equal boxes in one row of the 960x640 frame, from y 260 to 400.
	 */
	Rect[] picture_dimensions = {
			new Rect(20, 260, 230, 400),
			new Rect(255, 260, 465, 400),
			new Rect(490, 260, 700, 400),
			new Rect(725, 260, 935, 400)
	};
	ImageView[] iv_pictures = new ImageView[4];
	TextViewAnim tv_name;
	TextView tv_score;
	List<Integer> round;
	int asked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		choosePictures();
		tv_name = (TextViewAnim) addText(new TextViewAnim(this), name_dimension, 60, Color.RED);
		tv_name.setGravity(Gravity.CENTER);
		tv_score = addText(new TextView(this), score_dimension, 40, Color.BLUE);
		tv_score.setGravity(Gravity.CENTER);
		for (int i = 0; i < iv_pictures.length; i++) {
			final int slot = i;
			iv_pictures[i] = addImage(0, picture_dimensions[i]);
			iv_pictures[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// round maps the tapped slot to a picture position; newRound fills it in
					// onCreate before any tap can arrive.
					onPictureTapped(round.get(slot));
				}
			});
		}
		// A day with no record yet gets a new one here only for display; it is saved only when
		// recordGame writes the list.
		showScore(todaysGame(loadHistory()));
		newRound();
	}

	void newRound() {
		// asked is a picture position; pickFour takes three of the other positions, so the
		// category needs at least four pictures.
		asked = random.nextInt(pictures.getCount());
		round = pickFour(pictures.getCount(), asked);
		for (int i = 0; i < iv_pictures.length; i++)
			iv_pictures[i].setImageResource(pictures.getResourceId(round.get(i)));
		tv_name.animateText(names[asked], 4);
	}

	/** The right picture plays its clip, a wrong one the blip; the round counts, a new one starts. */
	void onPictureTapped(int position) {
		// A wrong tap still ends the round and counts as a lost game.
		boolean won = position == asked;
		if (won)
			pictures.playSound(position);
		else
			playSound(R.raw.blip);
		recordGame(won);
		newRound();
	}

	List<gameData> loadHistory() {
		List<gameData> history = new ArrayList<gameData>();
		// With nothing saved, the empty default splits into one empty record, which the length
		// check skips.
		String saved = getSharedPreferences(MYPREFERENCES, Context.MODE_APPEND)
				.getString(A1_PRACTICE_FIND_PICTURES_GAME_HISTORY, "");
		for (String record : saved.split(";")) {
			// split drops the ';' separators, so each record gets its ';' back before gameData
			// parses it.
			if (record.length() > 0)
				history.add(new gameData(record + ";"));
		}
		return history;
	}

	/** Today's record in history, added to it when the day has none yet. */
	gameData todaysGame(List<gameData> history) {
		Calendar today = Calendar.getInstance();
		String year = String.valueOf(today.get(Calendar.YEAR));
		// Calendar months count from zero, so March reads as 2 and is stored as 3.
		int month = today.get(Calendar.MONTH) + 1;
		int day = today.get(Calendar.DAY_OF_MONTH);
		for (gameData game : history) {
			if (game.isDayEqual(year, month, day))
				return game;
		}
		gameData game = new gameData(year, month, day);
		// Added to the list so that recordGame's rewrite includes the new day.
		history.add(game);
		return game;
	}

	void recordGame(boolean won) {
		// Rereads the stored history on every game, so the preferences hold the only lasting copy.
		List<gameData> history = loadHistory();
		gameData today = todaysGame(history);
		today.addGameData(won);
		StringBuilder saved = new StringBuilder();
		for (gameData game : history)
			saved.append(game.getString());

		SharedPreferences spref = getSharedPreferences(MYPREFERENCES, Context.MODE_APPEND);
		SharedPreferences.Editor editor = spref.edit();
		editor.putString(A1_PRACTICE_FIND_PICTURES_GAME_HISTORY, saved.toString());
		// The all-time counters run across all days, apart from the per-day records.
		editor.putInt(A1_PRACTICE_FIND_PICTURES_TOTAL, spref.getInt(A1_PRACTICE_FIND_PICTURES_TOTAL, 0) + 1);
		if (won)
			editor.putInt(A1_PRACTICE_FIND_PICTURES_WIN, spref.getInt(A1_PRACTICE_FIND_PICTURES_WIN, 0) + 1);
		// commit writes synchronously, before the new score shows.
		editor.commit();
		showScore(today);
	}

	void showScore(gameData today) {
		tv_score.setText("Today: " + today.wins + " won of " + today.total_games);
	}

	@Override
	void stopAllMusic() {
		super.stopAllMusic();
		// Also stops tv_name's own TextToSpeech, which the inherited stopAllMusic does not reach;
		// tv_name must already exist.
		tv_name.mtts.stop();
	}
}
