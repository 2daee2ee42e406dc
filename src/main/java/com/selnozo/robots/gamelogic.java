package com.selnozo.robots;

import com.selnozo.mindi.Playing;
import com.selnozo.mindi.Playingsixplayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Game state and rules of one table (four seats with one or two decks, six seats with three),
 * shared by the game screen and the robot that plays every robot seat. A card is a colour letter
 * (K, L, F, S) followed by its decimal rank, 2 to 14: "10" is the mindi and "14" the ace; "N"
 * stands for no colour. Arrays indexed by colour use K=0, L=1, F=2, S=3. Seats follow play order:
 * own 0, left 1, top 2, right 3 for four; own 0, left 1, left2 2, top 3, right2 4, right 5 for
 * six. A seat's team is seat % 2.
 */
public class gamelogic {
    /**
     * Set just before asking a robot that cannot follow the led colour while the hidden hukam is
     * opened; the robot clears it when it reads it.
     */
    public static boolean isOpenHukamRound = false;

    /** "N" until the hukam is set (mode K) or opened (mode H). */
    public String hukamcolor = "N";
    /** Colour of the led card; it stays from the last trick until the next lead. */
    public String normalcolor = "N";
    public String uttarcolor = "N";
    /** Cards of the current trick in play order, index 0 the led card. */
    public ArrayList<String> uttarcards = new ArrayList<>();
    /** Unplayed cards outside the hand of the robot being asked. */
    public ArrayList<String> leftcardtotalarray = new ArrayList<>();
    /**
     * The seat that led the current trick. finishTrick moves it to the trick's winner.
     */
    public int firstSeatIndex = 0;
    /**
     * These are the four-seat defaults, and the constructor moves them for six. The second-side
     * seats stay -1 at four seats, so no seat number matches them.
     */
    public int ownseatindex = 0, leftuserseatindex = 1, topuserseatindex = 2, rightuserseatindex = 3, leftuserseatindex2 = -1, rightuserseatindex2 = -1;
    public ArrayList<String> owncardsarray = new ArrayList<>(), leftcardsarray = new ArrayList<>(), topcardarray = new ArrayList<>(),
            rightcardsarray = new ArrayList<>(), leftcardsarray2 = new ArrayList<>(), rightcardsarray2 = new ArrayList<>();
    /** [colour] becomes true once that seat has failed to follow the colour in this game. */
    public boolean[] ownuserkapatcard = new boolean[4], leftuserkapatcard = new boolean[4], topuserkapatcard = new boolean[4],
            rightuserkapatcard = new boolean[4], leftuser2kapatcard = new boolean[4], rightuser2kapatcard = new boolean[4];
    /** Aces of each colour played so far in the game (every array holds the same counts). */
    public int[] ownaceplayed = new int[4], leftuseraceplayed = new int[4], topuseraceplayed = new int[4], rightuseraceplayed = new int[4];
    /**
     * Only the screen that called SetLogicScreen is non-null. A non-null six-seat screen turns on
     * the ace and king counts.
     */
    public Playing activtyplaying;
    public Playingsixplayer activtysixplayer;
    /** Hands (tricks) taken per team, and mindis taken per team and colour. */
    public int[] teamHands = new int[2];
    public int[][] teamMindis = new int[2][4];

    private static final String COLORS = "KLFS";
    private final int seats;
    private final int deck;
    private final String mode;
    /** The hukam chosen at the deal in mode H, kept here until it opens. */
    String hiddenhukamcolor = "N";
    /**
     * Replaced by the Random given to newGame.
     */
    private Random random = new Random();
    private onedeckrobot onerobot;
    private threedeckrobot threerobot;

    public gamelogic(int seats, int deck, String mode) {
        this.seats = seats;
        this.deck = deck;
        this.mode = mode;
        // Six seats put left2 and right2 between the sides and the top, moving top to 3 and right
        // to 5.
        if (seats == 6) {
            leftuserseatindex2 = 2;
            topuserseatindex = 3;
            rightuserseatindex2 = 4;
            rightuserseatindex = 5;
            threerobot = new threedeckrobot(this);
        } else {
            onerobot = new onedeckrobot(this);
        }
    }

    /**
     * Shuffles the decks and deals every card in turn, resets the trick, colours, kapat flags,
     * counts and score, and in mode H chooses the hidden hukam.
     */
    public void newGame(Random random, int firstSeat) {
        this.random = random;
        ArrayList<String> cards = new ArrayList<>();
        // 52 cards per deck. One deck at four seats gives 13 cards each, two decks give 26, and
        // three decks at six seats give 156 / 6 = 26, so hands are always equal.
        for (int d = 0; d < deck; d++) {
            for (int c = 0; c < 4; c++) {
                for (int rank = 2; rank <= 14; rank++) {
                    cards.add(COLORS.charAt(c) + "" + rank);
                }
            }
        }
        Collections.shuffle(cards, random);
        for (int seat = 0; seat < seats; seat++) {
            getHand(seat).clear();
        }
        for (int i = 0; i < cards.size(); i++) {
            // Round-robin from seat 0, whatever seat leads.
            getHand(i % seats).add(cards.get(i));
        }
        uttarcards.clear();
        leftcardtotalarray.clear();
        hukamcolor = "N";
        normalcolor = "N";
        uttarcolor = "N";
        isOpenHukamRound = false;
        for (boolean[] kapat : new boolean[][]{ownuserkapatcard, leftuserkapatcard, topuserkapatcard, rightuserkapatcard, leftuser2kapatcard, rightuser2kapatcard}) {
            Arrays.fill(kapat, false);
        }
        for (int[] aces : new int[][]{ownaceplayed, leftuseraceplayed, topuseraceplayed, rightuseraceplayed}) {
            Arrays.fill(aces, 0);
        }
        if (activtysixplayer != null) {
            activtysixplayer.acekplayed = 0;
            activtysixplayer.acelplayed = 0;
            activtysixplayer.acefplayed = 0;
            activtysixplayer.acecplayed = 0;
            activtysixplayer.kingkplayed = 0;
            activtysixplayer.kinglplayed = 0;
            activtysixplayer.kingfplayed = 0;
            activtysixplayer.kingcplayed = 0;
        }
        // Fresh arrays rather than zeroed ones, so any reference to the last game's arrays keeps
        // its counts.
        teamHands = new int[2];
        teamMindis = new int[2][4];
        // Drawn from the same Random as the shuffle.
        hiddenhukamcolor = mode.equals("H") ? COLORS.charAt(random.nextInt(4)) + "" : "N";
        firstSeatIndex = firstSeat;
    }

    public ArrayList<String> getHand(int seat) {
        if (seat == ownseatindex) return owncardsarray;
        if (seat == leftuserseatindex) return leftcardsarray;
        if (seat == topuserseatindex) return topcardarray;
        if (seat == rightuserseatindex) return rightcardsarray;
        if (seat == leftuserseatindex2) return leftcardsarray2;
        // Any seat not matched above, including an out-of-range one, gets this hand.
        return rightcardsarray2;
    }

    private boolean[] getKapat(int seat) {
        if (seat == ownseatindex) return ownuserkapatcard;
        if (seat == leftuserseatindex) return leftuserkapatcard;
        if (seat == topuserseatindex) return topuserkapatcard;
        if (seat == rightuserseatindex) return rightuserkapatcard;
        if (seat == leftuserseatindex2) return leftuser2kapatcard;
        return rightuser2kapatcard;
    }

    public int getTurnSeat() {
        // Six seats, seat 4 led and three cards are down: (4 + 3) % 6 = 1.
        return (firstSeatIndex + uttarcards.size()) % seats;
    }

    public boolean isHukamHidden() {
        return mode.equals("H") && hukamcolor.equals("N");
    }

    /**
     * The card is in the hand of the seat whose turn it is, and it follows the led colour when
     * the hand holds that colour; a seat that opens the hidden hukam must play a hukam if it holds
     * one.
     */
    public boolean canPlay(int seat, String card) {
        ArrayList<String> hand = getHand(seat);
        // Refuses plays out of turn, onto a full trick, or of a card the seat does not hold.
        if (seat != getTurnSeat() || isTrickComplete() || !hand.contains(card)) return false;
        if (uttarcards.isEmpty()) return true;
        if (hascolorcard(hand, normalcolor)) return card.startsWith(normalcolor);
        // Only reached when the seat cannot follow the led colour.
        if (isHukamHidden() && hascolorcard(hand, hiddenhukamcolor)) return card.startsWith(hiddenhukamcolor);
        return true;
    }

    /**
     * Asks the robot for the card of this seat; an answer the rules refuse is replaced by the
     * lowest card the seat may play.
     */
    public String getRobotCard(int seat) {
        ArrayList<String> hand = getHand(seat);
        leftcardtotalarray.clear();
        // Every other seat's cards, so the robot sees what is still unplayed elsewhere.
        for (int other = 0; other < seats; other++) {
            if (other != seat) leftcardtotalarray.addAll(getHand(other));
        }
        // The robot that opens the hidden hukam is shown its colour; playCard then opens it.
        boolean opening = isHukamHidden() && !uttarcards.isEmpty() && !hascolorcard(hand, normalcolor);
        if (opening) hukamcolor = hiddenhukamcolor;
        isOpenHukamRound = opening;
        String card = onerobot != null ? onerobot.getcards(seat) : threerobot.getcards(seat);
        isOpenHukamRound = false;
        // Reset to "N" so playCard still finds the hukam unset, opens it and reports the opening.
        if (opening) hukamcolor = "N";
        // The fallback is the lowest card the rules allow, by rank.
        if (!canPlay(seat, card)) {
            card = null;
            for (String playable : hand) {
                if (canPlay(seat, playable) && (card == null || getcardsvalue(playable) < getcardsvalue(card))) card = playable;
            }
        }
        return card;
    }

    /**
     * Plays the card of this seat onto the trick. Returns true when this play opened the hidden
     * hukam (mode H) or set the hukam (mode K).
     */
    public boolean playCard(int seat, String card) {
        boolean hukamset = false;
        // With several decks a hand can hold two equal cards; remove takes only one of them.
        getHand(seat).remove(card);
        String color = getcardcolor(card);
        if (uttarcards.isEmpty()) {
            normalcolor = color;
            uttarcolor = color;
        } else if (!color.equals(normalcolor)) {
            // The flag marks the led colour, not the colour played.
            getKapat(seat)[COLORS.indexOf(normalcolor)] = true;
            if (hukamcolor.equals("N")) {
                // Mode H opens the colour chosen at the deal. Mode K makes the first off-colour
                // card's colour the hukam.
                hukamcolor = mode.equals("H") ? hiddenhukamcolor : color;
                hukamset = true;
            }
        }
        uttarcards.add(card);
        int c = COLORS.indexOf(color);
        int rank = getcardsvalue(card);
        if (rank == 14) {
            // Every array gets the same count.
            for (int[] aces : new int[][]{ownaceplayed, leftuseraceplayed, topuseraceplayed, rightuseraceplayed}) {
                aces[c]++;
            }
        }
        if (activtysixplayer != null && rank == 14) {
            if (c == 0) activtysixplayer.acekplayed++;
            if (c == 1) activtysixplayer.acelplayed++;
            if (c == 2) activtysixplayer.acefplayed++;
            if (c == 3) activtysixplayer.acecplayed++;
        }
        if (activtysixplayer != null && rank == 13) {
            if (c == 0) activtysixplayer.kingkplayed++;
            if (c == 1) activtysixplayer.kinglplayed++;
            if (c == 2) activtysixplayer.kingfplayed++;
            if (c == 3) activtysixplayer.kingcplayed++;
        }
        return hukamset;
    }

    public boolean isTrickComplete() {
        return uttarcards.size() == seats;
    }

    /**
     * Gives the trick to the seat of the winning card (of equal cards the later one): one hand and
     * its mindis go to that seat's team, and that seat leads next.
     */
    public int finishTrick() {
        // lastIndexOf gives the later copy of equal cards. Four seats, seat 2 led and the winning
        // card sits at index 3: (2 + 3) % 4 = 1.
        int winner = (firstSeatIndex + uttarcards.lastIndexOf(gethigecardforchal(uttarcards))) % seats;
        teamHands[winner % 2]++;
        for (String card : uttarcards) {
            // Every mindi in the trick goes to the winner's team, by its colour.
            if (getcardsvalue(card) == 10) teamMindis[winner % 2][COLORS.indexOf(getcardcolor(card))]++;
        }
        uttarcards.clear();
        firstSeatIndex = winner;
        return winner;
    }

    public boolean isGameOver() {
        if (!uttarcards.isEmpty()) return false;
        for (int seat = 0; seat < seats; seat++) {
            if (!getHand(seat).isEmpty()) return false;
        }
        return true;
    }

    /** More mindis wins; with equal mindis, more hands. */
    public boolean isOwnTeamWinner() {
        int own = 0, other = 0;
        for (int c = 0; c < 4; c++) {
            own += teamMindis[0][c];
            other += teamMindis[1][c];
        }
        if (own != other) return own > other;
        // Equal mindis and equal hands count as a loss for the own team.
        return teamHands[0] > teamHands[1];
    }

    // ---- card helpers the robots call ----

    /** "N" as a colour matches every card. */
    private boolean iscolor(String card, String color) {
        return color.equals("N") || card.startsWith(color);
    }

    /** Lowest card of the colour, or null. */
    private String lowest(ArrayList<String> list, String color) {
        String low = null;
        for (String card : list) {
            if (iscolor(card, color) && (low == null || getcardsvalue(card) < getcardsvalue(low))) low = card;
        }
        return low;
    }

    /** Highest card of the colour, or null. */
    private String highest(ArrayList<String> list, String color) {
        String high = null;
        for (String card : list) {
            if (iscolor(card, color) && (high == null || getcardsvalue(card) > getcardsvalue(high))) high = card;
        }
        return high;
    }

    /** The card found, else the lowest card of the colour, else the lowest card ("N" for none). */
    private String orlow(String card, ArrayList<String> list, String color) {
        // The result is "N" only when the list is empty.
        if (card == null) card = lowest(list, color);
        if (card == null) card = lowest(list, "N");
        return card == null ? "N" : card;
    }

    /** Lowest card of the colour whose rank is above the given one, or null. */
    private String lowestabove(ArrayList<String> list, String color, int rank) {
        String low = null;
        for (String card : list) {
            if (iscolor(card, color) && getcardsvalue(card) > rank && (low == null || getcardsvalue(card) < getcardsvalue(low))) low = card;
        }
        return low;
    }

    public boolean hasacecard(ArrayList<String> list) {
        return hascardsvalue(list, "N", "14");
    }

    public boolean hasacecard(ArrayList<String> list, String color) {
        return hascardsvalue(list, color, "14");
    }

    public String getacecard(ArrayList<String> list) {
        return getcardvalue(list, "N", "14");
    }

    public String getacecard(ArrayList<String> list, String color) {
        return getcardvalue(list, color, "14");
    }

    public String getlowcards(ArrayList<String> list) {
        return orlow(null, list, "N");
    }

    public String getlowcards(ArrayList<String> list, String color) {
        return orlow(null, list, color);
    }

    public String getlowcardtotherthenhukam(ArrayList<String> list, String color) {
        String low = null;
        for (String card : list) {
            // With a colour that no card holds, this is simply the lowest card.
            if (!card.startsWith(color) && (low == null || getcardsvalue(card) < getcardsvalue(low))) low = card;
        }
        return orlow(low, list, "N");
    }

    public String getlowcardwithouthukam(ArrayList<String> list) {
        return getlowcardtotherthenhukam(list, hukamcolor);
    }

    public boolean hasotherthencardcolor(ArrayList<String> list, String color) {
        for (String card : list) {
            if (!card.startsWith(color)) return true;
        }
        return false;
    }

    public boolean hascardotherthanmindi(ArrayList<String> list) {
        for (String card : list) {
            if (getcardsvalue(card) != 10) return true;
        }
        return false;
    }

    public String getcardotherthenmindi(ArrayList<String> list) {
        String low = null;
        for (String card : list) {
            if (getcardsvalue(card) != 10 && (low == null || getcardsvalue(card) < getcardsvalue(low))) low = card;
        }
        return orlow(low, list, "N");
    }

    public boolean hasmindicard(ArrayList<String> list) {
        return hascardsvalue(list, "N", "10");
    }

    /** A mindi not of the hukam colour. */
    public boolean hasothermindicard(ArrayList<String> list) {
        for (String card : list) {
            // While the hukam is "N" no card starts with it, so every mindi counts.
            if (getcardsvalue(card) == 10 && !card.startsWith(hukamcolor)) return true;
        }
        return false;
    }

    public String getothermindicard(ArrayList<String> list) {
        for (String card : list) {
            if (getcardsvalue(card) == 10 && !card.startsWith(hukamcolor)) return card;
        }
        return orlow(null, list, "N");
    }

    public boolean hashigherthanmindi(ArrayList<String> list, String color) {
        return lowestabove(list, color, 10) != null;
    }

    public String gethigherthanmindi(ArrayList<String> list, String color) {
        return orlow(lowestabove(list, color, 10), list, color);
    }

    public boolean hashigecardthenthis(ArrayList<String> list, String color, String value) {
        return lowestabove(list, color, Integer.parseInt(value)) != null;
    }

    public String gethighcardthenthis(ArrayList<String> list, String color, String value) {
        return orlow(lowestabove(list, color, Integer.parseInt(value)), list, color);
    }

    /** The highest card of the colour above the mindi. */
    public String getbighighcardthenthis(ArrayList<String> list, String color) {
        String high = highest(list, color);
        // With no card of the colour, highest gives null, which ranks 0 here.
        return orlow(getcardsvalue(high) > 10 ? high : null, list, color);
    }

    public boolean hashighcardthenthiscolor(ArrayList<String> list, String color) {
        return hasotherthencardcolor(list, color);
    }

    /** The highest card not of the colour. */
    public String gethighcardthenthiscolor(ArrayList<String> list, String color) {
        String high = null;
        for (String card : list) {
            if (!card.startsWith(color) && (high == null || getcardsvalue(card) > getcardsvalue(high))) high = card;
        }
        return orlow(high, list, "N");
    }

    /** False for "N". */
    public boolean hascolorcard(ArrayList<String> list, String color) {
        for (String card : list) {
            if (card.startsWith(color)) return true;
        }
        return false;
    }

    public boolean hascardsvalue(ArrayList<String> list, String color, String value) {
        for (String card : list) {
            if (iscolor(card, color) && getcardsvalue(card) == Integer.parseInt(value)) return true;
        }
        return false;
    }

    public String getcardvalue(ArrayList<String> list, String color, String value) {
        for (String card : list) {
            if (iscolor(card, color) && getcardsvalue(card) == Integer.parseInt(value)) return card;
        }
        return orlow(null, list, color);
    }

    /** The rank of the card, 0 for no card. */
    public int getcardsvalue(String card) {
        return card == null || card.length() < 2 ? 0 : Integer.parseInt(card.substring(1));
    }

    public String getcardcolor(String card) {
        return card.substring(0, 1);
    }

    public String gethighcard(ArrayList<String> list, String color) {
        return orlow(highest(list, color), list, color);
    }

    /** The colour letter with most cards in the hand (the first of K, L, F, S on a tie). */
    public String getmaxcardofsamecolor(ArrayList<String> hand) {
        int[] count = new int[4];
        for (String card : hand) {
            count[COLORS.indexOf(getcardcolor(card))]++;
        }
        int max = 0;
        // Strict > keeps the earlier colour on a tie. An empty hand gives "K".
        for (int c = 1; c < 4; c++) {
            if (count[c] > count[max]) max = c;
        }
        return COLORS.charAt(max) + "";
    }

    /**
     * The card that wins among the list, whose first card is the led one: the highest hukam if
     * any, else the highest card of the led colour; of equal cards the later one wins.
     */
    public String gethigecardforchal(ArrayList<String> list) {
        if (list.isEmpty()) return "N";
        String led = getcardcolor(list.get(0));
        String best = list.get(0);
        for (String card : list) {
            // While the hukam is "N" no card counts as hukam, so only the led colour can win.
            boolean hukam = card.startsWith(hukamcolor);
            // A hukam beats any non-hukam whatever its rank. An off-colour non-hukam never
            // replaces best.
            if (hukam != best.startsWith(hukamcolor)) {
                if (hukam) best = card;
            } else if ((hukam || card.startsWith(led)) && getcardsvalue(card) >= getcardsvalue(best)) {
                best = card;
            }
        }
        return best;
    }

    public int findhighcardforchaal() {
        return getcardsvalue(gethigecardforchal(uttarcards));
    }

    public String findhighcardforchaalcolor() {
        return getcardcolor(gethigecardforchal(uttarcards));
    }

    /** The winning card so far belongs to the team of the seat that plays next. */
    public boolean isbigcard() {
        if (uttarcards.isEmpty()) return false;
        // The card at index i was played by the same team as the player at index size exactly when
        // i and size have the same parity. With three cards down, a winner at index 1 is the next
        // player's partner.
        return uttarcards.lastIndexOf(gethigecardforchal(uttarcards)) % 2 == uttarcards.size() % 2;
    }

    public boolean hasmindiforchaal() {
        return hasmindicard(uttarcards);
    }

    public boolean ismindicardforchaal() {
        for (String card : uttarcards) {
            // Counts only the mindi of the led colour.
            if (card.startsWith(normalcolor) && getcardsvalue(card) == 10) return true;
        }
        return false;
    }

    public boolean ishukumcardforchaal() {
        // False while the hukam is "N".
        return hascolorcard(uttarcards, hukamcolor);
    }

    /** Every copy of the card has been played (no hand holds it). */
    public boolean isgonecard(String color, String value) {
        for (int seat = 0; seat < seats; seat++) {
            if (getHand(seat).contains(color + value)) return false;
        }
        return true;
    }

    /** No ace of the colour is left unplayed outside this hand. */
    public boolean isallowthrowace(String color, ArrayList<String> hand) {
        for (int seat = 0; seat < seats; seat++) {
            // Compared by identity, so the hand must be the list getHand returns for that seat.
            if (getHand(seat) != hand && getHand(seat).contains(color + "14")) return false;
        }
        return true;
    }

    public boolean getRandomBoolean() {
        return random.nextBoolean();
    }
}
