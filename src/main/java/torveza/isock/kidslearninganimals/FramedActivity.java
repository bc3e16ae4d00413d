package torveza.isock.kidslearninganimals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The frame that the practice games and the GK screens share with LearningPictures: full screen,
 * landscape, a RelativeLayout on the 960x640 design frame, the back icon (back to HomeActivity)
 * and the exit icon (finish) at the top corners, and speech and clips stopped when it leaves.
 */
abstract class FramedActivity extends Activity {
	final int IMG_BACK = 0;
	final int IMG_EXIT = 1;
	Rect[] image_coordinates = {
			new Rect(10, 5, 72, 69), //back
			new Rect(888, 5, 950, 69), //exit
	};
	int[] img_drawable_ids = {
			R.drawable.back,
			R.drawable.exit
	};
	/**
	 * Name arrays of the categories 1 to 5 of ANIMALS_SELECTED, in CustomPagerAdapter's order.
	 */
	int[] category_names_ids = { R.array.animals, R.array.birds, R.array.insects, R.array.reptiles, R.array.seaanimals };

	RelativeLayout activ_layout;
	ImageView iv_back;
	ImageView iv_exit;
	int sw = 0;
	int sh = 0;
	float m_fFrameX = 0;
	float m_fFrameY = 0;
	TextToSpeech mtts = null;
	MediaPlayer mp = null;
	/** The picture pages' own tables (pictures, clips) for one category, and its names. */
	CustomPagerAdapter pictures;
	String[] names;
	Random random = new Random();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		sw = displaymetrics.widthPixels;
		sh = displaymetrics.heightPixels;
		m_fFrameX = (float) sw / 960;
		m_fFrameY = (float) sh / 640;
		activ_layout = new RelativeLayout(this);
		activ_layout.setLayoutParams(new RelativeLayout.LayoutParams(sw, sh));
		setContentView(activ_layout);
		activ_layout.setBackgroundColor(Color.WHITE);

		iv_back = addImage(img_drawable_ids[IMG_BACK], image_coordinates[IMG_BACK]);
		iv_exit = addImage(img_drawable_ids[IMG_EXIT], image_coordinates[IMG_EXIT]);
		iv_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goHome();
			}
		});
		iv_exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stopAllMusic();
				finish();
			}
		});

		mtts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status != TextToSpeech.ERROR)
					mtts.setLanguage(Locale.ENGLISH);
			}
		});
	}

	/** Picks a category at random, with its pictures, clips and names. */
	void choosePictures() {
		int category = 1 + random.nextInt(category_names_ids.length);
		pictures = new CustomPagerAdapter(this, sw, sh, m_fFrameX, m_fFrameY, category);
		names = getResources().getStringArray(category_names_ids[category - 1]);
	}

	/** Four different positions below total, shuffled, one of which is own. */
	List<Integer> pickFour(int total, int own) {
		List<Integer> positions = new ArrayList<Integer>();
		for (int i = 0; i < total; i++) {
			if (i != own)
				positions.add(i);
		}
		Collections.shuffle(positions, random);
		positions = new ArrayList<Integer>(positions.subList(0, 3));
		positions.add(own);
		Collections.shuffle(positions, random);
		return positions;
	}

	ImageView addImage(int resource_id, Rect box) {
		ImageView iv = new ImageView(this);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setImageResource(resource_id);
		activ_layout.addView(iv, layoutParams(box));
		return iv;
	}

	/** Bold text of size design units in colour, in its box. */
	TextView addText(TextView tv, Rect box, int size, int colour) {
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Scale(size, m_fFrameX));
		tv.setTypeface(null, Typeface.BOLD);
		tv.setTextColor(colour);
		activ_layout.addView(tv, layoutParams(box));
		return tv;
	}

	RelativeLayout.LayoutParams layoutParams(Rect box) {
		RelativeLayout.LayoutParams params =
				new RelativeLayout.LayoutParams(Scale(box.width(), m_fFrameX), Scale(box.height(), m_fFrameY));
		params.leftMargin = Scale(box.left, m_fFrameX);
		params.topMargin = Scale(box.top, m_fFrameY);
		return params;
	}

	void playText(String data) {
		if (mtts != null) {
			if (mtts.isSpeaking())
				mtts.stop();
			if (data != null)
				mtts.speak(data, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	/** sound_id 0 means no clip. */
	void playSound(int sound_id) {
		if (sound_id == 0)
			return;
		if (mp != null)
			mp.release();
		mp = MediaPlayer.create(getApplicationContext(), sound_id);
		if (mp != null)
			mp.start();
	}

	void stopAllMusic() {
		if (mp != null) {
			mp.release();
			mp = null;
		}
		if (pictures != null)
			pictures.stopSpeech();
		if (mtts != null)
			mtts.stop();
	}

	void goHome() {
		stopAllMusic();
		startActivity(new Intent(this, HomeActivity.class));
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		finish();
	}

	@Override
	public void onBackPressed() {
		goHome();
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopAllMusic();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mtts != null)
			mtts.shutdown();
		if (pictures != null)
			pictures.shutdownSpeech();
	}

	/** Maps a design-frame value to pixels, rounding half up, as LearningPictures.Scale does. */
	public int Scale(int value, float m_fScale) {
		float val = value * m_fScale;
		value = (int) val;
		if (val - value >= 0.5)
			value = value + 1;
		return value;
	}
}
