package io.miredex.sarat107230.Indian_Mini;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import com.google.appinventor.components.runtime.TinyDB;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * This starts the app under Robolectric as a user opens it, through the manifest's launcher
 * intent, and prints what the screen shows. It is no test, so surefire runs it only when named
 * with -Dtest=StartHistory. A -Dhistory value is stored first, as the app's first screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHistory {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String stored = System.getProperty("history");
        if (stored != null) {
            app.getSharedPreferences(TinyDB.PREFERENCES_NAME, 0).edit().putString("History", stored).commit();
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Title: " + activity.getTitle());
        ViewGroup content = activity.findViewById(android.R.id.content);
        ListView list = (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("Entry: " + list.getAdapter().getItem(i));
        }
        // The options menu is made as the system makes it when the user opens it.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu item: " + menu.getItem(i).getTitle());
        }
    }
}
