/*
 * Picks the card a robot seat plays in the current trick. getcards resets the scratch fields, then
 * works out the seat's position (first, second, third or fourth) from gamelogic.firstSeatIndex and
 * hands that seat's card list to the matching strategy method. For second and third position it
 * first loads the kapat flags and ace counts of the seat that plays next, through mergekapatcards
 * and acecardcount. The strategies read those fields together with shared gamelogic state such as
 * hukamcolor, normalcolor and uttarcards, and leave every actual card pick to gamelogic helpers.
 * The open-hukam branches clear the static gamelogic.isOpenHukamRound, so only the first
 * later-position call after it is set sees it.
 */
package com.selnozo.robots;

import java.util.ArrayList;

/**
 * Holds no cards of its own: every hand and game fact comes from the gamelogic passed in, and the
 * fields below are scratch values that getcards rebuilds on each call.
 */
public class onedeckrobot {
    /**
     * Source of the seat indices, hand lists, per-seat kapat and ace arrays, and the color fields
     * the strategies compare against. The same instance is read for the whole lifetime of this
     * robot.
     */
    private final gamelogic onedeckrobotlogic;
    /**
     * Per-suit flags indexed in the order K, L, F, S (slots 0..3 of the arrays passed to
     * mergekapatcards); iskapatcard mirrors whichever of them matches normalcolor after
     * mergekapatcards runs.
     */
    private boolean isKkapatcard = false, isLkapatcard = false, isSkapatcard = false, isFkapatcard = false, iskapatcard = false;
    /**
     * Copies of one seat's ace counts per suit, in the same K, L, F, S slot order as the kapat
     * flags. countacecard holds the count for normalcolor and is the only one compared against the
     * deck count.
     */
    private int countkacecard = 0, countLacecard = 0, countSacecard = 0, countFacecard = 0, countacecard = 0;
    /**
     * Set only by acecardcount, when countacecard equals the deck count of the current game. Only
     * the third-position strategy reads it, to decide whether a 10 of normalcolor may be given.
     */
    private boolean isacecardplayed = false;

    /**
     * Package-private, so only code in com.selnozo.robots can build a robot. The gamelogic
     * reference is fixed once the robot is built.
     */
    onedeckrobot(gamelogic robotLogic) {
        onedeckrobotlogic = robotLogic;
    }

    /**
     * Returns the card string chosen for playerIndex. Positions follow a fixed cycle in which own
     * is followed by left, left by top, top by right and right by own. For example, for the left
     * seat a lead by right gives third position and a lead by top gives fourth. Returns "N" when
     * playerIndex matches no seat index, or when firstSeatIndex matches none of the four indices
     * for that seat.
     */
    public String getcards(int playerIndex) {
        // All scratch state is reset before anything else, because mergekapatcards only ever raises
        // a flag from false to true and would otherwise carry a suit flag from a previous decision
        // into this one.
        isKkapatcard = false;
        isLkapatcard = false;
        isSkapatcard = false;
        isFkapatcard = false;
        countkacecard = 0;
        countLacecard = 0;
        countSacecard = 0;
        countFacecard = 0;
        countacecard = 0;
        iskapatcard = false;
        isacecardplayed = false;

        // Second and third position read the kapat and ace arrays of the seat that plays
        // immediately after this one; the second-position branches also check the partner seat
        // opposite, and a hit there replaces all four suit flags with one random value.
        if (playerIndex == onedeckrobotlogic.leftuserseatindex) {
            if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.leftuserseatindex) {
                // First and fourth position load no kapat or ace state, so for them every scratch
                // field stays at the false or zero value set above.
                return getfirstturncard(onedeckrobotlogic.leftcardsarray);
            } else if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.topuserseatindex) {
                return getfourthturncard(onedeckrobotlogic.leftcardsarray);
            } else if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.rightuserseatindex) {
                // For the left seat, third position reads the top seat's state, and so does second
                // position below, since the top seat is the one that plays immediately after the
                // left seat in either case.
                mergekapatcards(onedeckrobotlogic.topuserkapatcard);
                acecardcount(onedeckrobotlogic.topuseraceplayed);
                return getthirdturncard(onedeckrobotlogic.leftcardsarray);
            } else if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.ownseatindex) {
                mergekapatcards(onedeckrobotlogic.topuserkapatcard);
                acecardcount(onedeckrobotlogic.topuseraceplayed);
                // randomcardkapat runs after mergekapatcards, so when the partner's flag for
                // normalcolor is set, the next player's real flags are overwritten by a single
                // coin flip for all four suits, iskapatcard included.
                if (ispartnerkapatcard(onedeckrobotlogic.rightuserkapatcard)) {
                    randomcardkapat();
                }
                return getsecondturncard(onedeckrobotlogic.leftcardsarray);
            }
        } else if (playerIndex == onedeckrobotlogic.topuserseatindex) {
            // For the top seat the next player is the right seat, so the right seat's arrays feed
            // second and third position, and the own seat is the partner checked at second
            // position.
            if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.leftuserseatindex) {
                mergekapatcards(onedeckrobotlogic.rightuserkapatcard);
                acecardcount(onedeckrobotlogic.rightuseraceplayed);
                if (ispartnerkapatcard(onedeckrobotlogic.ownuserkapatcard)) {
                    randomcardkapat();
                }
                return getsecondturncard(onedeckrobotlogic.topcardarray);
            } else if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.topuserseatindex) {
                return getfirstturncard(onedeckrobotlogic.topcardarray);
            } else if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.rightuserseatindex) {
                return getfourthturncard(onedeckrobotlogic.topcardarray);
            } else if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.ownseatindex) {
                mergekapatcards(onedeckrobotlogic.rightuserkapatcard);
                acecardcount(onedeckrobotlogic.rightuseraceplayed);
                return getthirdturncard(onedeckrobotlogic.topcardarray);
            }
        } else if (playerIndex == onedeckrobotlogic.rightuserseatindex) {
            // For the right seat the next player is the own seat, whose arrays are named
            // ownuserkapatcard and ownaceplayed; the left seat is the partner checked at second
            // position.
            if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.leftuserseatindex) {
                mergekapatcards(onedeckrobotlogic.ownuserkapatcard);
                acecardcount(onedeckrobotlogic.ownaceplayed);
                return getthirdturncard(onedeckrobotlogic.rightcardsarray);
            } else if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.topuserseatindex) {
                mergekapatcards(onedeckrobotlogic.ownuserkapatcard);
                acecardcount(onedeckrobotlogic.ownaceplayed);
                if (ispartnerkapatcard(onedeckrobotlogic.leftuserkapatcard)) {
                    randomcardkapat();
                }
                return getsecondturncard(onedeckrobotlogic.rightcardsarray);
            } else if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.rightuserseatindex) {
                return getfirstturncard(onedeckrobotlogic.rightcardsarray);
            } else if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.ownseatindex) {
                return getfourthturncard(onedeckrobotlogic.rightcardsarray);
            }
        } else if (playerIndex == onedeckrobotlogic.ownseatindex) {
            // For the own seat the next player is the left seat, and the top seat is the partner
            // checked at second position.
            if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.topuserseatindex) {
                mergekapatcards(onedeckrobotlogic.leftuserkapatcard);
                acecardcount(onedeckrobotlogic.leftuseraceplayed);
                return getthirdturncard(onedeckrobotlogic.owncardsarray);
            } else if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.rightuserseatindex) {
                mergekapatcards(onedeckrobotlogic.leftuserkapatcard);
                acecardcount(onedeckrobotlogic.leftuseraceplayed);
                if (ispartnerkapatcard(onedeckrobotlogic.topuserkapatcard)) {
                    randomcardkapat();
                }
                return getsecondturncard(onedeckrobotlogic.owncardsarray);
            } else if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.ownseatindex) {
                return getfirstturncard(onedeckrobotlogic.owncardsarray);
            } else if (onedeckrobotlogic.firstSeatIndex == onedeckrobotlogic.leftuserseatindex) {
                return getfourthturncard(onedeckrobotlogic.owncardsarray);
            }
        }

        // No seat matched
        return "N";
    }



    /**
     * Chooses the card to lead. With hukamcolor "N" it leads an ace when the hand has one, and
     * otherwise its lowest card. With a hukam color set it leads from the other colors while any
     * are held, and falls back to the hukam color only when nothing else is left. Each path steers
     * away from a card containing "10" whenever the named helper finds a replacement.
     */
    private String getfirstturncard(ArrayList<String> pcards) {
        if (onedeckrobotlogic.hukamcolor.equals("N")) {
            if (onedeckrobotlogic.hasacecard(pcards)) {
                return onedeckrobotlogic.getacecard(pcards);
            }
            String card = onedeckrobotlogic.getlowcards(pcards);
            // A 10 is found by substring, so any card string containing "10" takes this branch. It
            // is swapped only if hascardotherthanmindi finds a candidate, so a hand with nothing
            // else still leads the 10.
            if (card.contains("10")) {
                if (onedeckrobotlogic.hascardotherthanmindi(pcards)) {
                    card = onedeckrobotlogic.getcardotherthenmindi(pcards);
                }
            }
            return card;
        } else {
            if (onedeckrobotlogic.hasotherthencardcolor(pcards, onedeckrobotlogic.hukamcolor)) {
                String card = onedeckrobotlogic.getlowcardtotherthenhukam(pcards, onedeckrobotlogic.hukamcolor);
                if (card.contains("10")) {
                    // When the low non-hukam card is a 10, up to three fallbacks are tried in
                    // order: gethigherthanmindi when hashigherthanmindi allows it, then
                    // gethighcardthenthiscolor, and if that too contains "10", a card of the hukam
                    // color.
                    if (onedeckrobotlogic.hashigherthanmindi(pcards, onedeckrobotlogic.hukamcolor)) {
                        card = onedeckrobotlogic.gethigherthanmindi(pcards, onedeckrobotlogic.hukamcolor);
                    } else {
                        card = onedeckrobotlogic.gethighcardthenthiscolor(pcards, onedeckrobotlogic.hukamcolor);
                        if (card.contains("10")) {
                            // The lead moves into the hukam color here. The card starts as the
                            // lowest hukam card and is then replaced by a hukam card above 10
                            // whenever one exists, without checking the low card again.
                            card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.hukamcolor);
                            if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.hukamcolor, "10")) {
                                card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.hukamcolor, "10");
                            }
                        }
                    }
                }
                return card;
            } else {
                // Only hukam cards are left. The lowest one is led, unless it is a 10 and a hukam
                // card above 10 exists. For example, holding hukam 10 and 13, the 13 is led.
                String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.hukamcolor);
                if (card.contains("10")) {
                    if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.hukamcolor, "10")) {
                        card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.hukamcolor, "10");
                    }
                }
                return card;
            }
        }
    }

    /**
     * Plays second, comparing against uttarcards.get(0) and using the next seat's kapat flags
     * loaded by getcards. The branches are tried in order: open hukam round, holding normalcolor,
     * no hukam set, normalcolor equal to hukamcolor, holding hukam, and finally a hand with
     * neither color.
     */
    private String getsecondturncard(ArrayList<String> pcards) {
        // isOpenHukamRound is static and is cleared before choosing. Any later getsecondturncard,
        // getthirdturncard or getfourthturncard call from any robot instance therefore goes to the
        // normal branches until other code sets it again.
        if (gamelogic.isOpenHukamRound) {
            gamelogic.isOpenHukamRound = false;
            // In the open round a hukam 10 is played when held, otherwise the lowest hukam card. A
            // hand without hukam gives its lowest card, moved off a 10 when a card above 10
            // exists.
            if (onedeckrobotlogic.hascolorcard(pcards, onedeckrobotlogic.hukamcolor)) {
                if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.hukamcolor, "10")) {
                    return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.hukamcolor, "10");
                } else {
                    return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.hukamcolor);
                }
            } else {
                String card = onedeckrobotlogic.getlowcards(pcards);
                if (card.contains("10")) {
                    if (onedeckrobotlogic.hashigecardthenthis(pcards, "N", "10")) {
                        card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                    }
                }
                return card;
            }
        } else if (onedeckrobotlogic.hascolorcard(pcards, onedeckrobotlogic.normalcolor)) {
            // When following normalcolor, the ace of that color is checked before any comparison
            // with the table.
            if (onedeckrobotlogic.hasacecard(pcards, onedeckrobotlogic.normalcolor)) {
                return onedeckrobotlogic.getacecard(pcards, onedeckrobotlogic.normalcolor);
            } else if (onedeckrobotlogic.uttarcards.get(0).contains("10")) {
                String card = onedeckrobotlogic.gethighcard(pcards, onedeckrobotlogic.normalcolor);
                if (onedeckrobotlogic.getcardsvalue(card) < 10) {
                    return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                } else {
                    return card;
                }
            } else {
                // The robot tries to beat findhighcardforchaal only while iskapatcard is false.
                // With the flag set, whether read from the next seat or drawn by randomcardkapat,
                // it always falls to the low-card branch below.
                if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "") && !(iskapatcard)) {
                    String card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "");
                    // A 10 chosen as the beating card is exchanged for a card that
                    // hashigecardthenthis reports above "11", or for the low card when there is
                    // none, so the 10 is not the card returned from this path.
                    if (onedeckrobotlogic.getcardsvalue(card) == 10) {
                        if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, "11")) {
                            card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, "11");
                        } else {
                            card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                        }
                        return card;
                    } else if (onedeckrobotlogic.getcardsvalue(card) > onedeckrobotlogic.getcardsvalue(onedeckrobotlogic.uttarcards.get(0))) {
                        return card;
                    } else {
                        card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                        if (card.contains("10")) {
                            if (onedeckrobotlogic.hashigherthanmindi(pcards, onedeckrobotlogic.normalcolor)) {
                                card = onedeckrobotlogic.gethigherthanmindi(pcards, onedeckrobotlogic.normalcolor);
                            }
                        }
                        return card;
                    }
                } else {
                    // The robot cannot or may not beat the table, so it plays its lowest
                    // normalcolor card, replacing a 10 with the gethigherthanmindi result when
                    // hashigherthanmindi allows it.
                    String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                    if (card.contains("10")) {
                        if (onedeckrobotlogic.hashigherthanmindi(pcards, onedeckrobotlogic.normalcolor)) {
                            card = onedeckrobotlogic.gethigherthanmindi(pcards, onedeckrobotlogic.normalcolor);
                        }
                    }
                    return card;
                }
            }
        } else if (onedeckrobotlogic.hukamcolor.equals("N")) {

            // With no hukam set and no normalcolor card, the value returned by
            // getmaxcardofsamecolor is used as a color: its 10 is given if held, otherwise its
            // lowest card.
            String max = onedeckrobotlogic.getmaxcardofsamecolor(pcards);
            if (onedeckrobotlogic.hascardsvalue(pcards, max, "10")) {
                return onedeckrobotlogic.getcardvalue(pcards, max, "10");
            } else {
                return onedeckrobotlogic.getlowcards(pcards, max);
            }

        } else if (onedeckrobotlogic.normalcolor.equals(onedeckrobotlogic.hukamcolor)) {
            // normalcolor equal to hukamcolor means the hand lacks the hukam color as well, so it
            // discards its lowest card of any color, moved off a 10 when a higher card exists.
            String card = onedeckrobotlogic.getlowcards(pcards);
            if (card.contains("10")) {
                if (onedeckrobotlogic.hashigherthanmindi(pcards, "N")) {
                    card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                }
            }
            return card;
        } else if (onedeckrobotlogic.hascolorcard(pcards, onedeckrobotlogic.hukamcolor)) {
            // The hand lacks normalcolor but holds hukam. When the card to beat contains "10" and
            // iskapatcard is set, the highest hukam card is played; otherwise a hukam 10 is
            // preferred when held.
            if (onedeckrobotlogic.uttarcards.get(0).contains("10") && iskapatcard) {
                return onedeckrobotlogic.gethighcard(pcards, onedeckrobotlogic.hukamcolor);
            } else if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.hukamcolor, "10")) {
                return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.hukamcolor, "10");
            } else {
                // Without iskapatcard, the lowest hukam card is played unless it is a 10. When
                // iskapatcard is set, or the low hukam card is a 10, the code falls through to the
                // lowest card of any color.
                if (!iskapatcard) {
                    String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.hukamcolor);
                    if (!card.contains("10")) {
                        return card;
                    }
                }
                String card = onedeckrobotlogic.getlowcards(pcards);
                if (card.contains("10")) {
                    if (onedeckrobotlogic.hashigherthanmindi(pcards, "N")) {
                        card = onedeckrobotlogic.gethigherthanmindi(pcards, "N");
                    }
                }
                return card;
            }
        } else {
            // The hand holds neither normalcolor nor hukam, so it discards its lowest card, again
            // moving off a 10 when hashigherthanmindi finds a higher card.
            String card = onedeckrobotlogic.getlowcards(pcards);
            if (card.contains("10")) {
                if (onedeckrobotlogic.hashigherthanmindi(pcards, "N")) {
                    card = onedeckrobotlogic.gethigherthanmindi(pcards, "N");
                }
            }
            return card;
        }
    }

    /**
     * Plays third, using the following seat's kapat flags and isacecardplayed. Besides uttarcards
     * it consults isbigcard, hasmindiforchaal, ishukumcardforchaal, ismindicardforchaal and the
     * cards in leftcardtotalarray. The top-level cases match getsecondturncard: open hukam round,
     * holding normalcolor, no hukam set, and lacking normalcolor.
     */
    private String getthirdturncard(ArrayList<String> pcards) {
        if (gamelogic.isOpenHukamRound) {
            gamelogic.isOpenHukamRound = false;
            if (onedeckrobotlogic.hascolorcard(pcards, onedeckrobotlogic.hukamcolor)) {
                if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.hukamcolor, "10")) {
                    return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.hukamcolor, "10");
                } else {
                    return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.hukamcolor);
                }
            } else {
                String card = onedeckrobotlogic.getlowcards(pcards);
                if (card.contains("10")) {
                    if (onedeckrobotlogic.hashigecardthenthis(pcards, "N", "10")) {
                        card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                    }
                }
                return card;
            }
        } else if (onedeckrobotlogic.hascolorcard(pcards, onedeckrobotlogic.normalcolor)) {
            if (onedeckrobotlogic.normalcolor.equals(onedeckrobotlogic.hukamcolor)) {
                // normalcolor is also the hukam color. With isbigcard and hasmindiforchaal both
                // true, the highest hukam card is played, or the lowest one when that highest card
                // is a 10.
                if (onedeckrobotlogic.isbigcard()) {
                    if (onedeckrobotlogic.hasmindiforchaal()) {
                        String card = onedeckrobotlogic.gethighcard(pcards, onedeckrobotlogic.hukamcolor);
                        if (card.contains("10")) {
                            card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.hukamcolor);
                        }
                        return card;
                    } else {

                        // Without hasmindiforchaal, a 10 of normalcolor is given straight away
                        // when the card to beat contains "14", or when it contains "13" and
                        // isacecardplayed is true.
                        if (onedeckrobotlogic.uttarcards.get(0).contains("14")) {
                            if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                            }
                        } else if (onedeckrobotlogic.uttarcards.get(0).contains("13")) {
                            if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10") && isacecardplayed) {
                                return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                            }
                        }

                        if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                            // Holding a 10 of normalcolor, the robot plays its low card. If that
                            // low card is itself the 10, it takes the card gethighcardthenthis
                            // returns above "10" instead.
                            String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                            if (card.contains("10")) {
                                card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, "10");
                            }
                            return card;
                        }
                        if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                            return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                        }
                        // The robot plays low unless leftcardtotalarray holds cards above
                        // findhighcardforchaal in both normalcolor and hukamcolor. Only then does
                        // it try to beat that value from its own normalcolor cards.
                        if (!onedeckrobotlogic.hashigecardthenthis(onedeckrobotlogic.leftcardtotalarray, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "") || !onedeckrobotlogic.hashigecardthenthis(onedeckrobotlogic.leftcardtotalarray, onedeckrobotlogic.hukamcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {
                            return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                        } else {
                            if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {
                                return onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "");
                            } else {
                                return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                            }
                        }


                    }
                } else {
                    if (onedeckrobotlogic.isbigcard()) {
                        if (onedeckrobotlogic.uttarcards.get(0).contains("10")) {
                            if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "14")) {
                                return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "14");
                            }
                            String card = onedeckrobotlogic.gethighcard(pcards, onedeckrobotlogic.normalcolor);
                            if (onedeckrobotlogic.getcardsvalue(card) < 10) {
                                return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                            } else {
                                return card;
                            }
                        } else {
                            return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                        }
                    } else {
                        // When the card to beat contains "10", the highest normalcolor card is
                        // played if its value is at least 10, and the lowest otherwise.
                        if (onedeckrobotlogic.uttarcards.get(0).contains("10")) {
                            String card = onedeckrobotlogic.gethighcard(pcards, onedeckrobotlogic.normalcolor);
                            if (onedeckrobotlogic.getcardsvalue(card) < 10) {
                                return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                            } else {
                                return card;
                            }
                        } else if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {
                            // A beating card that contains "10" is dropped in favor of the lowest
                            // normalcolor card, so no 10 is played to win from here.
                            String card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "");
                            if (card.contains("10")) {
                                return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                            } else {
                                return card;
                            }
                        } else {
                            // A low card that is a 10 is replaced by getbighighcardthenthis only
                            // when hashigecardthenthis finds a card above 10; otherwise the 10 is
                            // played.
                            String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                            if (card.contains("10")) {
                                if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                    card = onedeckrobotlogic.getbighighcardthenthis(pcards, onedeckrobotlogic.normalcolor);
                                }
                            }
                            return card;
                        }
                    }
                }
            } else if (onedeckrobotlogic.isbigcard()) {
                // This branch uses <= 10, while the similar branches use < 10, so a highest card
                // of exactly 10 is not played here. The "14" of normalcolor is tried before that.
                // For example, a highest card of 10 gives the low card, and a highest card of 12
                // is played.
                if (onedeckrobotlogic.uttarcards.get(0).contains("10")) {
                    if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "14")) {
                        return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "14");
                    }
                    String card = onedeckrobotlogic.gethighcard(pcards, onedeckrobotlogic.normalcolor);
                    if (onedeckrobotlogic.getcardsvalue(card) <= 10) {
                        return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                    } else {
                        return card;
                    }
                } else {
                    // When the card to beat contains "14", a 10 of normalcolor is given only if
                    // that color's own flag is false; otherwise the lowest normalcolor card is
                    // played.
                    if (onedeckrobotlogic.uttarcards.get(0).contains("14")) {

                        // Only the test matching normalcolor can pass. At this position the flag
                        // it reads has the same value mergekapatcards copied into iskapatcard.
                        if (onedeckrobotlogic.normalcolor.equals("K") && isKkapatcard == false) {
                            if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                            }
                        }
                        if (onedeckrobotlogic.normalcolor.equals("L") && isLkapatcard == false) {
                            if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                            }
                        }
                        if (onedeckrobotlogic.normalcolor.equals("F") && isFkapatcard == false) {
                            if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                            }
                        }
                        if (onedeckrobotlogic.normalcolor.equals("S") && isSkapatcard == false) {
                            if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                            }
                        }


                        return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                    } else {

                        // Otherwise a 10 of normalcolor is given only when iskapatcard is false
                        // and isacecardplayed is true. Both were loaded from the following seat
                        // before this call.
                        if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10") && iskapatcard == false) {
                            if (isacecardplayed == true) {
                                return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                            }
                        }
                        // The robot beats findhighcardforchaal only if leftcardtotalarray also
                        // holds a normalcolor card above that value; otherwise it plays low. On
                        // either path a 10 is swapped for getbighighcardthenthis when the hand has
                        // a card above 10.
                        if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {
                            if (onedeckrobotlogic.hashigecardthenthis(onedeckrobotlogic.leftcardtotalarray, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {
                                String card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "");
                                if (card.contains("10")) {
                                    if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                        card = onedeckrobotlogic.getbighighcardthenthis(pcards, onedeckrobotlogic.normalcolor);
                                    }
                                }
                                return card;
                            } else {
                                String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                                if (card.contains("10")) {
                                    if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                        card = onedeckrobotlogic.getbighighcardthenthis(pcards, onedeckrobotlogic.normalcolor);
                                    }
                                }
                                return card;
                            }
                        } else {
                            String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                            if (card.contains("10")) {
                                if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                    card = onedeckrobotlogic.getbighighcardthenthis(pcards, onedeckrobotlogic.normalcolor);
                                }
                            }
                            return card;
                        }
                    }
                }
            } else if (onedeckrobotlogic.ishukumcardforchaal()) {
                // With ishukumcardforchaal true, the robot plays its lowest normalcolor card, with
                // the same 10 swap as above.
                String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                if (card.contains("10")) {
                    if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, "10")) {
                        card = onedeckrobotlogic.getbighighcardthenthis(pcards, onedeckrobotlogic.normalcolor);
                    }
                }
                return card;
            } else if (onedeckrobotlogic.ismindicardforchaal()) {
                String card;
                // The robot beats findhighcardforchaal when it can, and plays low otherwise. A
                // pick of value exactly 10 is then exchanged for the gethighcardthenthis result
                // above "11".
                if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {
                    card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "");
                } else {
                    card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                }
                if (onedeckrobotlogic.getcardsvalue(card) == 10) {
                    card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, "11");
                }
                return card;
            } else {
                // First attempt: leftcardtotalarray must hold a normalcolor card above
                // findhighcardforchaal, findhighcardforchaalcolor must equal normalcolor, and
                // iskapatcard must be false. The robot's highest normalcolor card is then played
                // if it beats that value. For example, with 12 to beat and 13 held, the 13 is
                // played. A highest card that is a 10 becomes the low card, and a low 10 becomes a
                // card above 11.
                if (onedeckrobotlogic.hashigecardthenthis(onedeckrobotlogic.leftcardtotalarray, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "")
                        && onedeckrobotlogic.findhighcardforchaalcolor().equals(onedeckrobotlogic.normalcolor) && iskapatcard == false) {
                    String card = onedeckrobotlogic.gethighcard(pcards, onedeckrobotlogic.normalcolor);
                    if (onedeckrobotlogic.getcardsvalue(card) > onedeckrobotlogic.findhighcardforchaal()) {
                        if (card.contains("10")) {
                            card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                            if (card.contains("10")) {
                                if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, "11")) {
                                    card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, "11");
                                }
                            }
                        }
                        return card;
                    }
                }

                // When the first attempt does not return, the robot beats findhighcardforchaal
                // from normalcolor if it can, turning a 10 into the low card or a card above 11.
                // Otherwise it plays low with the gethigherthanmindi swap.
                if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {
                    String card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "");
                    if (card.contains("10")) {
                        card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                        if (card.contains("10")) {
                            if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, "11")) {
                                card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, "11");
                            }
                        }
                    }
                    return card;
                } else {
                    String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                    if (card.contains("10")) {
                        if (onedeckrobotlogic.hashigherthanmindi(pcards, onedeckrobotlogic.normalcolor)) {
                            card = onedeckrobotlogic.gethigherthanmindi(pcards, onedeckrobotlogic.normalcolor);
                        }
                    }
                    return card;
                }
            }
        } else if (onedeckrobotlogic.hukamcolor.equals("N")) {
            // This is the same handling as in getsecondturncard: getmaxcardofsamecolor supplies a
            // color whose 10 is given if held, otherwise its lowest card.
            String max = onedeckrobotlogic.getmaxcardofsamecolor(pcards);
            if (onedeckrobotlogic.hascardsvalue(pcards, max, "10")) {
                return onedeckrobotlogic.getcardvalue(pcards, max, "10");
            } else {
                return onedeckrobotlogic.getlowcards(pcards, max);
            }
        } else {
            if (onedeckrobotlogic.normalcolor.equals(onedeckrobotlogic.hukamcolor)) {
                // The hand lacks normalcolor, which is the hukam color. When the card to beat
                // contains "14", another mindi card is given if hasothermindicard finds one;
                // otherwise the lowest non-hukam card, moved off a 10 where possible.
                if (onedeckrobotlogic.uttarcards.get(0).contains("14")) {
                    if (onedeckrobotlogic.hasothermindicard(pcards)) {
                        return onedeckrobotlogic.getothermindicard(pcards);
                    } else {
                        String card = onedeckrobotlogic.getlowcardtotherthenhukam(pcards, onedeckrobotlogic.hukamcolor);
                        if (card.contains("10")) {
                            if (onedeckrobotlogic.hashigecardthenthis(pcards, "N", "10")) {
                                card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                            }
                        }
                        return card;
                    }
                } else if (onedeckrobotlogic.uttarcards.get(0).contains("13")) {
                    // When the card to beat contains "13", a mindi card is given only when
                    // isgonecard reports the "14" of normalcolor gone, isbigcard holds and that
                    // color's flag is false. Every other case plays the lowest non-hukam card.
                    if (onedeckrobotlogic.isgonecard(onedeckrobotlogic.normalcolor, "14")) {
                        if (onedeckrobotlogic.normalcolor.equals("K") && isKkapatcard == false) {
                            if (onedeckrobotlogic.isbigcard() && onedeckrobotlogic.hasothermindicard(pcards)) {
                                return onedeckrobotlogic.getothermindicard(pcards);
                            }
                        }
                        if (onedeckrobotlogic.normalcolor.equals("L") && isLkapatcard == false) {
                            if (onedeckrobotlogic.isbigcard() && onedeckrobotlogic.hasothermindicard(pcards)) {
                                return onedeckrobotlogic.getothermindicard(pcards);
                            }
                        }
                        if (onedeckrobotlogic.normalcolor.equals("F") && isFkapatcard == false) {
                            if (onedeckrobotlogic.isbigcard() && onedeckrobotlogic.hasothermindicard(pcards)) {
                                return onedeckrobotlogic.getothermindicard(pcards);
                            }
                        }
                        if (onedeckrobotlogic.normalcolor.equals("S") && isSkapatcard == false) {
                            if (onedeckrobotlogic.isbigcard() && onedeckrobotlogic.hasothermindicard(pcards)) {
                                return onedeckrobotlogic.getothermindicard(pcards);
                            }
                        }
                        String card = onedeckrobotlogic.getlowcardtotherthenhukam(pcards, onedeckrobotlogic.hukamcolor);
                        if (card.contains("10")) {
                            if (onedeckrobotlogic.hashigecardthenthis(pcards, "N", "10")) {
                                card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                            }
                        }
                        return card;
                    } else {
                        String card = onedeckrobotlogic.getlowcardtotherthenhukam(pcards, onedeckrobotlogic.hukamcolor);
                        if (card.contains("10")) {
                            if (onedeckrobotlogic.hashigecardthenthis(pcards, "N", "10")) {
                                card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                            }
                        }
                        return card;
                    }
                } else if (onedeckrobotlogic.uttarcards.get(0).contains("12")) {
                    // When the card to beat contains "12", the mindi card requires both the "14"
                    // and the "13" of normalcolor to be gone, with the same isbigcard and flag
                    // conditions.
                    if (onedeckrobotlogic.isgonecard(onedeckrobotlogic.normalcolor, "14") && onedeckrobotlogic.isgonecard(onedeckrobotlogic.normalcolor, "13")) {
                        if (onedeckrobotlogic.normalcolor.equals("K") && isKkapatcard == false) {
                            if (onedeckrobotlogic.isbigcard() && onedeckrobotlogic.hasothermindicard(pcards)) {
                                return onedeckrobotlogic.getothermindicard(pcards);
                            }
                        }
                        if (onedeckrobotlogic.normalcolor.equals("L") && isLkapatcard == false) {
                            if (onedeckrobotlogic.isbigcard() && onedeckrobotlogic.hasothermindicard(pcards)) {
                                return onedeckrobotlogic.getothermindicard(pcards);
                            }
                        }
                        if (onedeckrobotlogic.normalcolor.equals("F") && isFkapatcard == false) {
                            if (onedeckrobotlogic.isbigcard() && onedeckrobotlogic.hasothermindicard(pcards)) {
                                return onedeckrobotlogic.getothermindicard(pcards);
                            }
                        }
                        if (onedeckrobotlogic.normalcolor.equals("S") && isSkapatcard == false) {
                            if (onedeckrobotlogic.isbigcard() && onedeckrobotlogic.hasothermindicard(pcards)) {
                                return onedeckrobotlogic.getothermindicard(pcards);
                            }
                        }
                        String card = onedeckrobotlogic.getlowcardtotherthenhukam(pcards, onedeckrobotlogic.hukamcolor);
                        if (card.contains("10")) {
                            if (onedeckrobotlogic.hashigecardthenthis(pcards, "N", "10")) {
                                card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                            }
                        }
                        return card;
                    } else {
                        String card = onedeckrobotlogic.getlowcardtotherthenhukam(pcards, onedeckrobotlogic.hukamcolor);
                        if (card.contains("10")) {
                            if (onedeckrobotlogic.hashigecardthenthis(pcards, "N", "10")) {
                                card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                            }
                        }
                        return card;
                    }
                } else {
                    // For any other card to beat, the robot plays its lowest non-hukam card with
                    // the usual 10 swap.
                    String card = onedeckrobotlogic.getlowcardtotherthenhukam(pcards, onedeckrobotlogic.hukamcolor);
                    if (card.contains("10")) {
                        if (onedeckrobotlogic.hashigecardthenthis(pcards, "N", "10")) {
                            card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                        }
                    }
                    return card;
                }
            } else if (onedeckrobotlogic.isbigcard()) {
                // normalcolor differs from hukam and the hand lacks normalcolor. With isbigcard
                // true, ismindicardforchaal leads to the highest hukam card.
                if (onedeckrobotlogic.ismindicardforchaal()) {
                    return onedeckrobotlogic.gethighcard(pcards, onedeckrobotlogic.hukamcolor);
                } else if (onedeckrobotlogic.hasotherthencardcolor(pcards, onedeckrobotlogic.hukamcolor)) {
                    // If leftcardtotalarray still holds a normalcolor card above
                    // findhighcardforchaal, the lowest hukam card is played. Otherwise the lowest
                    // non-hukam card is played, unless its value is 10, in which case the lowest
                    // hukam card is played.
                    if (onedeckrobotlogic.hashigecardthenthis(onedeckrobotlogic.leftcardtotalarray, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {
                        return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.hukamcolor);
                    } else {
                        String card = onedeckrobotlogic.getlowcardtotherthenhukam(pcards, onedeckrobotlogic.hukamcolor);
                        if (onedeckrobotlogic.getcardsvalue(card) == 10) {
                            card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.hukamcolor);
                        }
                        return card;
                    }
                } else {
                    return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.hukamcolor);
                }
            } else {
                if (onedeckrobotlogic.hascolorcard(pcards, onedeckrobotlogic.hukamcolor)) {
                    // Holding hukam, with ishukumcardforchaal true, the robot plays a hukam card
                    // above findhighcardforchaal if it has one, else getlowcardwithouthukam. A 10
                    // is then replaced through gethighcardthenthiscolor, or through a card above
                    // 10 of any color.
                    if (onedeckrobotlogic.ishukumcardforchaal()) {
                        String card;
                        if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.hukamcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {
                            card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.hukamcolor, onedeckrobotlogic.findhighcardforchaal() + "");
                        } else {
                            card = onedeckrobotlogic.getlowcardwithouthukam(pcards);
                        }
                        if (card.contains("10")) {
                            if (onedeckrobotlogic.hashighcardthenthiscolor(pcards, onedeckrobotlogic.hukamcolor)) {
                                card = onedeckrobotlogic.gethighcardthenthiscolor(pcards, onedeckrobotlogic.hukamcolor);
                            } else {
                                if (onedeckrobotlogic.hashigecardthenthis(pcards, "N", "10")) {
                                    card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                                }
                            }
                        }
                        return card;
                    } else if (onedeckrobotlogic.ismindicardforchaal()) {
                        return onedeckrobotlogic.gethighcard(pcards, onedeckrobotlogic.hukamcolor);
                    } else {
                        // With neither chaal condition true, the robot plays its lowest hukam
                        // card, replaced by a hukam card above 10 when the low card is a 10.
                        String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.hukamcolor);
                        if (card.contains("10")) {
                            if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.hukamcolor, "10")) {
                                card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.hukamcolor, "10");
                            }
                        }
                        return card;
                    }
                } else {
                    // The hand has no hukam here. The card comes from getlowcardwithouthukam when
                    // ishukumcardforchaal is true and from getlowcards otherwise, and a 10 is then
                    // swapped for a card above 10 of any color.
                    String card;
                    if (onedeckrobotlogic.hascolorcard(pcards, onedeckrobotlogic.hukamcolor) && onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.hukamcolor, onedeckrobotlogic.getcardsvalue(onedeckrobotlogic.gethigecardforchal(pcards)) + "")) {
                        card = onedeckrobotlogic.gethighcard(pcards, onedeckrobotlogic.hukamcolor);
                    } else if (onedeckrobotlogic.ishukumcardforchaal()) {
                        card = onedeckrobotlogic.getlowcardwithouthukam(pcards);
                    } else {
                        card = onedeckrobotlogic.getlowcards(pcards);
                    }
                    if (card.contains("10")) {
                        if (onedeckrobotlogic.hashigecardthenthis(pcards, "N", "10")) {
                            card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                        }
                    }
                    return card;
                }
            }
        }
    }

    /**
     * Plays last. getcards loads no kapat or ace state for this position, so all four suit flags
     * are false and the flag half of each per-suit check below is true.
     */
    private String getfourthturncard(ArrayList<String> pcards) {
        if (gamelogic.isOpenHukamRound) {
            gamelogic.isOpenHukamRound = false;
            if (onedeckrobotlogic.hascolorcard(pcards, onedeckrobotlogic.hukamcolor)) {
                if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.hukamcolor, "10")) {
                    return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.hukamcolor, "10");
                } else if (onedeckrobotlogic.getcardsvalue(onedeckrobotlogic.gethighcard(onedeckrobotlogic.uttarcards, onedeckrobotlogic.hukamcolor)) < onedeckrobotlogic.getcardsvalue(onedeckrobotlogic.gethighcard(pcards, onedeckrobotlogic.hukamcolor))) {
                    return onedeckrobotlogic.gethighcard(pcards, onedeckrobotlogic.hukamcolor);
                } else return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.hukamcolor);
            } else {
                String card = onedeckrobotlogic.getlowcards(pcards);
                if (card.contains("10")) {
                    if (onedeckrobotlogic.hashigecardthenthis(pcards, "N", "10")) {
                        card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                    }
                }
                return card;
            }
        } else {

            if (onedeckrobotlogic.hascolorcard(pcards, onedeckrobotlogic.normalcolor)) {
                // With isbigcard true, the 10 of normalcolor is given when held, because the
                // matching suit flag is false at this position; otherwise the lowest normalcolor
                // card is played.
                if (onedeckrobotlogic.isbigcard()) {
                    if (onedeckrobotlogic.normalcolor.equals("K") && isKkapatcard == false) {
                        if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                            return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                        }
                    }
                    if (onedeckrobotlogic.normalcolor.equals("L") && isLkapatcard == false) {
                        if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                            return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                        }
                    }
                    if (onedeckrobotlogic.normalcolor.equals("F") && isFkapatcard == false) {
                        if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                            return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                        }
                    }
                    if (onedeckrobotlogic.normalcolor.equals("S") && isSkapatcard == false) {
                        if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                            return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                        }
                    }

                    return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                } else if (onedeckrobotlogic.hukamcolor.equals("N")) {
                    // No hukam is set. With ismindicardforchaal true, the robot beats
                    // findhighcardforchaal from normalcolor if it can; otherwise it plays low with
                    // the gethigherthanmindi swap.
                    if (onedeckrobotlogic.ismindicardforchaal()) {
                        if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {
                            return onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "");
                        } else {
                            String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);

                            if (card.contains("10")) {
                                if (onedeckrobotlogic.hashigherthanmindi(pcards, onedeckrobotlogic.normalcolor)) {
                                    card = onedeckrobotlogic.gethigherthanmindi(pcards, onedeckrobotlogic.normalcolor);
                                }
                            }
                            return card;
                        }
                    } else if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {

                        // The robot can beat the table. When the value to beat is 10 or lower, its
                        // 10 of normalcolor is played ahead of any higher card. For example, with
                        // 9 to beat and both 10 and 13 held, the 10 goes.
                        if (onedeckrobotlogic.findhighcardforchaal() <= 10) {
                            if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                            }
                        }
                        return onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "");
                    } else {
                        String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                        if (card.contains("10")) {
                            if (onedeckrobotlogic.hashigherthanmindi(pcards, onedeckrobotlogic.normalcolor)) {
                                card = onedeckrobotlogic.gethigherthanmindi(pcards, onedeckrobotlogic.normalcolor);
                            }
                        }
                        return card;
                    }
                } else {
                    if (onedeckrobotlogic.ishukumcardforchaal()) {
                        // A 10 is given only when the value to beat is under 10 and
                        // findhighcardforchaalcolor equals uttarcolor. Otherwise the lowest
                        // normalcolor card is played, with a 10 moved to a card above 11.
                        if (onedeckrobotlogic.findhighcardforchaal() < 10 && onedeckrobotlogic.findhighcardforchaalcolor().equals(onedeckrobotlogic.uttarcolor)) {
                            if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                            }
                        }
                        String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                        if (card.contains("10")) {
                            if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, "11")) {
                                card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, "11");
                            }
                        }
                        return card;
                    } else if (onedeckrobotlogic.ismindicardforchaal()) {
                        // With ismindicardforchaal true, the robot beats findhighcardforchaal if
                        // it can; otherwise it plays low, with a 10 moved to a card above 11.
                        if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {
                            return onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, onedeckrobotlogic.findhighcardforchaal() + "");
                        } else {
                            String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                            if (card.contains("10")) {
                                if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, "11")) {
                                    card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, "11");
                                }
                            }
                            return card;
                        }
                    } else {
                        // With neither chaal flag set, a 10 of normalcolor is considered only when
                        // the highest normalcolor card in uttarcards is below 10 and hasmindicard
                        // is true. Every other case plays the lowest normalcolor card.
                        if (onedeckrobotlogic.getcardsvalue(onedeckrobotlogic.gethighcard(onedeckrobotlogic.uttarcards, onedeckrobotlogic.normalcolor)) < 10) {
                            if (onedeckrobotlogic.hasmindicard(pcards)) {
                                if (onedeckrobotlogic.normalcolor.equals("K") && isKkapatcard == false) {
                                    if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                        return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                                    }
                                }
                                if (onedeckrobotlogic.normalcolor.equals("L") && isLkapatcard == false) {
                                    if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                        return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                                    }
                                }
                                if (onedeckrobotlogic.normalcolor.equals("F") && isFkapatcard == false) {
                                    if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                        return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                                    }
                                }
                                if (onedeckrobotlogic.normalcolor.equals("S") && isSkapatcard == false) {
                                    if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                        return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.normalcolor, "10");
                                    }
                                }

                                String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                                if (card.contains("10")) {
                                    if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, "10")) {
                                        card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, "10");
                                    }
                                }
                                return card;
                            } else {
                                String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                                if (card.contains("10")) {
                                    if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, "11")) {
                                        card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, "11");
                                    }
                                }
                                return card;
                            }
                        } else {
                            String card = onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.normalcolor);
                            if (card.contains("10")) {
                                if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.normalcolor, "11")) {
                                    card = onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.normalcolor, "11");
                                }
                            }
                            return card;
                        }
                    }
                }
            } else if (onedeckrobotlogic.isbigcard()) {
                // Lacking normalcolor, with isbigcard true, the robot gives another mindi card
                // when hasothermindicard finds one, else its lowest non-hukam card.
                if (onedeckrobotlogic.hasothermindicard(pcards)) {
                    return onedeckrobotlogic.getothermindicard(pcards);
                }
                return onedeckrobotlogic.getlowcardtotherthenhukam(pcards, onedeckrobotlogic.hukamcolor);
            } else if (onedeckrobotlogic.hascolorcard(pcards, onedeckrobotlogic.hukamcolor)) {
                if (onedeckrobotlogic.ishukumcardforchaal()) {
                    // With both ishukumcardforchaal and hasmindiforchaal true, a hukam card above
                    // findhighcardforchaal is played when held; otherwise the lowest card, moved
                    // through gethighcardthenthis when it is a 10.
                    if (onedeckrobotlogic.hasmindiforchaal()) {
                        if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.hukamcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {
                            return onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.hukamcolor, onedeckrobotlogic.findhighcardforchaal() + "");
                        } else {
                            String card = onedeckrobotlogic.getlowcards(pcards);
                            if (card.contains("10")) {
                                card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                            }
                            return card;
                        }
                    } else {
                        // Without hasmindiforchaal, a hukam 10 is preferred when the value to beat
                        // is 10 or lower, then a beating hukam card, then the low card.
                        if (onedeckrobotlogic.findhighcardforchaal() <= 10) {
                            if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.hukamcolor, "10")) {
                                return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.hukamcolor, "10");
                            }
                        }
                        if (onedeckrobotlogic.hashigecardthenthis(pcards, onedeckrobotlogic.hukamcolor, onedeckrobotlogic.findhighcardforchaal() + "")) {
                            return onedeckrobotlogic.gethighcardthenthis(pcards, onedeckrobotlogic.hukamcolor, onedeckrobotlogic.findhighcardforchaal() + "");
                        } else {
                            String card = onedeckrobotlogic.getlowcards(pcards);
                            if (card.contains("10")) {
                                card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                            }
                            return card;
                        }
                    }
                } else if (onedeckrobotlogic.hascardsvalue(pcards, onedeckrobotlogic.hukamcolor, "10")) {
                    // When hukam is not on the table as the high card, a hukam 10 is given if
                    // held, otherwise the lowest hukam card.
                    return onedeckrobotlogic.getcardvalue(pcards, onedeckrobotlogic.hukamcolor, "10");
                } else if (onedeckrobotlogic.hascolorcard(pcards, onedeckrobotlogic.hukamcolor)) {
                    return onedeckrobotlogic.getlowcards(pcards, onedeckrobotlogic.hukamcolor);
                } else {
                    String card = onedeckrobotlogic.getlowcards(pcards);
                    if (card.contains("10")) {
                        card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                    }
                    return card;
                }
            } else {
                // The hand lacks both normalcolor and hukam, so it discards its lowest card, moved
                // off a 10 when a card above 10 exists.
                String card = onedeckrobotlogic.getlowcards(pcards);
                if (card.contains("10")) {
                    if (onedeckrobotlogic.hashigecardthenthis(pcards, "N", "10")) {
                        card = onedeckrobotlogic.gethighcardthenthis(pcards, "N", "10");
                    }
                }
                return card;
            }
        }
    }


    /**
     * ORs one seat's per-suit flags into the fields slot by slot: a field already true stays true,
     * and a false one takes the array value. For example, fields {false, true, false, false}
     * merged with {true, false, false, false} give {true, true, false, false}. The array needs at
     * least four elements.
     */
    private void mergekapatcards(boolean kapatcard[]) {
        if (isKkapatcard == false) {
            isKkapatcard = kapatcard[0];
        }
        if (isLkapatcard == false) {
            isLkapatcard = kapatcard[1];
        }
        if (isFkapatcard == false) {
            isFkapatcard = kapatcard[2];
        }
        if (isSkapatcard == false) {
            isSkapatcard = kapatcard[3];
        }

        // Slot order is K, L, F, S, so the S case reads isSkapatcard from index 3 and F from index
        // 2. Any other normalcolor leaves iskapatcard unchanged, and a null normalcolor throws
        // NullPointerException, as any switch on a null String does.
        switch (onedeckrobotlogic.normalcolor) {
            case "K":
                iskapatcard = isKkapatcard;
                break;
            case "L":
                iskapatcard = isLkapatcard;
                break;
            case "S":
                iskapatcard = isSkapatcard;
                break;
            case "F":
                iskapatcard = isFkapatcard;
                break;
        }
    }

    /**
     * Reads only the partner's flag for normalcolor, using the same K, L, F, S slot order. Any
     * other normalcolor returns false, so randomcardkapat is not run for it.
     */
    private boolean ispartnerkapatcard(boolean kapatcard[]) {
        switch (onedeckrobotlogic.normalcolor) {
            case "K":
                return kapatcard[0];
            case "L":
                return kapatcard[1];
            case "S":
                return kapatcard[3];
            case "F":
                return kapatcard[2];
            default:
                return false;
        }
    }

    /**
     * Overwrites, rather than merges, the four counts from the array in K, L, F, S order, and
     * copies the one for normalcolor into countacecard. isacecardplayed is raised only when that
     * count equals the deck count: 1 for deck 1, 2 for deck 2. For example, in deck 2 a count of 1
     * leaves the flag false and a count of 2 sets it.
     */
    private void acecardcount(int acecard[]) {
        countkacecard = acecard[0];
        countLacecard = acecard[1];
        countFacecard = acecard[2];
        countSacecard = acecard[3];

        switch (onedeckrobotlogic.normalcolor) {
            case "K":
                countacecard = countkacecard;
                break;
            case "L":
                countacecard = countLacecard;
                break;
            case "S":
                countacecard = countSacecard;
                break;
            case "F":
                countacecard = countFacecard;
                break;
        }
        // Because == is used, a count above the deck value does not set the flag. A null
        // activtyplaying or any other deck value also leaves it false.
        try {
            if (onedeckrobotlogic.activtyplaying != null) {
                if (onedeckrobotlogic.activtyplaying.myData.deck == 1) {
                    if (countacecard == 1) {
                        isacecardplayed = true;
                    }
                } else if (onedeckrobotlogic.activtyplaying.myData.deck == 2) {
                    if (countacecard == 2) {
                        isacecardplayed = true;
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception from reading activtyplaying.myData, such as a NullPointerException if
            // myData is null, is printed and swallowed. The flag keeps its value and the caller
            // goes on choosing a card.
            ex.printStackTrace();
        }

    }

    /**
     * One random value is applied to all four suit flags and to iskapatcard, so every suit ends up
     * either flagged or not flagged together.
     */
    private void randomcardkapat() {
        isKkapatcard = onedeckrobotlogic.getRandomBoolean();
        isLkapatcard = isKkapatcard;
        isFkapatcard = isKkapatcard;
        isSkapatcard = isKkapatcard;
        iskapatcard = isKkapatcard;
    }

}
