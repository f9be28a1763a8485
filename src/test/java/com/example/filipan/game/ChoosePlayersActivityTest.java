/*
 * Robolectric tests for the screen where the player count is chosen, then for the hand-off of that
 * count to the game screen. The first test starts the app through its manifest launcher intent and
 * checks the action bar, the picker's range of 1 to 6 with a start value of 3, and the Settings
 * menu item. The second test picks 5, presses the start button and checks that the game screen it
 * opens reads 5 players.
 */
package com.example.filipan.game;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoosePlayersActivityTest {

    /** The app as a user starts it: the activity that the manifest's launcher intent names. */
    @Test
    public void launcherOpensThePickerWithItsMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast fails unless the manifest's launcher is ChoosePlayersActivity, so this line
        // also checks which screen the app opens on.
        ChoosePlayersActivity activity = (ChoosePlayersActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(activity.getSupportActionBar().isShowing());
        NumberPicker np = (NumberPicker) activity.findViewById(R.id.numberPickerPlayers);
        assertEquals(1, np.getMinValue());
        assertEquals(6, np.getMaxValue());
        assertEquals(3, np.getValue());

        // RoboMenu is a standalone fake menu, so the options menu can be inflated without a real
        // action bar.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
        // clickMenuItem returns true only when the activity reports the item as handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
    }

    @Test
    public void startButtonOpensTheGameWithThePickedCount() {
        ChoosePlayersActivity activity = Robolectric.buildActivity(ChoosePlayersActivity.class).setup().get();
        NumberPicker np = (NumberPicker) activity.findViewById(R.id.numberPickerPlayers);
        // The view at index 1 of the picker's parent is treated as the start button, so reordering
        // that layout breaks this lookup.
        np.setValue(5);
        ((ViewGroup) np.getParent()).getChildAt(1).performClick();

        // getNextStartedActivity returns null if no activity was started, and the next line then
        // fails with a NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartGameActivity.class.getName(), started.getComponent().getClassName());
        // Building the game screen from the captured intent carries its extras, so the picked
        // count reaches the field players.
        assertEquals(5, Robolectric.buildActivity(StartGameActivity.class, started).setup().get().players);
        // Opened with no count, the game plays with 3.
        assertEquals(3, Robolectric.buildActivity(StartGameActivity.class).setup().get().players);
    }
}
