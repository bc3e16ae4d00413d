package torveza.isock.kidslearninganimals;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.util.List;

/**
 * The general-knowledge questions one at a time, each with four answers to tap: its own and three
 * others. A tapped answer shows green when right, red when wrong, and counts; after the last
 * question the score shows, and a tap on it starts again from the first question.
 */
public class GKQuizWizard extends FramedActivity {
	Rect question_dimension = new Rect(40, 90, 920, 230);
	Rect[] answers_dimensions = {
			new Rect(60, 260, 460, 360),
			new Rect(500, 260, 900, 360),
			new Rect(60, 400, 460, 500),
			new Rect(500, 400, 900, 500)
	};
	String[] questions;
	String[] answers;
	TextView tv_question;
	TextView[] tv_answers = new TextView[4];
	List<Integer> choices;
	int current = 0;
	int score = 0;
	boolean answered = false;
	Handler myhandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		questions = getResources().getStringArray(R.array.gk_questions);
		answers = getResources().getStringArray(R.array.gk_answers);

		tv_question = addText(new TextView(this), question_dimension, 48, Color.BLUE);
		tv_question.setGravity(Gravity.CENTER);
		tv_question.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (current == questions.length) {
					current = 0;
					score = 0;
					showQuestion();
				}
			}
		});
		for (int i = 0; i < tv_answers.length; i++) {
			final int slot = i;
			tv_answers[i] = addText(new TextView(this), answers_dimensions[i], 44, Color.BLACK);
			tv_answers[i].setGravity(Gravity.CENTER);
			tv_answers[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onAnswerTapped(slot);
				}
			});
		}
		showQuestion();
	}

	void showQuestion() {
		answered = false;
		if (current == questions.length) {
			tv_question.setText("Score: " + score + " / " + questions.length + "\nTap to play again");
			playText("Your score is " + score + " of " + questions.length);
			for (TextView tv : tv_answers)
				tv.setVisibility(View.INVISIBLE);
			return;
		}
		tv_question.setText(questions[current]);
		playText(questions[current]);
		choices = pickFour(answers.length, current);
		for (int i = 0; i < tv_answers.length; i++) {
			tv_answers[i].setText(answers[choices.get(i)]);
			tv_answers[i].setBackgroundColor(Color.LTGRAY);
			tv_answers[i].setVisibility(View.VISIBLE);
		}
	}

	/** Marks the tapped answer, counts a right one and moves on to the next question. */
	void onAnswerTapped(int slot) {
		if (answered)
			return;
		answered = true;
		tv_answers[slot].setBackgroundColor(Color.RED);
		tv_answers[choices.indexOf(current)].setBackgroundColor(Color.GREEN);
		if (choices.get(slot) == current)
			score++;
		myhandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				current++;
				showQuestion();
			}
		}, 1000);
	}
}
