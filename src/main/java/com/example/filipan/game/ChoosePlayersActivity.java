package com.example.filipan.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.NumberPicker;

/**
 * Lets the group pick how many players take part before the game screen opens.
 */
public class ChoosePlayersActivity extends AppCompatActivity {

    NumberPicker np;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_players);

        np = (NumberPicker)findViewById(R.id.numberPickerPlayers);

        // The range 1 to 6 matches the six Players objects in StartGameActivity, so every number
        // picked has a player to move.
        np.setMaxValue(6);
        np.setMinValue(1);
        np.setValue(3);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_choose_players, menu);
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
     * Click handler bound from the layout. It passes the picked count under the key "nop", which
     * StartGameActivity reads back with 3 as the default.
     */
    public void goToStartGame(View view){
        Intent myIntent = new Intent(this, StartGameActivity.class);

        myIntent.putExtra("nop",np.getValue());

        this.startActivity(myIntent);
    }

}
