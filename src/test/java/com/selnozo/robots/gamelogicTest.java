/*
 * Tests the card game logic directly, with real but unstarted game screens attached because the
 * logic writes to them. Whole seeded games are played by robots through getTurnSeat, getRobotCard,
 * canPlay, playCard and finishTrick, checking that every card is played and counted. Other tests
 * set hands and the trick in uttarcards by hand to check a single rule or robot choice. Cards are
 * a colour letter followed by a number. In the four-seat traces seats 0 and 2 score for team 0,
 * and "N" in hukamcolor means no hukam yet.
 */
package com.selnozo.robots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnozo.mindi.Playing;
import com.selnozo.mindi.Playingsixplayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class gamelogicTest {

    private gamelogic table(int seats, int deck, String mode) {
        gamelogic logic = new gamelogic(seats, deck, mode);
        // Playing is built but not set up, so no screen starts; only its data and fields are used.
        logic.activtyplaying = Robolectric.buildActivity(Playing.class).get();
        logic.activtyplaying.myData.deck = deck;
        if (seats == 6) logic.activtysixplayer = Robolectric.buildActivity(Playingsixplayer.class).get();
        // The seed follows the table: four seats and one deck give seed 41, so each test deals the
        // same cards every run.
        logic.newGame(new Random(seats * 10 + deck), 1);
        return logic;
    }

    private static void deal(ArrayList<String> hand, String... cards) {
        hand.clear();
        hand.addAll(Arrays.asList(cards));
    }

    /** Every seat a robot: each play is allowed and follows colour, every card goes once, all is counted. */
    private gamelogic playWholeGame(int seats, int deck, String mode) {
        gamelogic logic = table(seats, deck, mode);
        ArrayList<String> played = new ArrayList<>();
        while (!logic.isGameOver()) {
            for (int i = 0; i < seats; i++) {
                int seat = logic.getTurnSeat();
                String card = logic.getRobotCard(seat);
                assertTrue(card, logic.canPlay(seat, card));
                // Only plays after the first in a trick must follow the led colour, and only while
                // the hand still holds it.
                if (i > 0 && logic.hascolorcard(logic.getHand(seat), logic.normalcolor)) {
                    assertTrue(card, card.startsWith(logic.normalcolor));
                }
                logic.playCard(seat, card);
                played.add(card);
            }
            assertTrue(logic.isTrickComplete());
            // finishTrick scores the trick and hands the lead to its winner, so the next loop
            // starts from that seat.
            logic.finishTrick();
        }
        // Each card is played once per deck: 52 distinct cards, each played deck times, e.g. 104
        // plays for two decks.
        assertEquals(52 * deck, played.size());
        assertEquals(52, new HashSet<>(played).size());
        for (String card : played) assertEquals(deck, Collections.frequency(played, card));
        // One hand per trick: 52 × deck ÷ seats tricks, e.g. 156 ÷ 6 = 26 for six seats and three
        // decks.
        assertEquals(52 * deck / seats, logic.teamHands[0] + logic.teamHands[1]);
        int mindis = 0;
        for (int[] team : logic.teamMindis) for (int count : team) mindis += count;
        // Four mindis per deck are spread over both teams' per-colour counters.
        assertEquals(4 * deck, mindis);
        // A finished game has a hukam chosen.
        assertFalse(logic.hukamcolor.equals("N"));
        return logic;
    }

    @Test
    public void fourSeatsOneDeckHideGame() {
        gamelogic logic = playWholeGame(4, 1, "H");
        assertEquals(1, logic.ownaceplayed[3]);
    }

    @Test
    public void fourSeatsTwoDecksKatteGame() {
        playWholeGame(4, 2, "K");
    }

    @Test
    public void sixSeatsThreeDecksGame() {
        gamelogic logic = playWholeGame(6, 3, "H");
        assertEquals(3, logic.activtysixplayer.acecplayed);
        assertEquals(3, logic.activtysixplayer.kingkplayed);
    }

    @Test
    public void followColourAndKatteHukam() {
        gamelogic logic = table(4, 1, "K");
        logic.firstSeatIndex = 0;
        deal(logic.owncardsarray, "K5");
        deal(logic.leftcardsarray, "K9", "L10");
        deal(logic.topcardarray, "L3", "F4");
        deal(logic.rightcardsarray, "K14");
        // Seat 1 may not play before seat 0, who leads.
        assertFalse(logic.canPlay(1, "K9"));
        // K5 leads and sets no hukam, so playCard returns false.
        assertFalse(logic.playCard(0, "K5"));
        // Seat 1 holds K9 and must follow K, so L10 is refused.
        assertFalse(logic.canPlay(1, "L10"));
        assertTrue(logic.canPlay(1, "K9"));
        logic.playCard(1, "K9");
        // Seat 2 has no K, so any card is allowed. In "K" mode its off-colour L3 makes L the
        // hukam, and playCard returns true.
        assertTrue(logic.canPlay(2, "F4"));
        assertTrue(logic.playCard(2, "L3"));
        assertEquals("L", logic.hukamcolor);
        assertTrue(logic.topuserkapatcard[0]);
        logic.playCard(3, "K14");
        // L3 is the only hukam card, so seat 2 wins; the hand goes to team 0 and seat 2 leads
        // next.
        assertEquals(2, logic.finishTrick());
        assertEquals(1, logic.teamHands[0]);
        assertEquals(2, logic.firstSeatIndex);
    }

    @Test
    public void hiddenHukamOpensWithHukamCard() {
        gamelogic logic = table(4, 1, "H");
        logic.firstSeatIndex = 0;
        logic.hiddenhukamcolor = "F";
        deal(logic.owncardsarray, "K5");
        deal(logic.leftcardsarray, "K9");
        deal(logic.topcardarray, "F5", "F10", "L3");
        deal(logic.rightcardsarray, "K14");
        logic.playCard(0, "K5");
        logic.playCard(1, "K9");
        // After two K plays seat 2 holds no K, and the hukam is still hidden.
        assertTrue(logic.isHukamHidden());
        // Seat 2 must open the hidden hukam, so L3 is refused and the robot picks F10 from its F
        // cards.
        assertFalse(logic.canPlay(2, "L3"));
        assertEquals("F10", logic.getRobotCard(2));
        assertFalse(gamelogic.isOpenHukamRound);
        // Choosing the card does not reveal the hukam; playing F10 does, and playCard returns
        // true.
        assertEquals("N", logic.hukamcolor);
        assertTrue(logic.playCard(2, "F10"));
        assertEquals("F", logic.hukamcolor);
        assertFalse(logic.isHukamHidden());
        logic.playCard(3, "K14");
        // F10 is the only hukam card, so seat 2 wins and team 0 takes that mindi, counted at
        // colour index 2.
        assertEquals(2, logic.finishTrick());
        assertEquals(1, logic.teamMindis[0][2]);
    }

    @Test
    public void equalCardsLaterWins() {
        gamelogic logic = table(4, 2, "K");
        logic.firstSeatIndex = 1;
        logic.hukamcolor = "L";
        // Seat 1 leads K10, then seats 2 and 3 both play L5, the hukam.
        logic.uttarcards.addAll(Arrays.asList("K10", "L5", "L5"));
        assertFalse(logic.isbigcard());
        logic.uttarcards.add("K13");
        // Seat 0 adds K13. Equal cards go to the later one, so seat 3 wins, giving team 1 the hand
        // and the K10 mindi at colour index 0.
        assertEquals(3, logic.finishTrick());
        assertEquals(1, logic.teamHands[1]);
        assertEquals(1, logic.teamMindis[1][0]);
        logic.hukamcolor = "N";
        // The lead moved to seat 3, so K12 is seat 3's, K14 seat 0's, S14 seat 1's and K14 seat
        // 2's. With no hukam, the later K14 wins for seat 2.
        logic.uttarcards.addAll(Arrays.asList("K12", "K14", "S14", "K14"));
        assertEquals(2, logic.finishTrick());
    }

    @Test
    public void moreMindisWinElseMoreHands() {
        gamelogic logic = table(4, 2, "K");
        logic.teamMindis = new int[][]{{2, 0, 0, 0}, {1, 1, 0, 0}};
        // Two mindis each, so hands decide: 14 against 12 wins for team 0.
        logic.teamHands = new int[]{14, 12};
        assertTrue(logic.isOwnTeamWinner());
        logic.teamHands = new int[]{12, 14};
        assertFalse(logic.isOwnTeamWinner());
        // Three mindis against one wins, even with 12 hands against 14.
        logic.teamMindis = new int[][]{{3, 0, 0, 0}, {1, 0, 0, 0}};
        assertTrue(logic.isOwnTeamWinner());
    }

    /** Six seats, hukam F, a robot void in K and hukam: third and sixth keep L10 from the opponents' K10, fifth feeds it to the partner's K13. */
    @Test
    public void voidWithoutHukamGivesMindiOnlyToOwnSide() {
        gamelogic logic = table(6, 3, "K");
        logic.hukamcolor = "F";
        logic.normalcolor = "K";
        // Seat 1 holds only L10 and S12: no K to follow and no F hukam.
        deal(logic.leftcardsarray, "L10", "S12");
        logic.firstSeatIndex = 5;
        // First case: seat 5 leads K5, seat 0 plays K10 and seat 1 plays third.
        logic.uttarcards.addAll(Arrays.asList("K5", "K10"));
        assertEquals("S12", logic.getRobotCard(1));
        logic.uttarcards.clear();
        logic.firstSeatIndex = 2;
        // Second case: seat 2 leads K10 and seat 1 plays sixth, last in the trick.
        logic.uttarcards.addAll(Arrays.asList("K10", "K5", "K4", "K6", "K3"));
        assertEquals("S12", logic.getRobotCard(1));
        logic.uttarcards.clear();
        logic.firstSeatIndex = 3;
        // Third case: seat 3 leads K13 and seat 1 plays fifth.
        logic.uttarcards.addAll(Arrays.asList("K13", "K5", "K4", "K6"));
        assertEquals("L10", logic.getRobotCard(1));
    }

    /** Six seats, the partner's K10 led: no K ace is out and the third seat holds none, so it covers with K12. */
    @Test
    public void thirdSeatWithoutKAceCovers() {
        for (String hukam : new String[]{"K", "F"}) {
            gamelogic logic = table(6, 3, "K");
            logic.hukamcolor = hukam;
            logic.normalcolor = "K";
            // Every seat gets only S2, so no other hand holds a K; seat 1 then gets K12 and K3.
            for (int seat = 0; seat < 6; seat++) deal(logic.getHand(seat), "S2");
            deal(logic.leftcardsarray, "K12", "K3");
            logic.firstSeatIndex = 5;
            // Seat 5 leads K10, seat 0 plays K4 and seat 1 is third, checked once with hukam K and
            // once with hukam F.
            logic.uttarcards.addAll(Arrays.asList("K10", "K4"));
            assertEquals(hukam, "K12", logic.getRobotCard(1));
        }
    }

    /** Own seat third after top's K13, the only K ace played: it reads the left seat's counts and adds its K10. */
    @Test
    public void ownSeatThirdReadsNextSeat() {
        gamelogic logic = table(4, 1, "K");
        logic.hukamcolor = "L";
        logic.normalcolor = "K";
        // Sets the first ace counter of each of the four seats to one.
        for (int[] aces : new int[][]{logic.ownaceplayed, logic.leftuseraceplayed, logic.topuseraceplayed, logic.rightuseraceplayed}) aces[0] = 1;
        deal(logic.owncardsarray, "K10", "K3");
        logic.firstSeatIndex = 2;
        logic.uttarcards.addAll(Arrays.asList("K13", "K5"));
        assertEquals("K10", logic.getRobotCard(0));
    }

    @Test
    public void helpersFallBackWhenGuardedCardIsMissing() {
        gamelogic logic = table(4, 1, "K");
        logic.hukamcolor = "L";
        ArrayList<String> hand = new ArrayList<>(Arrays.asList("K13", "L10", "K7", "F2"));
        // Each helper is asked for something the hand can't supply and falls back to a card it
        // holds: K7 for K above 13, F2 for the absent colour S, and K13 for colour N.
        assertEquals("K7", logic.gethighcardthenthis(hand, "K", "13"));
        assertEquals("F2", logic.gethighcardthenthis(hand, "S", "13"));
        assertEquals("K13", logic.gethighcardthenthis(hand, "N", "12"));
        assertEquals("K7", logic.getcardvalue(hand, "K", "10"));
        assertEquals("F2", logic.getothermindicard(hand));
        assertEquals("F2", logic.gethighcard(hand, "S"));
        // Between K7 and K10, K7 comes back.
        assertEquals("K7", logic.getbighighcardthenthis(new ArrayList<>(Arrays.asList("K7", "K10")), "K"));
        // With hukam L, the low card from the other colours is F2. When only the hukam L10 is
        // held, L10 itself is returned.
        assertEquals("F2", logic.getlowcardtotherthenhukam(hand, "L"));
        assertEquals("L10", logic.getlowcardtotherthenhukam(new ArrayList<>(Arrays.asList("L10")), "L"));
    }
}
