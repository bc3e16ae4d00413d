package torveza.isock.kidslearninganimals;

import android.app.Activity;

public class GKQuizWizard extends Activity {
}
