/*
 * Shows every general-knowledge question with its answer in one scrolling column inside the design
 * frame. Tapping an entry speaks that pair through the inherited playText.
 */
package torveza.isock.kidslearninganimals;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Lists the general-knowledge questions, each with its answer under it. Tapping an entry speaks
 * its question and answer.
 */
public class QuestionList extends FramedActivity {
	Rect list_dimension = new Rect(20, 80, 940, 630);
	String[] questions;
	String[] answers;
	LinearLayout list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		questions = getResources().getStringArray(R.array.gk_questions);
		answers = getResources().getStringArray(R.array.gk_answers);

		ScrollView scroll = new ScrollView(this);
		list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(list);
		// The scroll box is scaled from its design rectangle like every other view.
		activ_layout.addView(scroll, layoutParams(list_dimension));
		for (int i = 0; i < questions.length; i++) {
			// Copied into a final local so that each listener speaks its own entry.
			final int entry = i;
			TextView tv = new TextView(this);
			// Numbering starts at 1: the first entry reads "1. " followed by its question.
			tv.setText((i + 1) + ". " + questions[i] + "\n" + answers[i]);
			// Scaled by the horizontal factor; with a frame factor of 2, 36 becomes 72 px.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Scale(36, m_fFrameX));
			tv.setTextColor(Color.BLUE);
			// Bottom padding separates one entry from the next.
			tv.setPadding(0, 0, 0, Scale(20, m_fFrameY));
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					playText(questions[entry] + " " + answers[entry]);
				}
			});
			list.addView(tv);
		}
	}
}
