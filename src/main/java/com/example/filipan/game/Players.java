/*
 * Holds one player's mutable board state (the field index, the lap count and a skip-next-turn
 * flag), which the game activity reads and updates each turn.
 */
package com.example.filipan.game;

public class Players{

    private int position = 0;
    private int lap = 0;

    private boolean pause = false;


    public void setPosition(int val){
        position = val;
    }

    public void setLap(int val){
        lap = val;
    }

    public void setPause(boolean val){
        pause = val;
    }

    public int getPosition(){
        return position;
    }

    public int getLap(){
        return lap;
    }

    public boolean getPause(){
        return pause;
    }

}
