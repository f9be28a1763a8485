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

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartGameActivityTest {

    private StartGameActivity open(int players) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("nop", players);
        return Robolectric.buildActivity(StartGameActivity.class, intent).setup().get();
    }

    /** Taps the dice and lets its animation run out. */
    private String roll(StartGameActivity activity) {
        activity.findViewById(R.id.imageButtonKocka).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return ((TextView) activity.findViewById(R.id.textViewPlayer)).getText().toString();
    }

    @Test
    public void rollingTheDiceTakesTurnsAndToastsTheField() {
        StartGameActivity activity = open(2);

        assertEquals("Player: 1", roll(activity));
        ImageButton dice = (ImageButton) activity.findViewById(R.id.imageButtonKocka);
        assertEquals(R.drawable.kocka1 + activity.dice - 1, shadowOf(dice.getDrawable()).getCreatedFromResId());
        int position = activity.player1.getPosition();
        String[] toast = ShadowToast.getTextOfLatestToast().split("\n");
        assertEquals(activity.board[position], toast[0]);
        boolean challenge = position == 2 || position == 6;
        assertEquals(challenge ? 2 : 1, toast.length);
        assertTrue(!challenge || Arrays.asList(activity.challenge).contains(toast[1]));

        assertEquals("Player: 2", roll(activity));
        assertEquals("Player: 1", roll(activity));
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
