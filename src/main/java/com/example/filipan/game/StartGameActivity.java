/*
 * Runs the board game screen: each dice click animates a roll, advances to the next player, moves
 * that player's Players record through Play, and toasts the text of the field landed on. The six
 * Players objects, the turn counter and the last dice face are fields shared by the click handler,
 * the delayed runnables it posts and Play. Board positions run 0 to 19 and index the board array
 * directly, and the player count from the launching intent bounds the turn cycle.
 */
package com.example.filipan.game;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class StartGameActivity extends Activity {

    /**
     * Number of players, 1 to 6 from the chooser's picker, or 3 when the extra is absent; the turn
     * counter cycles through 1 to this value.
     */
    int players;
    /**
     * Seat whose turn was played last; it is 0 before the first roll, so the first click makes it
     * 1.
     */
    int player = 0;
    int width;
    int height;
    /**
     * Last face rolled, written by each animation step and read by Play once the turn runnable
     * runs.
     */
    int dice;

    int offset = width / 12;
    ImageView imgPlayer;
    TextView lbl;

    /**
     * One record per seat; seats above the chosen player count are never selected because the
     * counter wraps at players.
     */
    Players player1 = new Players();
    Players player2 = new Players();
    Players player3 = new Players();
    Players player4 = new Players();
    Players player5 = new Players();
    Players player6 = new Players();

    /**
     * Indexed by board position 0 to 19; the Challenge entries sit at 2, 6, 9, 13 and 18, the
     * positions that get a random challenge appended.
     */
    public String[] board = {"Start", "Drink two sips", "Challenge!", "Give 3 sips", "Return to start", "Drink as much as the next guy", "Challenge", "Move forward 2 fields", "Drink 2 sips with a friend", "Challenge", "Tyrion! Drink like him", "Neighbours drink 2 sips", "Give 4 sips", "Challenge", "Skip one round", "Be the waiter", "Drink 3 sips standing up", "Right neighbour drinks 3 sips", "Challenge", "Toast and drink!"};
    public String[] challenge = {"Go outside and yell \u201eWinter is coming", "Approach an unknown man and ask him where is the King City", "Take off your clothes and pretend you have a dragon lying on your shoulder", "pretend to be a Hodor for a whole turn", "pretend to be a crow for a whole turn", "pick someone at the table you will be acting for a whole turn; just like Many Face God", "don't be alone and make 10 crunches", "you are taken as Reek and forbidden to use the toilet for whole 2 turns"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window changes must be requested before setContentView, which is why they come
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start_game);

        players = getIntent().getIntExtra("nop",3);   //3 je specificirano kao default value ako ne uspije dohvatiti

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_start_game, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * One click plays one turn. Ten posts 100 ms apart flip the dice image to animate the roll,
     * and the turn logic below is posted after the last of them, so it moves by the face shown.
     */
    public void rollDice(View view){
        final Random r = new Random();
        // The Handler is created on the UI thread that delivers the click, so every posted
        // runnable runs there and may update views.
        final Handler handler = new Handler();
        lbl = findViewById(R.id.textViewPlayer);


        for (int i = 0; i < 10; i++) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    dice = r.nextInt(6) + 1; /** Between 1 and 6 **/
                ImageButton diceButton = findViewById(R.id.imageButtonKocka);
                diceButton.setBackgroundColor(Color.TRANSPARENT);

                switch(dice){
                    case 1: diceButton.setImageResource(R.drawable.kocka1);
                        break;
                    case 2: diceButton.setImageResource(R.drawable.kocka2);
                        break;
                    case 3: diceButton.setImageResource(R.drawable.kocka3);
                        break;
                    case 4: diceButton.setImageResource(R.drawable.kocka4);
                        break;
                    case 5: diceButton.setImageResource(R.drawable.kocka5);
                        break;
                    case 6: diceButton.setImageResource(R.drawable.kocka6);
                        break;
                }

            }
            }, i*100);
        }

        handler.postDelayed(new Runnable() {
            public void run() {
        player++;
        // Wraps the seat counter: with 3 players the turns go 1, 2, 3, 1.
        if(player > players){
            player = 1;
        }
        lbl.setText("Player: " + player);


        //-------------------------------------- Player ---------------------------------------------------
        Players current = new Players();
        // current starts as a blank record only as a fallback; each case swaps in the real seat,
        // and since Play mutates that same object, current.getPosition() afterwards is the new
        // field.
        switch (player){
            case 1: current = player1;
                    Play(player1);
                    break;
            case 2: current = player2;
                    Play(player2);
                    break;
            case 3: current = player3;
                    Play(player3);
                    break;
            case 4: current = player4;
                    Play(player4);
                    break;
            case 5: current = player5;
                    Play(player5);
                    break;
            case 6: current = player6;
                    Play(player6);
                    break;
        }

        String word = board[current.getPosition()];
        if(current.getPosition() == 2 || current.getPosition() == 6 || current.getPosition() == 9 || current.getPosition() == 13 || current.getPosition() == 18){
            word = word + "\n" + challenge[r.nextInt(challenge.length)];
        }
        Toast.makeText(getApplicationContext(), word, Toast.LENGTH_LONG).show();
            }
        }, 10*100);

    }

    /**
     * Moves one player by dice and returns the resulting position; a paused player instead loses
     * this turn, stays put and has the pause cleared.
     */
    private int Play(Players player){
        if(!player.getPause()) {
            int currentpos = player.getPosition();
            int lap = player.getLap();
            int newpos;

            // Special fields are matched on the raw sum before wrapping. Field 4 (also 24, field 4
            // after a wrap) sends the player back to start, field 7 adds two more (7 to 9), and
            // field 14 lands there and sets a pause.
            switch (dice + currentpos) {
                // Example: 18 plus 6 gives 24, minus 4 is 20, which the wrap below turns into
                // field 0 with a new lap; 1 plus 3 gives 4 and goes straight to 0.
                case 4: case 24:  newpos = dice + currentpos - 4;
                    break;
                case 7: newpos = dice + currentpos + 2;
                    break;
                // The pause takes effect on this player's next turn, when Play clears it without
                // moving.
                case 14: player.setPause(true);
                    newpos = currentpos + dice;
                    break;
                default: newpos = currentpos + dice;
                    break;
            }

            // The largest sum is 19 plus 6 = 25, which becomes 5, so one subtraction keeps every
            // position within 0 to 19; crossing 19 counts one lap.
            if(newpos > 19){
                newpos = newpos - 20;
                lap++;
            }
            player.setPosition(newpos);
            player.setLap(lap);
        }else{
            player.setPause(false);
        }

        return player.getPosition();
    }
}
