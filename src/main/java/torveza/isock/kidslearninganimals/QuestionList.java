package torveza.isock.kidslearninganimals;

import android.app.Activity;

public class QuestionList extends Activity {
}
