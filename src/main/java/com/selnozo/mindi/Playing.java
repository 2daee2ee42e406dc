package com.selnozo.mindi;

import android.os.Handler;

import com.selnozo.robots.gamelogic;

/**
 * The four-seat table (one or two decks, mode H or K): the player and three robots. Seats in play
 * order are own, left, top and right; own and top are one team. The game flow is GameTable's.
 */
public class Playing extends GameTable {

    /**
     * Static so that Winner and the message service can reach the open table. It is set in
     * onCreate, published to AppData in onResume and cleared when the screen goes away.
     */
    public static Handler handler;

    @Override
    int GetSeats() {
        // GameTable takes one boot per seat into the pot and seats three robots.
        return 4;
    }

    @Override
    int[] GetSeatSlots() {
        // The left2 and right2 slots are not used at four seats.
        return new int[]{0, 1, 3, 5};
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
        // Only the four-seat field is set, so gamelogic skips the six-seat ace and king counters.
        logic.activtyplaying = this;
    }
}
