package com.selnozo.mindi;

import android.os.Handler;

import com.selnozo.robots.gamelogic;

/**
 * The six-seat table (three decks): the player and five robots. Seats in play order are own,
 * left, left2, top, right2 and right; own, left2 and right2 are one team. The game flow is
 * GameTable's.
 */
public class Playingsixplayer extends GameTable {

    /**
     * Static so that Winner and the message service can reach the open table. It is set in
     * onCreate, published to AppData in onResume and cleared when the screen goes away.
     */
    public static Handler handler;
    /**
     * Copies of each colour's ace and king played in this game (0 to 3), read by the robots. The
     * c fields belong to colour S. gamelogic resets them at the deal and counts them as cards are
     * played.
     */
    public int acekplayed, acelplayed, acefplayed, acecplayed, kingkplayed, kinglplayed, kingfplayed, kingcplayed;

    @Override
    int GetSeats() {
        return 6;
    }

    @Override
    int[] GetSeatSlots() {
        // Every slot is used, and each seat index equals its slot index.
        return new int[]{0, 1, 2, 3, 4, 5};
    }

    @Override
    Handler GetHandler() {
        return handler;
    }

    @Override
    void SetHandler(Handler newHandler) {
        handler = newHandler;
    }

    @Override
    void SetLogicScreen(gamelogic logic) {
        // With this set, newGame resets the ace and king fields of this screen, and playCard
        // counts them.
        logic.activtysixplayer = this;
    }
}
