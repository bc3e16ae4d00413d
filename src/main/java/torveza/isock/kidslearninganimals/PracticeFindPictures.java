package torveza.isock.kidslearninganimals;

import android.app.Activity;

public class PracticeFindPictures extends Activity {
}
