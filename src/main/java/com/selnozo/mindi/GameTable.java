package com.selnozo.mindi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selnozo.robots.gamelogic;
import com.utils.AppData;
import com.utils.AppFonts;
import com.utils.CircularImageView;
import com.utils.Music;
import com.utils.Preference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card table shared by Playing (four seats) and Playingsixplayer (six seats). Each game is
 * dealt through gamelogic; the player taps the cards the rules allow, the robots answer after
 * short delays on the main looper, each full trick is collected after a pause, and when the hands
 * are empty the chips are settled and Winner is opened. The table stays open behind Winner, which
 * asks for the next game with 1017 "GS" or for leaving with 2010.
 * The layout has six seat slots by table position (1 own, 2 left, 3 left2, 4 top, 5 right2,
 * 6 right); each screen maps its seats onto them and the unused slots stay hidden.
 */
public abstract class GameTable extends BaseAd implements View.OnClickListener {

    /**
     * Set at construction, so the robots can read myData.deck through gamelogic at any time.
     */
    public AppData myData = AppData.getInstance();
    gamelogic logic;
    Music musicManager;
    AppFonts fonts;
    /**
     * Runs the robots' moves and the trick collection. Its callbacks are dropped when a new game
     * is dealt and when the screen goes away.
     */
    final Handler gameHandler = new Handler(Looper.getMainLooper());
    final Random random = new Random();
    /**
     * The robots of this game in seat order from seat 1, each a map from getPlayerList(). It is
     * sent to Winner as DATA.
     */
    ArrayList<HashMap<String, String>> robots = new ArrayList<>();
    /**
     * True only while the game waits for the player's tap.
     */
    boolean isMyTurn = false;
    /**
     * The handler this table published. ClearHandler compares against it so that a newer table's
     * handler is kept.
     */
    private Handler screenHandler;
    TextView chipstxt, boottxt, hukamtxt, ownteamtxt, oppoteamtxt;
    LinearLayout ownhand;
    View[] seat = new View[6];
    CircularImageView[] seatimage = new CircularImageView[6];
    TextView[] seatname = new TextView[6];
    TextView[] trickcard = new TextView[6];
    /**
     * Indexed by seat in play order, not by layout slot. names[0] is the player.
     */
    String[] names = new String[6];

    /**
     * Milliseconds a robot waits before its card, and that a full trick stays shown before it is
     * collected.
     */
    static final int ROBOT_DELAY = 600;
    static final int TRICK_DELAY = 900;
    /**
     * Colour letters in the order of the per-colour arrays (K, L, F, S), with the symbol and card
     * colour shown for each.
     */
    static final String COLORS = "KLFS";
    static final String[] SYMBOLS = {"\u2660", "\u2665", "\u2663", "\u2666"};
    static final int[] CARDCOLORS = {R.color.cardK, R.color.cardL, R.color.cardF, R.color.cardS};

    /**
     * Number of seats at this table, 4 or 6.
     */
    abstract int GetSeats();

    /**
     * Layout slot index (0 own, 1 left, 2 left2, 3 top, 4 right2, 5 right) of each seat.
     */
    abstract int[] GetSeatSlots();

    abstract Handler GetHandler();

    abstract void SetHandler(Handler handler);

    /**
     * Points gamelogic at this screen; called before each deal.
     */
    abstract void SetLogicScreen(gamelogic logic);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing);
        fonts = new AppFonts(getAssets());
        musicManager = Music.getInstance(getApplicationContext());
        // The views must be found before StartGame, which fills them straight away.
        DefineIds();
        InitHandler();
        StartGame();
    }

    private void DefineIds() {
        chipstxt = findViewById(R.id.chipstxt);
        boottxt = findViewById(R.id.boottxt);
        hukamtxt = findViewById(R.id.hukamtxt);
        ownteamtxt = findViewById(R.id.ownteamtxt);
        oppoteamtxt = findViewById(R.id.oppoteamtxt);
        ownhand = findViewById(R.id.ownhand);
        for (int i = 0; i < 6; i++) {
            // Views are looked up by their layout names seat1 to seat6 and the like. A name the
            // layout lacks leaves a null view, which fails on the setTypeface below.
            seat[i] = findViewById(getResources().getIdentifier("seat" + (i + 1), "id", getPackageName()));
            seatimage[i] = findViewById(getResources().getIdentifier("seatimage" + (i + 1), "id", getPackageName()));
            seatname[i] = findViewById(getResources().getIdentifier("seatname" + (i + 1), "id", getPackageName()));
            trickcard[i] = findViewById(getResources().getIdentifier("trickcard" + (i + 1), "id", getPackageName()));
            seatname[i].setTypeface(fonts.PSRegular);
            // Slots this table does not use stay hidden for good.
            seat[i].setVisibility(View.GONE);
            trickcard[i].setVisibility(View.GONE);
        }
        chipstxt.setTypeface(fonts.PSRegular);
        boottxt.setTypeface(fonts.PSRegular);
        hukamtxt.setTypeface(fonts.PSRegular);
        ownteamtxt.setTypeface(fonts.PSRegular);
        oppoteamtxt.setTypeface(fonts.PSRegular);
    }

    /**
     * 9965 refreshes the chips shown, 1017 with "en" "GS" deals the next game and 2010 leaves the
     * table. Returning false lets the handler's own handleMessage run after this callback.
     */
    private void InitHandler() {
        screenHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 9965) {
                    ChipsTextFormat();
                } else if (msg.what == 1017) {
                    try {
                        // A body without "en" throws JSONException here and is only logged. No
                        // game is dealt then.
                        JSONObject data = new JSONObject(msg.obj.toString());
                        if (data.getString("en").equals("GS")) {
                            StartGame();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 2010) {
                    finish();
                    overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                }
                return false;
            }
        });
        SetHandler(screenHandler);
    }

    /**
     * Deals a new game: takes the boot, seats distinct robots and lets a random seat lead. A
     * player who can no longer pay the boot leaves the table, and Dashboard shows its out-of-coins
     * popup (2009 with arg1 1).
     */
    void StartGame() {
        // Drops robot moves and trick collections still pending from the last game, so none of
        // them lands on the new deal.
        gameHandler.removeCallbacksAndMessages(null);
        // Input stays off until NextTurn reaches the player's seat.
        isMyTurn = false;
        if (Preference.GetChips() < myData.bootValue) {
            finish();
            overridePendingTransition(R.anim.none, R.anim.tolefttoright);
            if (Dashboard.handler != null) {
                Message msg = new Message();
                msg.what = 2009;
                msg.arg1 = 1;
                Dashboard.handler.sendMessage(msg);
            }
            return;
        }
        AppData.setContext(this);
        int seats = GetSeats();
        // The boot is paid at the deal. GameOver pays it back only on a win, so a loss just keeps
        // it.
        Preference.SetChips(Preference.GetChips() - myData.bootValue);
        // Winner shares this pot out: half of it to each team.
        myData.totalbootvalue = myData.bootValue * seats;

        // The shuffled list gives seats - 1 distinct robots: 3 at four seats, 5 at six. subList
        // throws if the list holds fewer.
        ArrayList<HashMap<String, String>> players = myData.getPlayerList();
        Collections.shuffle(players, random);
        robots = new ArrayList<>(players.subList(0, seats - 1));
        ShowPlayers();

        // SetLogicScreen must come before newGame, which resets the six-seat ace and king counters
        // only once activtysixplayer is set.
        logic = new gamelogic(seats, myData.deck, myData.mode);
        SetLogicScreen(logic);
        logic.newGame(random, random.nextInt(seats));
        musicManager.dealtcard();
        RefreshTable();
        NextTurn();
    }

    @SuppressLint("SetTextI18n")
    private void ShowPlayers() {
        int[] slots = GetSeatSlots();
        for (int s = 0; s < slots.length; s++) {
            seat[slots[s]].setVisibility(View.VISIBLE);
        }
        // The player's name is cut like Winner cuts it: "Krishna" shows as "Kris...".
        if (Preference.GetUserName().length() > 5) {
            names[0] = Preference.GetUserName().substring(0, 4) + "...";
        } else {
            names[0] = Preference.GetUserName();
        }
        try {
            // An empty path uses the built-in picture. A file that cannot be read or decoded lands
            // in the catch and falls back to the same picture.
            if (Preference.GetUserPicture().equals("")) {
                seatimage[slots[0]].setImageResource(Preference.getProfile_pic());
            } else {
                Bitmap d = BitmapFactory.decodeFile(Preference.GetUserPicture());
                seatimage[slots[0]].setImageBitmap(Bitmap.createScaledBitmap(d, 256, 256, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
            seatimage[slots[0]].setImageResource(Preference.getProfile_pic());
        }
        // Seat s after the player holds robots[s - 1], so the robots stay in seat order.
        for (int s = 1; s < slots.length; s++) {
            HashMap<String, String> robot = robots.get(s - 1);
            names[s] = Preference.GetShortName(robot.get(myData.NAME));
            try {
                // IMAGE holds a 1-based avatar number.
                seatimage[slots[s]].setImageResource(myData.opponentuserimg[Integer.parseInt(robot.get(myData.IMAGE)) - 1]);
            } catch (Exception e) {
                // A bad avatar number leaves the slot's previous picture.
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays the robot's move, or waits for the player's tap, or collects a full trick after a
     * pause, or ends the game when the hands are empty.
     */
    private void NextTurn() {
        // The last trick must be collected and scored before GameOver. isGameOver also stays false
        // while the trick still holds cards.
        if (logic.isTrickComplete()) {
            gameHandler.postDelayed(this::CollectTrick, TRICK_DELAY);
            return;
        }
        if (logic.isGameOver()) {
            GameOver();
            return;
        }
        final int turn = logic.getTurnSeat();
        ShowTurn(turn);
        if (turn == logic.ownseatindex) {
            isMyTurn = true;
            RefreshHand();
            musicManager.userturncome();
        } else {
            // The robot's card is chosen when the delay ends, not when it is posted.
            gameHandler.postDelayed(() -> PlayCard(turn, logic.getRobotCard(turn)), ROBOT_DELAY);
        }
    }

    void PlayCard(int seat, String card) {
        if (logic.playCard(seat, card)) {
            musicManager.hukumopen();
        }
        if (GetRank(card) == 10) {
            musicManager.throwmindi();
        } else {
            musicManager.throwcard();
        }
        RefreshTable();
        NextTurn();
    }

    private void CollectTrick() {
        // Read before finishTrick, which clears the trick.
        boolean ismindi = logic.hasmindiforchaal();
        int winner = logic.finishTrick();
        if (!ismindi) {
            musicManager.hathComing();
        } else if (winner % 2 == 0) {
            musicManager.mindiwon();
        } else {
            musicManager.oppomindiwon();
        }
        RefreshTable();
        NextTurn();
    }

    /**
     * The player's tap on a card of the hand. Taps out of turn do nothing; a card the rules refuse
     * stays in the hand.
     */
    @Override
    public void onClick(View v) {
        // Only the card views of the hand carry a String tag.
        if (!isMyTurn || !(v.getTag() instanceof String)) {
            return;
        }
        String card = (String) v.getTag();
        if (!logic.canPlay(logic.ownseatindex, card)) {
            Toast.makeText(this, "You can't play this card now", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared before PlayCard, so a second quick tap cannot play another card before NextTurn
        // decides the next turn.
        isMyTurn = false;
        PlayCard(logic.ownseatindex, card);
    }

    /**
     * Counts the result for the player, settles the chips and opens Winner. A win pays back the
     * boot plus what Winner shows as won.
     */
    void GameOver() {
        isMyTurn = false;
        boolean isWinner = logic.isOwnTeamWinner();
        if (isWinner) {
            Preference.SetGameWin(Preference.GetGameWin() + 1);
            // Boot 100 at four seats: the deal took 100, and a normal win gives back 100 + 100, so
            // the net gain is 100.
            Preference.SetChips(Preference.GetChips() + myData.bootValue + GetWinAmount(logic.teamMindis[0], logic.teamMindis[1]));
        } else {
            Preference.SetGameLost(Preference.GetGameLost() + 1);
        }
        ChipsTextFormat();
        Intent intent = new Intent(this, Winner.class);
        intent.putExtra("DATA", robots);
        intent.putExtra("Player", GetSeats());
        intent.putExtra("MY_HAND", logic.teamHands[0]);
        intent.putExtra("OPPO_HAND", logic.teamHands[1]);
        intent.putExtra("MY_MINDI", logic.teamMindis[0]);
        intent.putExtra("OPPO_MINDI", logic.teamMindis[1]);
        intent.putExtra("WINNER", isWinner);
        startActivity(intent);
        overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
    }

    /**
     * The amount Winner.getamountcoins shows for a winner: the team's half of the pot shared by
     * the team or, when one team took no mindi at all, the whole pot shared by the team plus one
     * boot. Boot 100 on four seats gives 100, or 300 in the no-mindi case.
     */
    long GetWinAmount(int[] myMindi, int[] oppoMindi) {
        long winAmount = myData.totalbootvalue / 2;
        int player = GetSeats();
        if (IsAllZero(myMindi) || IsAllZero(oppoMindi)) {
            // At six seats with boot 100, the pot of 600 gives 300 / 3 = 100 each, or 600 / 3 +
            // 100 = 300 when a team has no mindi.
            return (winAmount * 2) / (player / 2) + myData.bootValue;
        }
        return winAmount / (player / 2);
    }

    private boolean IsAllZero(int[] counter) {
        // Counts are per colour, K, L, F, S.
        return counter[0] == 0 && counter[1] == 0 && counter[2] == 0 && counter[3] == 0;
    }

    @SuppressLint("SetTextI18n")
    private void RefreshTable() {
        ChipsTextFormat();
        boottxt.setText(myData.category.trim() + "  Boot " + Preference.GetNumberFormat("" + myData.bootValue)
                + "  Pot " + Preference.GetNumberFormat("" + myData.totalbootvalue));
        // Hidden is checked first. In mode H hukamcolor stays "N" until opened, which would
        // otherwise show as none yet.
        if (logic.isHukamHidden()) {
            hukamtxt.setText("Hukam: hidden");
            hukamtxt.setBackgroundResource(R.color.gameplate);
        } else if (COLORS.indexOf(logic.hukamcolor) < 0) {
            hukamtxt.setText("Hukam: none yet");
            hukamtxt.setBackgroundResource(R.color.gameplate);
        } else {
            hukamtxt.setText("Hukam: " + SYMBOLS[COLORS.indexOf(logic.hukamcolor)]);
            hukamtxt.setBackgroundResource(CARDCOLORS[COLORS.indexOf(logic.hukamcolor)]);
        }
        ownteamtxt.setText("Your team  Hands " + logic.teamHands[0] + "  Mindi " + MindiText(logic.teamMindis[0]));
        oppoteamtxt.setText("Opponents  Hands " + logic.teamHands[1] + "  Mindi " + MindiText(logic.teamMindis[1]));

        int seats = GetSeats();
        int[] slots = GetSeatSlots();
        for (int s = 0; s < seats; s++) {
            seatname[slots[s]].setText(names[s] + " (" + logic.getHand(s).size() + ")");
            // Trick cards are in play order from the seat that led.
            int index = (s - logic.firstSeatIndex + seats) % seats;
            // Four seats, seat 3 led and two cards are down: seat 3 shows index 0 and seat 0 index
            // 1, while seats 1 and 2 have not played. The + seats keeps a negative difference from
            // giving a negative remainder.
            if (index < logic.uttarcards.size()) {
                SetCard(trickcard[slots[s]], logic.uttarcards.get(index));
                trickcard[slots[s]].setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the card's space, unlike the GONE of the unused slots.
                trickcard[slots[s]].setVisibility(View.INVISIBLE);
            }
        }
        RefreshHand();
    }

    /**
     * Shows the player's hand sorted by colour and rank. On the player's turn the cards the rules
     * refuse are dimmed.
     */
    private void RefreshHand() {
        ownhand.removeAllViews();
        ArrayList<String> hand = new ArrayList<>(logic.getHand(logic.ownseatindex));
        // Key is colour * 100 + rank, e.g. K14 = 14 and L2 = 102. Ranks stay below 100, so colours
        // never mix.
        Collections.sort(hand, (a, b) -> (COLORS.indexOf(a.charAt(0)) * 100 + GetRank(a)) - (COLORS.indexOf(b.charAt(0)) * 100 + GetRank(b)));
        int width = getResources().getDimensionPixelSize(R.dimen.cardwidth);
        int height = getResources().getDimensionPixelSize(R.dimen.cardheight);
        int margin = getResources().getDimensionPixelSize(R.dimen.cardmargin);
        for (String card : hand) {
            TextView cardview = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(margin, 0, margin, 0);
            cardview.setLayoutParams(params);
            cardview.setGravity(Gravity.CENTER);
            SetCard(cardview, card);
            cardview.setTag(card);
            cardview.setOnClickListener(this);
            // Dimmed cards still reach onClick, which refuses them with a toast.
            if (isMyTurn && !logic.canPlay(logic.ownseatindex, card)) {
                cardview.setAlpha(0.4f);
            }
            ownhand.addView(cardview);
        }
    }

    private void ShowTurn(int turn) {
        int[] slots = GetSeatSlots();
        for (int s = 0; s < slots.length; s++) {
            // s is the seat in play order, so it compares directly with the turn seat.
            seatname[slots[s]].setBackgroundResource(s == turn ? R.color.turnseat : R.color.gameplate);
        }
    }

    /**
     * A card shows its rank over its colour symbol, on that colour's background: "A" over the
     * heart symbol for L14.
     */
    @SuppressLint("SetTextI18n")
    private void SetCard(TextView view, String card) {
        int rank = GetRank(card);
        // Ranks 2 to 10 show as their numbers.
        String value = rank == 14 ? "A" : rank == 13 ? "K" : rank == 12 ? "Q" : rank == 11 ? "J" : String.valueOf(rank);
        int color = COLORS.indexOf(card.charAt(0));
        view.setText(value + "\n" + SYMBOLS[color]);
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(CARDCOLORS[color]);
    }

    static int GetRank(String card) {
        return Integer.parseInt(card.substring(1));
    }

    /**
     * Total mindis with the count per colour, e.g. "2 (\u26601 \u26651)".
     */
    private String MindiText(int[] mindi) {
        StringBuilder colours = new StringBuilder();
        int total = 0;
        for (int c = 0; c < 4; c++) {
            total += mindi[c];
            if (mindi[c] > 0) {
                colours.append(colours.length() == 0 ? "" : " ").append(SYMBOLS[c]).append(mindi[c]);
            }
        }
        return total == 0 ? "0" : total + " (" + colours + ")";
    }

    /**
     * Same format as the Dashboard balance: grouped digits below 100000, short form above.
     */
    private void ChipsTextFormat() {
        if (Preference.GetChips() < 100000) {
            chipstxt.setText(String.valueOf(Preference.GetNumberFormat("" + Preference.GetChips())));
        } else {
            chipstxt.setText("" + Preference.NumFormat(Preference.GetChips()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restored each time the table comes back to the front.
        AppData.setContext(this);
        // Publishes this screen's handler through AppData, like the other screens.
        myData.handler = GetHandler();
        ChipsTextFormat();
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared at once, so a message sent between finish and onDestroy no longer reaches this
        // table.
        ClearHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers a table that is destroyed without finish.
        ClearHandler();
    }

    /**
     * Stops the robots and clears the static handler, so nothing reaches a table that is gone. A
     * newer table's handler is left alone.
     */
    private void ClearHandler() {
        gameHandler.removeCallbacksAndMessages(null);
        // A table created before this one is destroyed has already put its own handler into the
        // static field.
        if (GetHandler() == screenHandler) {
            SetHandler(null);
        }
    }
}
