package torveza.isock.kidslearninganimals;

import android.app.Activity;

public class PracticeMatchPictures extends Activity {
}
