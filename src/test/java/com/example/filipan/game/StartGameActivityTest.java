/*
 * Robolectric tests for the game screen that drive it the way a player would. open() starts the
 * screen with a player count stored under the extra "nop". roll() taps the dice, lets the main
 * looper run two seconds of queued work so the roll can finish, then reads the player label. The
 * tests check turn order, that the dice image matches the face rolled, the board toast, and the
 * movement rules in the private Play method, which is called through reflection. They also check
 * the Settings menu.
 */
package com.example.filipan.game;

import android.content.Intent;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartGameActivityTest {

    private StartGameActivity open(int players) {
        // The extra key "nop" is the one the game screen must read for the player count.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("nop", players);
        return Robolectric.buildActivity(StartGameActivity.class, intent).setup().get();
    }

    /** Taps the dice and lets its animation run out. */
    private String roll(StartGameActivity activity) {
        activity.findViewById(R.id.imageButtonKocka).performClick();
        // Two seconds of main-looper time must cover the dice animation, or the label is read
        // before the turn changes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return ((TextView) activity.findViewById(R.id.textViewPlayer)).getText().toString();
    }

    @Test
    public void rollingTheDiceTakesTurnsAndToastsTheField() {
        StartGameActivity activity = open(2);

        assertEquals("Player: 1", roll(activity));
        ImageButton dice = (ImageButton) activity.findViewById(R.id.imageButtonKocka);
        // This assumes the drawables kocka1 to kocka6 have consecutive ids; for example, a roll of
        // 3 expects kocka1 + 2.
        assertEquals(R.drawable.kocka1 + activity.dice - 1, shadowOf(dice.getDrawable()).getCreatedFromResId());
        int position = activity.player1.getPosition();
        // Player 1 moves off Start by the face shown, but a 4 lands on "Return to start".
        assertEquals(activity.dice == 4 ? 0 : activity.dice, position);
        String[] toast = ShadowToast.getTextOfLatestToast().split("\n");
        assertEquals(activity.board[position], toast[0]);
        // Fields 2 and 6 are the challenge fields, and their toast gets a second line naming one
        // entry of activity.challenge.
        boolean challenge = position == 2 || position == 6;
        assertEquals(challenge ? 2 : 1, toast.length);
        assertTrue(!challenge || Arrays.asList(activity.challenge).contains(toast[1]));

        assertEquals("Player: 2", roll(activity));
        // With two players the turn wraps from player 2 back to player 1.
        assertEquals("Player: 1", roll(activity));
    }

    @Test
    public void playAppliesTheBoardRules() throws Exception {
        StartGameActivity activity = open(3);
        // getDeclaredMethod together with setAccessible reaches Play whatever its access level.
        Method play = StartGameActivity.class.getDeclaredMethod("Play", Players.class);
        play.setAccessible(true);
        Players p = new Players();

        activity.dice = 4;
        assertEquals(0, play.invoke(activity, p));
        p.setPosition(3);
        // From 3, a 4 lands on 7, and Play returns 9.
        assertEquals(9, play.invoke(activity, p));
        p.setPosition(10);
        // From 10, a 4 lands on 14, which sets the pause flag.
        assertEquals(14, play.invoke(activity, p));
        assertTrue(p.getPause());
        // A paused player stays on 14, and the pause is cleared, so the next turn moves again.
        assertEquals(14, play.invoke(activity, p));
        assertFalse(p.getPause());
        p.setPosition(17);
        activity.dice = 5;
        // From 17, a 5 wraps around to 2 and counts one lap.
        assertEquals(2, play.invoke(activity, p));
        assertEquals(1, p.getLap());

        // A paused player stays on a challenge field, and the toast adds a challenge to it.
        activity.player1.setPosition(2);
        activity.player1.setPause(true);
        // This roll moves player 1, because no turn has been taken yet on this screen.
        roll(activity);
        String[] toast = ShadowToast.getTextOfLatestToast().split("\n");
        assertEquals("Challenge!", toast[0]);
        assertTrue(Arrays.asList(activity.challenge).contains(toast[1]));
    }

    @Test
    public void optionsMenuInflatesAndIsHandled() {
        StartGameActivity activity = open(3);
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
    }
}
