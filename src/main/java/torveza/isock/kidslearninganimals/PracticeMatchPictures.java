package torveza.isock.kidslearninganimals;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Match one picture of a category with its name among four. The right name is spoken with the
 * picture's clip and a new round starts; a wrong one blips and the round stays.
 */
public class PracticeMatchPictures extends FramedActivity {
	Rect picture_dimension = new Rect(30, 130, 510, 450);
	Rect[] names_dimensions = {
			new Rect(540, 90, 950, 210),
			new Rect(540, 220, 950, 340),
			new Rect(540, 350, 950, 470),
			new Rect(540, 480, 950, 600)
	};
	ImageView iv_picture;
	TextView[] tv_names = new TextView[4];
	List<Integer> round;
	int shown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		choosePictures();
		iv_picture = addImage(0, picture_dimension);
		for (int i = 0; i < tv_names.length; i++) {
			final int slot = i;
			tv_names[i] = addText(new TextView(this), names_dimensions[i], 60, Color.RED);
			tv_names[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onNameTapped(round.get(slot));
				}
			});
		}
		newRound();
	}

	void newRound() {
		shown = random.nextInt(pictures.getCount());
		round = pickFour(pictures.getCount(), shown);
		iv_picture.setImageResource(pictures.getResourceId(shown));
		for (int i = 0; i < tv_names.length; i++)
			tv_names[i].setText(names[round.get(i)]);
	}

	void onNameTapped(int position) {
		if (position == shown) {
			playText(names[position]);
			pictures.playSound(position);
			newRound();
		} else {
			playSound(R.raw.blip);
		}
	}
}
