package torveza.isock.kidslearninganimals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Function;

/** Starts the app as its launcher does and follows a tap on one of the home menu's icons. */
final class FromHome {

    /** Lets every clip of R.raw be created and played, as on a device. */
    static void registerClips() {
        for (Field clip : R.raw.class.getFields()) {
            try {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                                + RuntimeEnvironment.getApplication().getPackageName() + "/" + clip.getInt(null)),
                        new ShadowMediaPlayer.MediaInfo(60_000, 0));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    static HomeActivity start() {
        registerClips();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Taps an icon, lets its zoom end and returns the intent home started. */
    static Intent tap(HomeActivity home, Function<HomeActivity, ImageView> icon) {
        icon.apply(home).performClick();
        settle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Taps an icon and starts the screen that it opens, checking which one that is. */
    static <T extends Activity> ActivityController<T> screen(Function<HomeActivity, ImageView> icon, Class<T> screen) {
        Intent intent = tap(start(), icon);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return controller;
    }

    static <T extends Activity> T open(Function<HomeActivity, ImageView> icon, Class<T> screen) {
        return screen(icon, screen).get();
    }
}
