/*
 * Chooses the card a robot seat plays in a six-seat trick game, returning it as a card string
 * taken from that seat's hand in the shared gamelogic instance. getcards is the only public entry
 * point. It clears the per-colour kapat flags, works out the seat's turn in the trick from
 * firstSeatIndex, merges the kapat arrays of selected other seats into those flags, and delegates
 * to one of six turn methods. Each turn method walks a fixed ladder of checks on hukamcolor,
 * normalcolor, the table cards and the played-card counters in activtysixplayer, and returns at
 * the first rule that matches. Turn methods two to six clear the static gamelogic.isOpenHukamRound
 * flag when they find it set, so that branch serves only one call.
 */
package com.selnozo.robots;

import java.util.ArrayList;

/**
 * Keeps no hand of its own. Every decision reads the gamelogic passed to the constructor and may
 * write its static round flag. The instance fields are overwritten at the start of each getcards
 * call, so they describe only the current request.
 */
public class threedeckrobot {
	/**
	 * Per-colour kapat flags for K, L, S and F. getcards sets them all false. mergekapatcards then
	 * ORs seat arrays into them, and randomcardkapat may overwrite all four with one random value.
	 * The turn methods read the flag of normalcolor to block playing a 14 or 13 of that colour, or
	 * giving away a 10.
	 */
	private boolean isKcardkapat=false;
	/**
	 * Shared game state. It holds the hands, the table cards in uttarcards, hukamcolor and
	 * normalcolor, seat indices, kapat arrays and the helper queries every rule below calls.
	 */
	private final gamelogic threedeckrobotlogic;
	private boolean isLcardkapat=false;
	private boolean isScardkapat=false;
	private boolean isFcardkapat=false;
	/**
	 * Copy of the kapat flag for the current table colour, set at the end of mergekapatcards.
	 */
	private boolean iscardkapat=false;
	/**
	 * Package-private. It stores the reference as given, so later changes to hands and table in
	 * the game logic are seen by every call.
	 */
	threedeckrobot(gamelogic lgamelogic) {this.threedeckrobotlogic=lgamelogic;}
	/*
	Firstturn logic of robot
	 */
	private String getfirstturncard(ArrayList<String> player_card) {
		// Leading the trick. When hukamcolor is "N", a card found by hasacecard is led first.
		// Otherwise the lowest card is led, swapped for a card other than the 10 when the lowest
		// contains "10" and hascardotherthanmindi finds one. getcards never merges kapat arrays
		// before this method, so every kapat flag read below is still false here.
		if(threedeckrobotlogic.hukamcolor.equals("N")) {/*
			 * here we search for ace card
			 * */
			if(threedeckrobotlogic.hasacecard(player_card)) return threedeckrobotlogic.getacecard(player_card);
			/*
			here we have not ace card so we get lowcard
			 */
			String lowcards=threedeckrobotlogic.getlowcards(player_card);
			//if lowcard is mindicard then
			if(lowcards.contains("10")) {/*
				 * if we have other than mindi card then we throw that card instead of mindi
				 * */
				if(threedeckrobotlogic.hascardotherthanmindi(player_card)) return threedeckrobotlogic.getcardotherthenmindi(player_card);}
			/*
			be sure in last we return lowcard
			 */
			return lowcards;}
		/*
		here hukam card avail
		 */
		if(threedeckrobotlogic.hasotherthencardcolor(player_card,threedeckrobotlogic.hukamcolor)) {
			/*
			here we have hukam card and other than hukam card both
			 */
			String lowcard=threedeckrobotlogic.getlowcardtotherthenhukam(player_card,threedeckrobotlogic.hukamcolor);
			// Runs only when the hand holds both hukam and non-hukam cards. A 14 of the current
			// normalcolor is led when that colour's ace counter in activtysixplayer equals 2, the
			// hand holds that ace and the colour is not kapat. Example: normalcolor "F", hand
			// holds F 14, acefplayed is 2, isFcardkapat false, so the F 14 is returned. The S case
			// reads acecplayed and acecplayed is its only ace counter.
			switch (threedeckrobotlogic.normalcolor)
			{
				/*
				here I search ace card of respective color which card is played by two players
				 */
				case "F" :
				if(this.threedeckrobotlogic.hasacecard(player_card,"F")&&this.threedeckrobotlogic.activtysixplayer.acefplayed==2&&!this.isFcardkapat)
				{
					if(this.threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"14"))return this.threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"14");}
				// When no 14 is returned, break leaves this switch and control moves to the 13
				// checks in the next switch, not to a low card.
				break;
				case "S" :
				if(this.threedeckrobotlogic.hasacecard(player_card,"S")&&this.threedeckrobotlogic.activtysixplayer.acecplayed==2&&!this.isScardkapat)
				{
					if(this.threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"14")) return this.threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"14");}
				break;
				case "L" :
				if(this.threedeckrobotlogic.hasacecard(player_card,"L")&&this.threedeckrobotlogic.activtysixplayer.acelplayed==2&&!this.isLcardkapat)
				{
					if(this.threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"14"))return this.threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"14");}
				break;
				case "K" :
				// The K case returns getcardvalue for "14" right after hasacecard, with no
				// separate hascardsvalue call.
				if(this.threedeckrobotlogic.hasacecard(player_card,"K")&&this.threedeckrobotlogic.activtysixplayer.acekplayed==2&&!this.isKcardkapat)
				{
					return this.threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"14");}
				break;
			}
			// The same pattern for the 13. It is led when the colour's king counter equals exactly
			// 2 and the colour is not kapat. Inside each case the outer hascardsvalue uses the
			// case letter and the inner one uses normalcolor; both name the same colour because
			// the switch matched it. Example: normalcolor "L", hand holds L 13, kinglplayed is 2,
			// so the L 13 is led.
			switch (threedeckrobotlogic.normalcolor) {
				/*
				here I search king card of respective color which card is played by two players
				 */
				case "F" :
				if(this.threedeckrobotlogic.hascardsvalue(player_card, "F", "13"))
				{
					if (this.threedeckrobotlogic.activtysixplayer.kingfplayed == 2&&!this.isFcardkapat)if(this.threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"13")) return this.threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor, "13");} break;
				case "S" :
				if(this.threedeckrobotlogic.hascardsvalue(player_card, "S", "13"))
				{
					if (this.threedeckrobotlogic.activtysixplayer.kingcplayed == 2&&!this.isScardkapat)if(this.threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"13")) return this.threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor, "13");
				}
				break;
				case "L" :
				if(this.threedeckrobotlogic.hascardsvalue(player_card, "L", "13"))
				{
					if (this.threedeckrobotlogic.activtysixplayer.kinglplayed == 2&&!this.isLcardkapat)if(this.threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"13")) return this.threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor, "13");
				}
				break;
				case "K" :
				if(this.threedeckrobotlogic.hascardsvalue(player_card, "K", "13"))
				{
					if (this.threedeckrobotlogic.activtysixplayer.kingkplayed == 2&&!this.isKcardkapat)if(this.threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"13")) return this.threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor, "13");
				}
				break;


			}


			/*
			Be sure in last we return lowcard and if we have mindi card in low card then we throw other than mindi card
			 */
			if(lowcard.contains("10")) {
				/*
				first we check there are cards which is greater than mindi card
				 */
				if(threedeckrobotlogic.hashigherthanmindi(player_card,threedeckrobotlogic.hukamcolor)) return threedeckrobotlogic.gethigherthanmindi(player_card,threedeckrobotlogic.hukamcolor);
				// Reached when the lowest non-hukam card contains "10" and hashigherthanmindi
				// finds nothing for hukamcolor. Any card other than the 10 is then led, which
				// keeps the 10 back whenever the hand has something else.
				return threedeckrobotlogic.getcardotherthenmindi(player_card);}
			// Default lead when no 14 or 13 rule fired: the lowest card outside hukamcolor, from
			// getlowcardtotherthenhukam.
			return lowcard;}
		/*
		here we have only hukam card in hand
		 */
		String lowcard=threedeckrobotlogic.getlowcards(player_card,threedeckrobotlogic.hukamcolor);
		// Only hukam cards remain. If the lowest of them contains "10", the card
		// gethighcardthenthis gives above 11 in hukamcolor is led when one exists; otherwise the
		// 10 itself is led. Example: hukam cards 10 and 13, lowest is the 10, 13 passes the 11
		// threshold, so 13 is returned.
		if(lowcard.contains("10")) {
			if(threedeckrobotlogic.hashigecardthenthis(player_card,threedeckrobotlogic.hukamcolor,"11")) return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.hukamcolor, "11");}
		/*
		else we return lowcard
		 */
		return lowcard;
	}
	/*
	 * Second logical Turn of robot*/
	private String getsecondturncard(ArrayList<String> player_card) {/*
	here hukam card is not open yet
	 */
		if(gamelogic.isOpenHukamRound) {
			// The flag is static and shared across seats. It is cleared before choosing, so only
			// the first robot call that sees it takes this branch, and later calls use the
			// open-hukam rules below. The same clear-then-choose step appears in the third to
			// sixth turns.
			gamelogic.isOpenHukamRound = false;
			/*
			if hukam card is avail then we throw its mindi, otherwise its lowcard
			 */
			if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor)) {
				// With any hukam card in hand, a hukam 10 is played if held, otherwise the lowest
				// hukam card. The non-hukam code below is then skipped.
				if (threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.hukamcolor, "10"))
					return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.hukamcolor, "10");
				return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.hukamcolor);/*
			if hukam card is not avail then lowcard is played*/
			}
			// The lowest card is swapped for a card above "10" only when it is a mindi.
			String lowcards = threedeckrobotlogic.getlowcards(player_card);
			// Example: the lowest card is a 10 and the hand holds a 12. hashigecardthenthis with
			// threshold "10" succeeds, so the card gethighcardthenthis returns is played instead
			// of the 10.
			if (lowcards.contains("10")) {
				if (threedeckrobotlogic.hashigecardthenthis(player_card, "N", "10"))
					return threedeckrobotlogic
							.gethighcardthenthis(player_card, "N", "10");
			}
			// Only reached with no hukam card in hand. It gives the lowest card overall, or the 10
			// itself when nothing passed the check above.
			return lowcards;
		}/*
		here hukam is open
		 */
		/*
		first find that's there is card of table color in hand
		 */
		if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.normalcolor)) {
			/*
			here first card on table is mindi
			 */

			if (threedeckrobotlogic.uttarcards.get(0).contains("10")) {
				// uttarcards.get(0) must exist here, because an empty table throws
				// IndexOutOfBoundsException. The highest card of the table colour is played only
				// when getcardsvalue gives it 10 or more; otherwise the lowest card of that colour
				// is played. Example: highest held is a 9, 9 < 10, so the lowest card of the
				// colour is returned.
				String highcard = threedeckrobotlogic.gethighcard(player_card, threedeckrobotlogic.normalcolor);
				/*
			here if value of highcard is less then 10 then we play low card otherwise we play highcard
			 */
				if (threedeckrobotlogic.getcardsvalue(highcard) < 10) {

					return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
				}
				return highcard;
			}

			// findhighcardforchaal returns an int, and concatenating it with "" gives the string
			// threshold that gethighcardthenthis takes. The chosen card is then compared with the
			// value of the first table card, not with that threshold.
			String highcard = threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "" + threedeckrobotlogic.findhighcardforchaal());
			/*
				here highcard is not lower than first card on table then we play it otherwise we throw lowcard
			 */
			if (threedeckrobotlogic.getcardsvalue(highcard) >=threedeckrobotlogic.getcardsvalue(threedeckrobotlogic.uttarcards.get(0))) {
				// A 10 that reaches the first card's value is swapped for the card
				// gethigherthanmindi gives in the table colour, so the 10 is kept back when the
				// hand holds a higher card of that colour.
				if(highcard.contains("10")) {
					if(threedeckrobotlogic.hashigherthanmindi(player_card, threedeckrobotlogic.normalcolor)) return threedeckrobotlogic.gethigherthanmindi(player_card, threedeckrobotlogic.normalcolor);}
				return highcard;}
			// The chosen card is below the first table card. highcard is reused for the lowest
			// card of the colour, and a 10 is again swapped when a higher card of the colour
			// exists. Example: colour cards 10 and 13 only; the lowest is the 10, so 13 is
			// returned.
			highcard = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
			if(highcard.contains("10")) {
				if(threedeckrobotlogic.hashigherthanmindi(player_card, threedeckrobotlogic.normalcolor)) return threedeckrobotlogic.gethigherthanmindi(player_card, threedeckrobotlogic.normalcolor);}

			return highcard;

		}
		/*
		here we have no card of table color
		 */

		if (threedeckrobotlogic.hukamcolor.equals("N")) {
			String maxcolor = threedeckrobotlogic.getmaxcardofsamecolor(player_card);
			if (threedeckrobotlogic.hascardsvalue(player_card, maxcolor, "10"))
				return threedeckrobotlogic.getcardvalue(player_card, maxcolor, "10");
			return threedeckrobotlogic.getlowcards(player_card, maxcolor);
		}
		// The table colour is the hukam colour, but the hand has none of it. The lowest card
		// overall is given, replaced by gethigherthanmindi with "N" when it contains "10" and such
		// a card exists.
		if (threedeckrobotlogic.normalcolor.equals(threedeckrobotlogic.hukamcolor)) {
			/*
			 * here card on table is of hukam*/
			String lowcards = threedeckrobotlogic.getlowcards(player_card);
			if (lowcards.contains("10") && threedeckrobotlogic.hashigherthanmindi(player_card, "N"))
				return threedeckrobotlogic.gethigherthanmindi(player_card, "N");
			return lowcards;
		}


		/*
		here we search for hukam card
		 */
		if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor)) {
			// hasmindiforchaal takes no hand and reads only state in the game logic. When it is
			// true, the highest hukam card is played. Otherwise a held hukam 10 is played, and
			// failing that the lowest card overall with the usual 10 swap.
			if (threedeckrobotlogic.hasmindiforchaal())
				return threedeckrobotlogic.gethighcard(player_card, threedeckrobotlogic.hukamcolor);
			if (threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.hukamcolor, "10"))
				return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.hukamcolor, "10");
			String lowcards = threedeckrobotlogic.getlowcards(player_card);
			if (lowcards.contains("10") && threedeckrobotlogic.hashigherthanmindi(player_card, "N"))
				return threedeckrobotlogic
						.gethigherthanmindi(player_card, "N");
			return lowcards;
		}
		// No hukam card and no table-colour card: the same lowest-card rule as the branches above.
		String  lowcards = threedeckrobotlogic.getlowcards(player_card);
		if (lowcards.contains("10") &&
				threedeckrobotlogic.hashigherthanmindi(player_card, "N"))
			return threedeckrobotlogic.gethigherthanmindi(player_card, "N");
			return lowcards;
	}
	/*
	 * here we have three turn of robotlogic*/
	private String getthirdturncard(ArrayList<String> player_card) {
		// Reads the first element of the hand list, so an empty hand throws
		// IndexOutOfBoundsException before any rule runs.
		String firsthandcard = player_card.get(0);
		/*
		here hukam card is not open yet
		 */
		if(gamelogic.isOpenHukamRound) {

			gamelogic.isOpenHukamRound=false;
			// Same open-hukam rule as the second turn: a hukam 10, else the lowest hukam card,
			// else the lowest card with a 10 traded for a card that passes the "10" threshold.
			if(threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor)) {
				if(threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.hukamcolor,"10")) return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.hukamcolor,"10");
				return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.hukamcolor);/*
			here hukam color is not avail
			 */
			}/*
			we get low card
			 */
			String  lowcards = threedeckrobotlogic.getlowcards(player_card);
			/*
			here we keep mindi only when other card except mindi card avail
			 */
			if(lowcards.contains("10")&&threedeckrobotlogic.hashigecardthenthis(player_card, "N", "10"))
			{
				return threedeckrobotlogic
						.gethighcardthenthis(player_card, "N", "10");}
			/*
			be sure in last we return lowcards
			 */
			return lowcards;
		}
		/*
		here hukam is open
		 */
		if(threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.normalcolor)) {
			/*
			here table color is hukam color
			 */
			if(threedeckrobotlogic.normalcolor.equals(threedeckrobotlogic.hukamcolor)) {
				// The table colour equals the hukam colour and isbigcard holds. The two switches
				// below can only return a 10 of the table colour. The first fires when the
				// colour's ace counter equals 3, or equals 2 and the hand holds that ace; the
				// second makes the same test with the king counter and a held 13. Example:
				// normalcolor K, acekplayed 3, hand holds K 10, so K 10 is returned.
				if(threedeckrobotlogic.isbigcard()) {
					/*
					here we throw mindi when ace of this color is safe
					 */
					switch (threedeckrobotlogic.normalcolor) {
						case "F":
							if(threedeckrobotlogic.activtysixplayer.acefplayed==3||(threedeckrobotlogic.hasacecard(player_card,"F")&&threedeckrobotlogic.activtysixplayer.acefplayed==2))
							{
								if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10")) return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");}
							break;
						case "K":
							if(threedeckrobotlogic.activtysixplayer.acekplayed==3||(threedeckrobotlogic.hasacecard(player_card,"K")&&threedeckrobotlogic.activtysixplayer.acekplayed==2))
							{
								if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10")) return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");}
							break;
						case "L":
							if(threedeckrobotlogic.activtysixplayer.acelplayed==3||(threedeckrobotlogic.hasacecard(player_card,"L")&&threedeckrobotlogic.activtysixplayer.acelplayed==2))
							{
								if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10")) return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");}
							break;
						case "S":
							if(threedeckrobotlogic.activtysixplayer.acecplayed==3||(threedeckrobotlogic.hasacecard(player_card,"S")&&threedeckrobotlogic.activtysixplayer.acecplayed==2))
							{
								if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10")) return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");}
							break;
					}
					/*
					here we throw mindi when king of this color is safe
					 */
					switch (threedeckrobotlogic.normalcolor) {
						case "F":
							if(threedeckrobotlogic.activtysixplayer.kingfplayed==3||(threedeckrobotlogic.hascardsvalue(player_card,"F","13")&&threedeckrobotlogic.activtysixplayer.kingfplayed==2))
							{
								if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10")) return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");}
							break;
						case "K":
							if(threedeckrobotlogic.activtysixplayer.kingkplayed==3||(threedeckrobotlogic.hascardsvalue(player_card,"K","13")&&threedeckrobotlogic.activtysixplayer.kingkplayed==2))
							{
								if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10")) return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");}
							break;
						case "L":
							if(threedeckrobotlogic.activtysixplayer.kinglplayed==3||(threedeckrobotlogic.hascardsvalue(player_card,"L","13")&&threedeckrobotlogic.activtysixplayer.kinglplayed==2))
							{
								if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10")) return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");}
							break;
						case "S":
							if(threedeckrobotlogic.activtysixplayer.kingcplayed==3||(threedeckrobotlogic.hascardsvalue(player_card,"S","13")&&threedeckrobotlogic.activtysixplayer.kingcplayed==2))
							{
								if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10")) return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");}
							break;
					}
					// With hasmindiforchaal true, a 14 of the table colour is tried first, then a
					// 13. Each needs some card of that colour above the findhighcardforchaal
					// threshold. Each else-if chain matches at most one branch, the one whose
					// letter equals normalcolor. The 14 is unlocked by its counter at 2 with the
					// ace in hand, or by isallowthrowace. The kapat flag gates only the 13.
					if(threedeckrobotlogic.hasmindiforchaal()) {
						if (threedeckrobotlogic.normalcolor.equals("K") && threedeckrobotlogic.hashigecardthenthis(player_card,"K",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&(threedeckrobotlogic.hasacecard(player_card, "K")&&threedeckrobotlogic.activtysixplayer.acekplayed == 2||threedeckrobotlogic.isallowthrowace("K",player_card))&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"14")) {
							return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"14");
						}else if (threedeckrobotlogic.normalcolor.equals("L")&&threedeckrobotlogic.hashigecardthenthis(player_card,"L",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&(threedeckrobotlogic.hasacecard(player_card, "L")&&threedeckrobotlogic.activtysixplayer.acelplayed == 2||threedeckrobotlogic.isallowthrowace("L",player_card))&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"14")) {
							return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"14");
						}else if (threedeckrobotlogic.normalcolor.equals("S")&&threedeckrobotlogic.hashigecardthenthis(player_card,"S", String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&(threedeckrobotlogic.hasacecard(player_card, "S")&&threedeckrobotlogic.activtysixplayer.acecplayed == 2||threedeckrobotlogic.isallowthrowace("S",player_card))&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"14")) {
							return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"14");
						}else if (threedeckrobotlogic.normalcolor.equals("F")&&threedeckrobotlogic.hashigecardthenthis(player_card,"F",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&(threedeckrobotlogic.hasacecard(player_card, "F")&&threedeckrobotlogic.activtysixplayer.acefplayed == 2||threedeckrobotlogic.isallowthrowace("F",player_card))&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"14"))
						{
							return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"14");
						}
						// Example: normalcolor L, the hand holds L 13, the threshold is 11,
						// kinglplayed is 2 and isLcardkapat is false, so the L 13 is returned.
						if (threedeckrobotlogic.normalcolor.equals("K") && threedeckrobotlogic.hashigecardthenthis(player_card,"K",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hascardsvalue(player_card, "K","13")&&threedeckrobotlogic.activtysixplayer.kingkplayed == 2&&!this.isKcardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"13")) {
							return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"13");
						}else if (threedeckrobotlogic.normalcolor.equals("L")&&threedeckrobotlogic.hashigecardthenthis(player_card,"L",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hascardsvalue(player_card, "L", "13")&&threedeckrobotlogic.activtysixplayer.kinglplayed == 2&&!this.isLcardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"13")) {
							return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"13");
						}
						else if (threedeckrobotlogic.normalcolor.equals("S")&&threedeckrobotlogic.hashigecardthenthis(player_card,"S",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hascardsvalue(player_card, "S", "13")&&threedeckrobotlogic.activtysixplayer.kingcplayed == 2&&!this.isScardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"13")) {
							return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"13");
						}
						else if (threedeckrobotlogic.normalcolor.equals("F")&&threedeckrobotlogic.hashigecardthenthis(player_card,"F",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hascardsvalue(player_card, "F", "13")&&threedeckrobotlogic.activtysixplayer.kingfplayed == 2&&!this.isFcardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"13")) return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"13");
						// Fallback: the card gethighcardthenthis gives above the threshold, when
						// any exists. Otherwise highcard drops to the lowest card of the colour if
						// the highest card is below the threshold.
						String highcard = threedeckrobotlogic.gethighcard(player_card, threedeckrobotlogic.normalcolor);
						if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, String.valueOf(threedeckrobotlogic.findhighcardforchaal())))
							return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, String.valueOf(threedeckrobotlogic.findhighcardforchaal()));
						if (threedeckrobotlogic.getcardsvalue(highcard) < threedeckrobotlogic.findhighcardforchaal())
							highcard = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
						// A highcard valued 12 or more is played as it stands.
						if (threedeckrobotlogic.getcardsvalue(highcard) >= 12) {
							if (threedeckrobotlogic.getcardsvalue(highcard) < 10)
								return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
							return highcard;
						}
						// Otherwise the method starts from the lowest card of the colour. When a
						// card above the 10 exists it replaces the lowest card, but only if its
						// value still reaches the threshold; else the lowest card is kept.
						String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
						if (threedeckrobotlogic.hashigherthanmindi(player_card, threedeckrobotlogic.normalcolor)) {
							lowcards = threedeckrobotlogic.gethigherthanmindi(player_card, threedeckrobotlogic.normalcolor);
							if (threedeckrobotlogic.getcardsvalue(lowcards) < threedeckrobotlogic.findhighcardforchaal())
								lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
						}
						return lowcards;
					}
					// isbigcard holds but hasmindiforchaal does not: the lowest card of the table
					// colour is given.
					return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
				}
				if(threedeckrobotlogic.isbigcard()) {
					if(threedeckrobotlogic.hasmindiforchaal()) {
						switch (threedeckrobotlogic.normalcolor) {
							case "F":
								if(threedeckrobotlogic.hasacecard(player_card,"F")&&threedeckrobotlogic.activtysixplayer.acefplayed==2&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"14"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"14");
								break;
							case "K":
								if(threedeckrobotlogic.hasacecard(player_card,"K")&&threedeckrobotlogic.activtysixplayer.acekplayed==2)
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"14");
								break;
							case "L":
								if(threedeckrobotlogic.hasacecard(player_card,"L")&&threedeckrobotlogic.activtysixplayer.acelplayed==2&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"14"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"14");
								break;
							case "S":
								if(threedeckrobotlogic.hasacecard(player_card,"S")&&threedeckrobotlogic.activtysixplayer.acecplayed==2&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"14"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"14");
								break;
						}
						switch (threedeckrobotlogic.normalcolor) {
							case "F":
								if(threedeckrobotlogic.hascardsvalue(player_card,"F","13")&&threedeckrobotlogic.activtysixplayer.kingfplayed==2&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"13"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"13");
								break;
							case "K":
								if(threedeckrobotlogic.hascardsvalue(player_card,"K","13")&&threedeckrobotlogic.activtysixplayer.kingkplayed==2&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"13"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"13");
								break;
							case "L":
								if(threedeckrobotlogic.hascardsvalue(player_card,"L","13")&&threedeckrobotlogic.activtysixplayer.kinglplayed==2&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"13"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"13");
								break;
							case "S":
								if(threedeckrobotlogic.hascardsvalue(player_card,"S","13")&&threedeckrobotlogic.activtysixplayer.kingcplayed==2&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"13"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"13");
								break;
						}
						if(threedeckrobotlogic.ishukumcardforchaal()&&!threedeckrobotlogic.uttarcolor.equals(threedeckrobotlogic.normalcolor)) {
							if(threedeckrobotlogic.getcardsvalue(firsthandcard)>=12) {
								if(threedeckrobotlogic.getcardsvalue(firsthandcard)<10)
									return threedeckrobotlogic.getlowcards(player_card,threedeckrobotlogic.normalcolor);
								return firsthandcard;
							}
							return threedeckrobotlogic.getlowcards(player_card,threedeckrobotlogic.normalcolor);
						}
						switch (threedeckrobotlogic.normalcolor) {
							case "F":
								if(threedeckrobotlogic.hasacecard(player_card,"F")&&threedeckrobotlogic.activtysixplayer.acefplayed==2&&!this.isFcardkapat&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"14"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"14");
								break;
							case "K":
								if(threedeckrobotlogic.hasacecard(player_card,"K")&&threedeckrobotlogic.activtysixplayer.acekplayed==2&&!this.isKcardkapat)
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"14");
								break;
							case "L":
								if(threedeckrobotlogic.hasacecard(player_card,"L")&&threedeckrobotlogic.activtysixplayer.acelplayed==2&&!this.isLcardkapat&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"14"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"14");
								break;
							case "S":
								if(threedeckrobotlogic.hasacecard(player_card,"S")&&threedeckrobotlogic.activtysixplayer.acecplayed==2&&!this.isScardkapat&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"14"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"14");
								break;
						}
						switch (threedeckrobotlogic.normalcolor) {
							case "F":
								if(threedeckrobotlogic.hascardsvalue(player_card,"F","13")&&threedeckrobotlogic.activtysixplayer.kingfplayed==2&&!this.isFcardkapat&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"13"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"13");
								break;
							case "K":
								if(threedeckrobotlogic.hascardsvalue(player_card,"K","13")&&threedeckrobotlogic.activtysixplayer.kingkplayed==2&&!this.isKcardkapat&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"13"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"13");
								break;
							case "L":
								if(threedeckrobotlogic.hascardsvalue(player_card,"L","13")&&threedeckrobotlogic.activtysixplayer.kinglplayed==2&&!this.isLcardkapat&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"13"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"13");
								break;
							case "S":
								if(threedeckrobotlogic.hascardsvalue(player_card,"S","13")&&threedeckrobotlogic.activtysixplayer.kingcplayed==2&&!this.isScardkapat&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"13"))
									return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"13");
								break;
						}
						return threedeckrobotlogic.getlowcards(player_card,threedeckrobotlogic.normalcolor);
					}
					return threedeckrobotlogic.getlowcards(player_card,threedeckrobotlogic.normalcolor);
				}
				// isbigcard is false and the table colour is hukam. With hasmindiforchaal, the
				// highest card of the colour is played when its value is at least 10, else the
				// lowest card; without it, the lowest card.
				if(threedeckrobotlogic.hasmindiforchaal()) {
					String highcard=threedeckrobotlogic.gethighcard(player_card,threedeckrobotlogic.normalcolor);
					if(threedeckrobotlogic.getcardsvalue(highcard)<10)
						return threedeckrobotlogic.getlowcards(player_card,threedeckrobotlogic.normalcolor);
					return highcard;
				}
				return threedeckrobotlogic.getlowcards(player_card,threedeckrobotlogic.normalcolor);
			}
			/*
			here table color is not hukam color
			 */
			if(threedeckrobotlogic.isbigcard()) {
				if(threedeckrobotlogic.hasmindiforchaal()) {
					if (threedeckrobotlogic.normalcolor.equals("K") && threedeckrobotlogic.hashigecardthenthis(player_card,"K",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&(threedeckrobotlogic.hasacecard(player_card, "K")&&threedeckrobotlogic.activtysixplayer.acekplayed == 2||threedeckrobotlogic.isallowthrowace("K",player_card)&&!this.isKcardkapat)&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"14")) {
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"14");
					}else if (threedeckrobotlogic.normalcolor.equals("L")&&threedeckrobotlogic.hashigecardthenthis(player_card,"L",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&(threedeckrobotlogic.hasacecard(player_card, "L")&&threedeckrobotlogic.activtysixplayer.acelplayed == 2||threedeckrobotlogic.isallowthrowace("L",player_card)&&!this.isLcardkapat)&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"14")) {
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"14");
					}else if (threedeckrobotlogic.normalcolor.equals("S")&&threedeckrobotlogic.hashigecardthenthis(player_card,"S", String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&(threedeckrobotlogic.hasacecard(player_card, "S")&&threedeckrobotlogic.activtysixplayer.acecplayed == 2||threedeckrobotlogic.isallowthrowace("S",player_card)&&!this.isScardkapat)&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"14")) {
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"14");
					}else if (threedeckrobotlogic.normalcolor.equals("F")&&threedeckrobotlogic.hashigecardthenthis(player_card,"F",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&(threedeckrobotlogic.hasacecard(player_card, "F")&&threedeckrobotlogic.activtysixplayer.acefplayed == 2||threedeckrobotlogic.isallowthrowace("F",player_card)&&!this.isFcardkapat)&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"14"))
					{
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"14");
					}
					if (threedeckrobotlogic.normalcolor.equals("K") && threedeckrobotlogic.hashigecardthenthis(player_card,"K",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hascardsvalue(player_card, "K","13")&&threedeckrobotlogic.activtysixplayer.kingkplayed == 2&&!this.isKcardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"13")) {
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"13");
					}else if (threedeckrobotlogic.normalcolor.equals("L")&&threedeckrobotlogic.hashigecardthenthis(player_card,"L",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hascardsvalue(player_card, "L", "13")&&threedeckrobotlogic.activtysixplayer.kinglplayed == 2&&!this.isLcardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"13")) {
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"13");
					}
					else if (threedeckrobotlogic.normalcolor.equals("S")&&threedeckrobotlogic.hashigecardthenthis(player_card,"S",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hascardsvalue(player_card, "S", "13")&&threedeckrobotlogic.activtysixplayer.kingcplayed == 2&&!this.isScardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"13")) {
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"13");
					}
					else if (threedeckrobotlogic.normalcolor.equals("F")&&threedeckrobotlogic.hashigecardthenthis(player_card,"F",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hascardsvalue(player_card, "F", "13")&&threedeckrobotlogic.activtysixplayer.kingfplayed == 2&&!this.isFcardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"13")) return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"13");
					// The fallback matches the hukam-colour case: a card over the threshold, else
					// the highest or lowest card by the threshold, then the higher-than-mindi rule
					// checked against the threshold.
					String highcard = threedeckrobotlogic.gethighcard(player_card, threedeckrobotlogic.normalcolor);
					if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, String.valueOf(threedeckrobotlogic.findhighcardforchaal())))
						return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, String.valueOf(threedeckrobotlogic.findhighcardforchaal()));
					if (threedeckrobotlogic.getcardsvalue(highcard) < threedeckrobotlogic.findhighcardforchaal())
						highcard = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
					if (threedeckrobotlogic.getcardsvalue(highcard) >= 12) {
						if (threedeckrobotlogic.getcardsvalue(highcard) < 10)
							return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
						return highcard;
					}
					String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
					if (threedeckrobotlogic.hashigherthanmindi(player_card, threedeckrobotlogic.normalcolor)) {
						lowcards = threedeckrobotlogic.gethigherthanmindi(player_card, threedeckrobotlogic.normalcolor);
						if (threedeckrobotlogic.getcardsvalue(lowcards) < threedeckrobotlogic.findhighcardforchaal())
							lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
					}
					return lowcards;
				}
				/*
				here first card on table is ace
				 */
				if(threedeckrobotlogic.uttarcards.get(0).contains("14")) {
					// The first table card's string contains "14". The table-colour 10 is played
					// only if isallowthrowace approves for that colour and the hand holds it. In
					// every other case, and when the first card is not a 14, the lowest card of
					// the colour is played.
					if(threedeckrobotlogic.isallowthrowace(threedeckrobotlogic.normalcolor,player_card)&&threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10"))
						return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");
					return threedeckrobotlogic.getlowcards(player_card,threedeckrobotlogic.normalcolor);
				}
				return threedeckrobotlogic.getlowcards(player_card,threedeckrobotlogic.normalcolor);
			}
			// isbigcard is false. When ishukumcardforchaal is true, the lowest table-colour card
			// is given, with a 10 replaced by the card gethighcardthenthis finds above 11 in that
			// colour.
			if (threedeckrobotlogic.ishukumcardforchaal()) {
				String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
				//here if lowcards is mindi card then
				if (lowcards.contains("10")&&threedeckrobotlogic
						.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
					return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
				return lowcards;}
			// When ismindicardforchaal is true, the highest card of the colour is played if its
			// value is 10 or more, else the lowest.
			if(threedeckrobotlogic.ismindicardforchaal())
			{
				String highcard=threedeckrobotlogic.gethighcard(player_card,threedeckrobotlogic.normalcolor);
				if(threedeckrobotlogic.getcardsvalue(highcard)<10)
					return threedeckrobotlogic.getlowcards(player_card,threedeckrobotlogic.normalcolor);
				return highcard;}
			// A card above the threshold exists. The chosen card is kept unless it contains "10".
			// In that case the lowest card is taken, and if that is a 10 as well, a card above 11
			// is preferred. Example: colour cards 10 and 12, and the card returned is the 10; the
			// lowest is also the 10, 12 passes 11, so 12 is played.
			if(threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor,""+threedeckrobotlogic.findhighcardforchaal()))
			{
				String highcard=threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor,""+threedeckrobotlogic.findhighcardforchaal());
				if(highcard.contains("10")) {
					highcard=threedeckrobotlogic.getlowcards(player_card,threedeckrobotlogic.normalcolor);
					if(highcard.contains("10")&&threedeckrobotlogic.hashigecardthenthis(player_card,threedeckrobotlogic.normalcolor,"11"))
						return threedeckrobotlogic.gethighcardthenthis(player_card,threedeckrobotlogic.normalcolor,"11");
				}
				return highcard;
			}

			/*
			not get chaal then we play lowcard
			 */
			String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
			if (lowcards.contains("10")&&threedeckrobotlogic.hashigherthanmindi(player_card, threedeckrobotlogic.normalcolor))
				return threedeckrobotlogic.gethigherthanmindi(player_card, threedeckrobotlogic.normalcolor);
			return lowcards;
		}
		/*
		here we have no card of table color
		 */
		if(threedeckrobotlogic.hukamcolor.equals("N")) {
			// The hand has no card of the table colour and hukamcolor is "N". It uses the same
			// rule as the second turn: the 10 of the colour with most cards, else that colour's
			// lowest card.
			String maxcolor = threedeckrobotlogic.getmaxcardofsamecolor(player_card);
			if (threedeckrobotlogic.hascardsvalue(player_card, maxcolor, "10"))
				return threedeckrobotlogic.getcardvalue(player_card, maxcolor, "10");
			return threedeckrobotlogic.getlowcards(player_card, maxcolor);}

		// The hand holds hukam and hasmindiforchaal is true. When ishukumcardforchaal is false,
		// the lowest hukam card is thrown. When it is true and a hukam card above the threshold is
		// held, that card is played. If neither returns, control falls through to the rules below.
		if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor) && threedeckrobotlogic.hasmindiforchaal()) {
			if (!threedeckrobotlogic.ishukumcardforchaal())
				return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.hukamcolor);
			if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.hukamcolor, "" + threedeckrobotlogic.findhighcardforchaal()))
				return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.hukamcolor, "" + threedeckrobotlogic.findhighcardforchaal());
		}
		/*
		here table color is hukam color
		 */
		if (threedeckrobotlogic.normalcolor.equals(threedeckrobotlogic.hukamcolor)) {
			// The table colour is hukam yet the hand has none. The rules branch on the first table
			// card's string: "14", then "13", then "12", in that order. In each branch, another
			// colour's 10 from getothermindicard is given when its extra condition holds, else the
			// lowest non-hukam card with a 10 traded for a card that passes the "10" threshold.
			if (threedeckrobotlogic.uttarcards.get(0).contains("14")) {
				if(threedeckrobotlogic.hasothermindicard(player_card))
				{
					// This check runs on leftcardtotalarray rather than the hand, asking
					// hashigecardthenthis about hukamcolor with threshold "14"; only then is the
					// other colour's 10 given.
					if(threedeckrobotlogic.hashigecardthenthis(threedeckrobotlogic.leftcardtotalarray,threedeckrobotlogic.hukamcolor,"14"))
						return threedeckrobotlogic.getothermindicard(player_card);
				}
				String lowcards = threedeckrobotlogic.getlowcardtotherthenhukam(player_card,threedeckrobotlogic.hukamcolor);
				if(lowcards.contains("10")&&threedeckrobotlogic.hashigecardthenthis(player_card,"N","10"))  return threedeckrobotlogic.gethighcardthenthis(player_card,"N","10");
				return lowcards;
			}
			if(threedeckrobotlogic.uttarcards.get(0).contains("13")){
				// Example: the first table card is a hukam 13, isgonecard reports the 14 of that
				// colour, and the hand holds another colour's 10, so getothermindicard returns it.
				if(threedeckrobotlogic.isgonecard(threedeckrobotlogic.normalcolor,"14")) {
					if (threedeckrobotlogic.hasothermindicard(player_card)) {

						return threedeckrobotlogic.getothermindicard(player_card);
					}
					String lowcards = threedeckrobotlogic.getlowcardtotherthenhukam(player_card,threedeckrobotlogic.hukamcolor);
					if(lowcards.contains("10")&&threedeckrobotlogic.hashigecardthenthis(player_card,"N","10"))
						return threedeckrobotlogic.gethighcardthenthis(player_card,"N","10");
					return lowcards;
				}
				String lowcards = threedeckrobotlogic.getlowcardtotherthenhukam(player_card,threedeckrobotlogic.hukamcolor);
				if(lowcards.contains("10")&&threedeckrobotlogic.hashigecardthenthis(player_card,"N","10"))  return threedeckrobotlogic.gethighcardthenthis(player_card,"N","10");
				return lowcards;
			}
			if(threedeckrobotlogic.uttarcards.get(0).contains("12")) {
				// For a lead containing "12", the other colour's 10 is given only when isgonecard
				// reports both the 14 and the 13 of the colour.
				if(threedeckrobotlogic.isgonecard(threedeckrobotlogic.normalcolor,"14")&&threedeckrobotlogic.isgonecard(threedeckrobotlogic.normalcolor,"13"))
				{
					if (threedeckrobotlogic.hasothermindicard(player_card)) return threedeckrobotlogic.getothermindicard(player_card);

					String lowcards = threedeckrobotlogic.getlowcardtotherthenhukam(player_card,threedeckrobotlogic.hukamcolor);
					if(lowcards.contains("10")&&threedeckrobotlogic.hashigecardthenthis(player_card,"N","10"))  return threedeckrobotlogic.gethighcardthenthis(player_card,"N","10");
					return lowcards;
				}
				String lowcards = threedeckrobotlogic.getlowcardtotherthenhukam(player_card,threedeckrobotlogic.hukamcolor);
				if(lowcards.contains("10")&&threedeckrobotlogic.hashigecardthenthis(player_card,"N","10"))  return threedeckrobotlogic.gethighcardthenthis(player_card,"N","10");
				return lowcards;
			}
			if (threedeckrobotlogic.hasmindiforchaal()) {
				if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.hukamcolor, "" + threedeckrobotlogic.findhighcardforchaal()))
					return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.hukamcolor, "" + threedeckrobotlogic.findhighcardforchaal());
			}
			String lowcards=threedeckrobotlogic.getlowcardtotherthenhukam(player_card,threedeckrobotlogic.hukamcolor);
			if(lowcards.contains("10")&&threedeckrobotlogic.hashigecardthenthis(player_card,"N","10"))  return threedeckrobotlogic.gethighcardthenthis(player_card,"N","10");
			return lowcards;
		}
		// The table colour is not hukam and the hand has none of it. Under isbigcard, a hukam 10
		// is played unless iscardkapat is set; mergekapatcards copied that flag from normalcolor's
		// flag. Otherwise the lowest hukam card is played.
		if (threedeckrobotlogic.isbigcard()) {
			if (threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.hukamcolor, "10")
					&&!this.iscardkapat)
				return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.hukamcolor, "10");
			return threedeckrobotlogic
					.getlowcards(player_card, threedeckrobotlogic.hukamcolor);
		}
		/*
		 * here we have hukam card*/
		if (threedeckrobotlogic.hascolorcard(player_card,threedeckrobotlogic.hukamcolor )) {

			// The hand holds hukam and isbigcard is false. If ishukumcardforchaal, the lowest card
			// overall is thrown. If ismindicardforchaal, the highest hukam card is played.
			// Otherwise the lowest hukam card, avoiding a 10 when a hukam card above 11 exists.
			if (threedeckrobotlogic.ishukumcardforchaal()) {
				String lowcards = threedeckrobotlogic.getlowcards(player_card);
				if(lowcards.contains("10")&&threedeckrobotlogic.hashigecardthenthis(player_card,"N","10")) return threedeckrobotlogic.gethighcardthenthis(player_card,"N","10");
				return lowcards;
			}
			if (threedeckrobotlogic.ismindicardforchaal())
				return threedeckrobotlogic.gethighcard(player_card,threedeckrobotlogic.hukamcolor);
			String lowcards=threedeckrobotlogic.getlowcards(player_card,threedeckrobotlogic.hukamcolor);
			if (lowcards.contains("10")&&threedeckrobotlogic.hashigecardthenthis(player_card,threedeckrobotlogic.hukamcolor,"11"))
				return threedeckrobotlogic.gethighcardthenthis(player_card,threedeckrobotlogic.hukamcolor,"11");
			return lowcards;
		}
		// No hukam card is left: the lowest card overall, with the usual 10 swap.
		String lowcards = threedeckrobotlogic.getlowcards(player_card);
		if (lowcards.contains("10")&&threedeckrobotlogic.hashigecardthenthis(player_card, "N", "10"))
			return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
		return lowcards;
	}

	/*
	 * here we have fourth turn of robot logic*/
	private String getfourthturncard(ArrayList<String> player_card) {
		// Opening-hukam rule shared with the other non-leading turns: a hukam 10, else the lowest
		// hukam card, else the lowest card with the 10 swap.
		if (gamelogic.isOpenHukamRound) {
			gamelogic.isOpenHukamRound = false;
			if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor)) {
				if (threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.hukamcolor, "10"))
					return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.hukamcolor, "10");
				return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.hukamcolor);

			}
			//here hukam  color is not avail

			String lowcards = threedeckrobotlogic.getlowcards(player_card);
			if (lowcards.contains("10") && threedeckrobotlogic.hashigecardthenthis(player_card, "N", "10"))
				return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
			return lowcards;
		}
		/*
		game is open
		 */
        /*
        here we check that our color is avail
         */
		if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.normalcolor)) {
			// The hand holds the table colour and isbigcard is true. With hasmindiforchaal,
			// ishukumcardforchaal true and uttarcolor different from normalcolor, only a low card
			// of the colour is given. The higher-than-mindi card is used when its value still
			// reaches the threshold; otherwise the lowest card is returned, even a 10.
			if (threedeckrobotlogic.isbigcard()) {  /*
				 here if mindi card is present and hukam card can take chaal on other color then we keep big cards*/
				if (threedeckrobotlogic.hasmindiforchaal()) {
					if (threedeckrobotlogic.ishukumcardforchaal()    && !threedeckrobotlogic
							.uttarcolor.equals(threedeckrobotlogic.normalcolor)) {
						String lowcards = threedeckrobotlogic.getlowcards(player_card,
								threedeckrobotlogic.normalcolor);
						if (threedeckrobotlogic
								.hashigherthanmindi(player_card, threedeckrobotlogic.normalcolor)) {
							lowcards = threedeckrobotlogic
									.gethigherthanmindi(player_card, threedeckrobotlogic.normalcolor);
							if (threedeckrobotlogic.getcardsvalue(lowcards) < threedeckrobotlogic.findhighcardforchaal())
								return threedeckrobotlogic
										.getlowcards(player_card, threedeckrobotlogic.normalcolor);
						}
						return lowcards;
					}
					/*
					   Here we search for safe ace or king of table color
					    */
					if (threedeckrobotlogic.normalcolor.equals("K") && threedeckrobotlogic.hashigecardthenthis(player_card,"K",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hasacecard(player_card, "K")&&threedeckrobotlogic.activtysixplayer.acekplayed == 2&&!this.isKcardkapat) {
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"14");
					}else if (threedeckrobotlogic.normalcolor.equals("L")&&threedeckrobotlogic.hashigecardthenthis(player_card,"L",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hasacecard(player_card, "L")&&threedeckrobotlogic.activtysixplayer.acelplayed == 2&&!this.isLcardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"14")) {
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"14");
					}else if (threedeckrobotlogic.normalcolor.equals("S")&&threedeckrobotlogic.hashigecardthenthis(player_card,"S", String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hasacecard(player_card, "S")&&threedeckrobotlogic.activtysixplayer.acecplayed == 2&&!this.isScardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"14")) {
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"14");
					}else if (threedeckrobotlogic.normalcolor.equals("F")&&threedeckrobotlogic.hashigecardthenthis(player_card,"F",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hasacecard(player_card, "F")&&threedeckrobotlogic.activtysixplayer.acefplayed == 2&&!this.isFcardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"14"))
					{
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"14");
					}
					if (threedeckrobotlogic.normalcolor.equals("K") && threedeckrobotlogic.hashigecardthenthis(player_card,"K",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hascardsvalue(player_card, "K","13")&&threedeckrobotlogic.activtysixplayer.kingkplayed == 2&&!this.isKcardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"13")) {
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"13");
					}else if (threedeckrobotlogic.normalcolor.equals("L")&&threedeckrobotlogic.hashigecardthenthis(player_card,"L",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hascardsvalue(player_card, "L", "13")&&threedeckrobotlogic.activtysixplayer.kinglplayed == 2&&!this.isLcardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"13")) {
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"13");
					}
					else if (threedeckrobotlogic.normalcolor.equals("S")&&threedeckrobotlogic.hashigecardthenthis(player_card,"S",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hascardsvalue(player_card, "S", "13")&&threedeckrobotlogic.activtysixplayer.kingcplayed == 2&&!this.isScardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"13")) {
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"13");
					}
					else if (threedeckrobotlogic.normalcolor.equals("F")&&threedeckrobotlogic.hashigecardthenthis(player_card,"F",String.valueOf(threedeckrobotlogic.findhighcardforchaal()))&&threedeckrobotlogic.hascardsvalue(player_card, "F", "13")&&threedeckrobotlogic.activtysixplayer.kingfplayed == 2&&!this.isFcardkapat&&threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor,"13")) return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor,"13");
					/*
					 Otherwise we throw high card when it is not lower than card on table
					 */
					String highcard = threedeckrobotlogic
							.gethighcard(player_card, threedeckrobotlogic.normalcolor);
					// Otherwise the highest card of the colour is played, or the lowest when the
					// highest is below the threshold. Example: threshold 12 and highest held 11,
					// so the lowest card is returned.
					if (threedeckrobotlogic.getcardsvalue(highcard) < threedeckrobotlogic.findhighcardforchaal())
						return threedeckrobotlogic
								.getlowcards(player_card, threedeckrobotlogic.normalcolor);
					if (threedeckrobotlogic.getcardsvalue(highcard) >= 12 &&
							threedeckrobotlogic.getcardsvalue(highcard) < 10)
						return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
					return highcard;
				}

				/*
				 here we not have mindi card
				 */
				String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
				// isbigcard without hasmindiforchaal: the lowest card of the colour, trading a 10
				// for a higher card of the colour when one exists.
				if (lowcards.contains("10") && threedeckrobotlogic.hashigherthanmindi(player_card, threedeckrobotlogic.normalcolor))
					return threedeckrobotlogic.gethigherthanmindi(player_card, threedeckrobotlogic.normalcolor);
				return lowcards;}

            /*
            here hukam color is far
             */
			if (threedeckrobotlogic.hukamcolor.equals("N")) {
				// hukamcolor is "N". With ismindicardforchaal, a card above the threshold is
				// played, but a 10 among those is swapped through gethigherthanmindi. Without it,
				// the threshold card is played directly, a 10 included.
				if (threedeckrobotlogic.ismindicardforchaal()) {
					if (threedeckrobotlogic
							.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, ""+threedeckrobotlogic.findhighcardforchaal())) {
						String highcard = threedeckrobotlogic
								.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, ""+threedeckrobotlogic.findhighcardforchaal());
						if (highcard.contains("10"))
							if (threedeckrobotlogic.hashigherthanmindi(player_card, threedeckrobotlogic.normalcolor))
								return threedeckrobotlogic.gethigherthanmindi(player_card, threedeckrobotlogic.normalcolor);
						return highcard;
					}
					//otherwise give lowcard, and if it is mindi then throw a card higher than mindi
					String lowcards = threedeckrobotlogic
							.getlowcards(player_card, threedeckrobotlogic.normalcolor);
					if (lowcards.contains("10"))
						if (threedeckrobotlogic.hashigherthanmindi(player_card, threedeckrobotlogic.normalcolor))
							return threedeckrobotlogic.gethigherthanmindi(player_card, threedeckrobotlogic.normalcolor);
					return lowcards;
				}
				if (threedeckrobotlogic
						.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, ""+threedeckrobotlogic.findhighcardforchaal()))
					return threedeckrobotlogic
							.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor,""+threedeckrobotlogic.findhighcardforchaal());
				String lowcards = threedeckrobotlogic
						.getlowcards(player_card, threedeckrobotlogic.normalcolor);
				if (lowcards.contains("10"))
					if (threedeckrobotlogic.hashigherthanmindi(player_card, threedeckrobotlogic.normalcolor))
						return threedeckrobotlogic.gethigherthanmindi(player_card, threedeckrobotlogic.normalcolor);
				return lowcards;}
			/*
			 * here hukam card can take chaal and table color is not hukam color*/
			if (threedeckrobotlogic.ishukumcardforchaal() && !threedeckrobotlogic.normalcolor.equals(threedeckrobotlogic.hukamcolor)) {

				// A hukam card holds the lead on a non-hukam table colour. The lowest card of the
				// colour is given, with a 10 swapped for a card above 11 when one is held.
				String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
				if (lowcards.contains("10"))
					if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
						return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
				return lowcards;}
			// When ismindicardforchaal is true, a card above the threshold is played if held, 10
			// included; otherwise the lowest card with the 10 swap.
			if (threedeckrobotlogic.ismindicardforchaal()) {
				if (threedeckrobotlogic
						.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, ""+threedeckrobotlogic.findhighcardforchaal()))
					return threedeckrobotlogic
							.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, ""+threedeckrobotlogic.findhighcardforchaal());
				String lowcards = threedeckrobotlogic
						.getlowcards(player_card, threedeckrobotlogic.normalcolor);
				if (lowcards.contains("10"))
					if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
						return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
				return lowcards;}

			// Neither case applies. A card above the threshold is played unless it contains "10".
			// Then a card above 11 is used if held, otherwise the lowest card of the colour, which
			// may be that same 10.
			if (threedeckrobotlogic
					.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, String.valueOf(threedeckrobotlogic.findhighcardforchaal()))) {
				String highcard = threedeckrobotlogic
						.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, String.valueOf(threedeckrobotlogic.findhighcardforchaal()));
				if (highcard.contains("10")) {
					if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
						return threedeckrobotlogic
								.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
					return threedeckrobotlogic
							.getlowcards(player_card, threedeckrobotlogic.normalcolor);}
				return highcard;}
			String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
			if (lowcards.contains("10"))
				if (threedeckrobotlogic.hashigecardthenthis(player_card,threedeckrobotlogic.normalcolor,"11"))
				{return threedeckrobotlogic.gethighcardthenthis(player_card,threedeckrobotlogic.normalcolor,"11");}
			return lowcards;

		}
		/*
		 * else we have no card of this color for chaal*/

		if (threedeckrobotlogic.hukamcolor.equals("N")) {
			String maxcolor = threedeckrobotlogic.getmaxcardofsamecolor(player_card);
			if (threedeckrobotlogic.hascardsvalue(player_card, maxcolor, "10"))
				return threedeckrobotlogic.getcardvalue(player_card, maxcolor, "10");
			return threedeckrobotlogic.getlowcards(player_card, maxcolor);}
		//here hukam is not far
		if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor)
				&& threedeckrobotlogic.hasmindiforchaal()) {
			// The hand has no table-colour card, holds hukam, and hasmindiforchaal is true. A
			// hukam card above the threshold is played when ishukumcardforchaal is true. If that
			// card is a 10, a hukam card above 11 is preferred, then the lowest non-hukam card
			// unless it is a 10 too, then the lowest hukam card. Example: the threshold card is
			// hukam 10, no hukam card is above 11, and the lowest non-hukam card is a 4, so the 4
			// is returned.
			if (!threedeckrobotlogic.ishukumcardforchaal())
				return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.hukamcolor);
			if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.hukamcolor, ""+threedeckrobotlogic.findhighcardforchaal())) {
				String card = threedeckrobotlogic
						.gethighcardthenthis(player_card, threedeckrobotlogic.hukamcolor, ""+threedeckrobotlogic.findhighcardforchaal());
				if (threedeckrobotlogic.getcardsvalue(card) == 10) {
					if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.hukamcolor, "11"))
						return threedeckrobotlogic
								.gethighcardthenthis(player_card, threedeckrobotlogic.hukamcolor, "11");
					card = threedeckrobotlogic
							.getlowcardtotherthenhukam(player_card, threedeckrobotlogic.hukamcolor);
					if (threedeckrobotlogic.getcardsvalue(card) == 10)
						return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.hukamcolor);}
				return card;
			}
		}

		// Reached when the block above did not return. Under isbigcard, another colour's 10 from
		// getothermindicard is given, else the lowest non-hukam card.
		if (threedeckrobotlogic.isbigcard()) {
			if (threedeckrobotlogic.hasothermindicard(player_card))
				return threedeckrobotlogic.getothermindicard(player_card);
			return threedeckrobotlogic
					.getlowcardtotherthenhukam(player_card, threedeckrobotlogic.hukamcolor);}

		// The hand holds hukam and isbigcard is false. With ishukumcardforchaal and
		// hasmindiforchaal, gethighcard on uttarcards gives the highest hukam card on the table,
		// and its value becomes the threshold for a hukam card from the hand.
		if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor)) {

			if (threedeckrobotlogic.ishukumcardforchaal()) {


				if (threedeckrobotlogic.hasmindiforchaal()) {

					String highcard = threedeckrobotlogic.gethighcard(threedeckrobotlogic.uttarcards, threedeckrobotlogic.hukamcolor);

					if (threedeckrobotlogic
							.hashigecardthenthis(player_card, threedeckrobotlogic.hukamcolor, "" + threedeckrobotlogic.getcardsvalue(highcard)))
						return threedeckrobotlogic
								.gethighcardthenthis(player_card, threedeckrobotlogic.hukamcolor, "" + threedeckrobotlogic.getcardsvalue(highcard));
					String lowcards = threedeckrobotlogic
							.getlowcardtotherthenhukam(player_card, threedeckrobotlogic.hukamcolor);
					if (lowcards.contains("10"))
						return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
					return lowcards;
				}
				String lowcards = threedeckrobotlogic.getlowcards(player_card);
				if (lowcards.contains("10"))
					return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
				return lowcards;
			}

			// ishukumcardforchaal is false: a hukam 10 is played if held, else the lowest hukam
			// card.
			if (threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.hukamcolor, "10"))
				return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.hukamcolor, "10");
			if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor))
				return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.hukamcolor);
			String lowcards = threedeckrobotlogic.getlowcards(player_card);
			if (lowcards.contains("10"))
				return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
			return lowcards;
		}
		// No hukam card: the lowest card overall, traded for a card above 10 when it is a 10 and
		// such a card exists.
		String lowcards = threedeckrobotlogic.getlowcards(player_card);
		if (lowcards.contains("10"))
			if (threedeckrobotlogic.hashigecardthenthis(player_card, "N", "10"))
				return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
		return lowcards;
	}

	/*
	 * here we have turn sixth of robot logic*/
	private String getsixthturncard(ArrayList<String> player_card) {
		// Sixth and last of the six turns. It opens with the same open-hukam rule as the other
		// following turns.
		if (gamelogic.isOpenHukamRound) {
			gamelogic.isOpenHukamRound = false;
			if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor)) {
				if (threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.hukamcolor, "10"))
					return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.hukamcolor, "10");
				return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.hukamcolor);

			}

			String lowcards = threedeckrobotlogic.getlowcards(player_card);
			if (lowcards.contains("10") && threedeckrobotlogic.hashigecardthenthis(player_card, "N", "10"))
				return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
			return lowcards;
		}
		/*
		 * here we have card of table color
		 */
		if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.normalcolor)) {
			// isbigcard while following the table colour: the table-colour 10 is played if held,
			// else the lowest card of the colour. Unlike the fourth and fifth turns,
			// hasmindiforchaal is not consulted.
			if (threedeckrobotlogic.isbigcard()) {
				if (threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor, "10"))
					return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor, "10");
				return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
			}
			// hukamcolor is "N". With ismindicardforchaal, a card above the threshold is played;
			// otherwise, and when none is held, the lowest card with the higher-than-mindi swap.
			if (threedeckrobotlogic.hukamcolor.equals("N")) {
				if (threedeckrobotlogic.ismindicardforchaal()) {
					if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "" + threedeckrobotlogic.findhighcardforchaal()))
						return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "" + threedeckrobotlogic.findhighcardforchaal());
					String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
					if (lowcards.contains("10"))
						if (threedeckrobotlogic.hashigherthanmindi(player_card, threedeckrobotlogic.normalcolor))
							return threedeckrobotlogic
									.gethigherthanmindi(player_card, threedeckrobotlogic.normalcolor);
					return lowcards;
				}


				String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
				if (lowcards.contains("10"))
					if (threedeckrobotlogic.hashigherthanmindi(player_card, threedeckrobotlogic.normalcolor))
						return threedeckrobotlogic.gethigherthanmindi(player_card, threedeckrobotlogic.normalcolor);
				return lowcards;
			}
            /*
            here hukam card can take chaal and table color is not hukam color
             */
			if (threedeckrobotlogic.ishukumcardforchaal() && !threedeckrobotlogic.normalcolor.equals(threedeckrobotlogic.hukamcolor)) {

				String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
				if (lowcards.contains("10"))
					if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
						return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
				return lowcards;}
			// When ismindicardforchaal is true with a real hukam colour, this matches the fourth
			// turn: a threshold card if held, else the lowest card with the 10 swapped for a card
			// above 11.
			if (threedeckrobotlogic.ismindicardforchaal()) {
				if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "" + threedeckrobotlogic.findhighcardforchaal()))
					return threedeckrobotlogic
							.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "" + threedeckrobotlogic.findhighcardforchaal());
				String lowcards = threedeckrobotlogic
						.getlowcards(player_card, threedeckrobotlogic.normalcolor);
				if (lowcards.contains("10"))
					if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
						return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
				return lowcards;}
			/*
			to be sure we return low card
			 */
			String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
			if (lowcards.contains("10"))
				if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
					return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
			return lowcards;

		}

		// The hand has no table-colour card and hukamcolor is "N": the 10 of the longest colour,
		// else its lowest card.
		if (threedeckrobotlogic.hukamcolor.equals("N")) {
			String maxcolor = threedeckrobotlogic.getmaxcardofsamecolor(player_card);
			if (threedeckrobotlogic.hascardsvalue(player_card, maxcolor, "10"))
				return threedeckrobotlogic.getcardvalue(player_card, maxcolor, "10");
			return threedeckrobotlogic.getlowcards(player_card, maxcolor);}


		/*if big card is there*/
		if (threedeckrobotlogic.isbigcard()) {
			// In this turn isbigcard is tested before the hukam rules, so another colour's 10 goes
			// out even when the hand holds hukam. Otherwise the lowest non-hukam card is played.
			if (threedeckrobotlogic.hasothermindicard(player_card))
				return threedeckrobotlogic.getothermindicard(player_card);
			return threedeckrobotlogic
					.getlowcardtotherthenhukam(player_card, threedeckrobotlogic.hukamcolor);}

		/*if big card is not there*/
		if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor) && threedeckrobotlogic.hasmindiforchaal()) {
			// The hand holds hukam and hasmindiforchaal is true. The lowest hukam card is played
			// when ishukumcardforchaal is false; a hukam card above the threshold is played when
			// it is true and held. Otherwise control continues below.
			if (!threedeckrobotlogic.ishukumcardforchaal())
				return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.hukamcolor);
			if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.hukamcolor, "" + threedeckrobotlogic.findhighcardforchaal()))
				return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.hukamcolor, "" + threedeckrobotlogic.findhighcardforchaal());
		}

		if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor)) {

			if (threedeckrobotlogic.ishukumcardforchaal()) {

				if (threedeckrobotlogic.hasmindiforchaal()) {
					// The highest hukam card on the table sets the threshold. A hukam card above
					// it is played when held; else the lowest card overall, with a 10 exchanged
					// through gethighcardthenthis with "N" and "10".
					String highcard = threedeckrobotlogic
							.gethighcard(threedeckrobotlogic.uttarcards, threedeckrobotlogic.hukamcolor);
					if (threedeckrobotlogic
							.hashigecardthenthis(player_card, threedeckrobotlogic.hukamcolor, "" + threedeckrobotlogic.getcardsvalue(highcard)))
						return threedeckrobotlogic
								.gethighcardthenthis(player_card, threedeckrobotlogic.hukamcolor, "" + threedeckrobotlogic.getcardsvalue(highcard));
					String lowcards = threedeckrobotlogic.getlowcards(player_card);
					if (lowcards.contains("10"))
						return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
					return lowcards;
				}
				String lowcards = threedeckrobotlogic.getlowcards(player_card);
				if (lowcards.contains("10"))
					return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
				return lowcards;
			}
			/*
			 * here hukam card can not take chaal*/

			if (threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.hukamcolor, "10"))
				return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.hukamcolor, "10");
			if (threedeckrobotlogic.hascolorcard(player_card,threedeckrobotlogic.hukamcolor))
				return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.hukamcolor);
			String lowcards = threedeckrobotlogic.getlowcards(player_card);
			if (lowcards.contains("10"))
				return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
			return lowcards;
		}
		// No hukam card in hand: the lowest card overall, with the 10 swap when a card passes the
		// "10" threshold.
		String lowcard = threedeckrobotlogic.getlowcards(player_card);
		if (lowcard.contains("10"))
			if (threedeckrobotlogic.hashigecardthenthis(player_card, "N", "10"))
				return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
		return lowcard;
	}

	/*
	 * here we have fifth turn of robot logic, partner_card is the hand of the partner*/
	private String getfifthturncard(ArrayList<String> player_card, ArrayList<String> partner_card) {
		// partner_card is read only through hashigecardthenthis, to test whether that hand holds a
		// card above the threshold; it is never played from. The open-hukam branch matches the
		// other turns.
		if (gamelogic.isOpenHukamRound) {
			gamelogic.isOpenHukamRound = false;
			if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor)) {
				if (threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.hukamcolor, "10"))
					return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.hukamcolor, "10");
				return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.hukamcolor);

			}

			String lowcards = threedeckrobotlogic.getlowcards(player_card);
			if (lowcards.contains("10") && threedeckrobotlogic.hashigecardthenthis(player_card, "N", "10"))
				return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
			return lowcards;
		}
		/*
		 * here we have card of table color
		 */
		if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.normalcolor)) {
			if (threedeckrobotlogic.isbigcard()) {
				if (threedeckrobotlogic.hasmindiforchaal()) {
					if (threedeckrobotlogic.ishukumcardforchaal()) {
						// isbigcard, hasmindiforchaal and ishukumcardforchaal are all true. If
						// partner_card holds a hukam card above the threshold, the robot gives its
						// lowest table-colour card, avoiding a 10 when a card above 11 exists.
						// Otherwise it plays its table-colour 10 if held, else the same low card.
						if (threedeckrobotlogic
								.hashigecardthenthis(partner_card, threedeckrobotlogic.hukamcolor, "" + threedeckrobotlogic.findhighcardforchaal())) {
							String lowcards = threedeckrobotlogic
									.getlowcards(player_card, threedeckrobotlogic.normalcolor);
							if (lowcards.contains("10"))
								if (threedeckrobotlogic
										.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
									return threedeckrobotlogic
											.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
							return lowcards;
						}
						if (threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor, "10"))
							return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor, "10");
						String lowcards = threedeckrobotlogic
								.getlowcards(player_card, threedeckrobotlogic.normalcolor);
						if (lowcards.contains("10"))
							if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
								return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
						return lowcards;

					}

					// The same choice when ishukumcardforchaal is false, except that the partner
					// hand is checked for a table-colour card above the threshold instead of a
					// hukam card.
					if (threedeckrobotlogic.hashigecardthenthis(partner_card, threedeckrobotlogic.normalcolor, "" + threedeckrobotlogic.findhighcardforchaal())) {
						String lowcards = threedeckrobotlogic
								.getlowcards(player_card, threedeckrobotlogic.normalcolor);
						if (lowcards.contains("10"))
							if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
								return threedeckrobotlogic
										.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
						return lowcards;
					}
					if (threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.normalcolor, "10"))
						return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.normalcolor, "10");
					String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
					if (lowcards.contains("10"))
						if (threedeckrobotlogic
								.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
							return threedeckrobotlogic
									.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
					return lowcards;
				}
				// isbigcard holds without hasmindiforchaal, and uttarcards holds a 14 of the table
				// colour. A table-colour 10 is played if the ace counter is 2 with the ace in
				// hand, or isallowthrowace allows it, or the counter is 3 and the colour is not
				// kapat. The && binds only to the last term.
				if (threedeckrobotlogic.hasacecard(threedeckrobotlogic.uttarcards, threedeckrobotlogic
						.normalcolor)) {
					/*
					here ace is on table, we throw mindi when ace of this color is safe
					 */
					switch (threedeckrobotlogic.normalcolor) {
						case "F" :
							if((this.threedeckrobotlogic.hasacecard(player_card,"F")&&this.threedeckrobotlogic.activtysixplayer.acefplayed==2)|| threedeckrobotlogic.isallowthrowace("F",player_card)||this.threedeckrobotlogic.activtysixplayer.acefplayed==3&&!this.isFcardkapat)
							{
								if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10")) return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");}
							break;
						case "S" :
							if((this.threedeckrobotlogic.hasacecard(player_card,"S")&&this.threedeckrobotlogic.activtysixplayer.acecplayed==2)|| threedeckrobotlogic.isallowthrowace("S",player_card)||this.threedeckrobotlogic.activtysixplayer.acecplayed==3&&!this.isScardkapat)
							{
								if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10")) return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");
							}
							break;
						case "L" :
							if((this.threedeckrobotlogic.hasacecard(player_card,"L")&&this.threedeckrobotlogic.activtysixplayer.acelplayed==2)|| threedeckrobotlogic.isallowthrowace("L",player_card)||this.threedeckrobotlogic.activtysixplayer.acelplayed==3&&!this.isLcardkapat)
							{
								if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10"))return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");}
							break;
						case "K" :
							if((this.threedeckrobotlogic.hasacecard(player_card,"K")&&this.threedeckrobotlogic.activtysixplayer.acekplayed==2)|| threedeckrobotlogic.isallowthrowace("K",player_card)||this.threedeckrobotlogic.activtysixplayer.acekplayed==3&&!this.isKcardkapat)
							{
								if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10"))return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");}
							break;
					}

				}


				// Reads uttarcards positions 0 and 2, so at least three table cards must be
				// present. When either card is hukam-coloured, the table-colour 10 is played if
				// held.
				if(threedeckrobotlogic.getcardcolor(threedeckrobotlogic.uttarcards.get(0)).equals(threedeckrobotlogic.hukamcolor)|| threedeckrobotlogic.getcardcolor(threedeckrobotlogic.uttarcards.get(2)).equals(threedeckrobotlogic.hukamcolor))
				{
					if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10")) return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");
				}
				/*
				here partner card on table is the highest card
				 */
				if(threedeckrobotlogic.uttarcards.get(0).equals(threedeckrobotlogic
						.gethigecardforchal(threedeckrobotlogic.uttarcards))||threedeckrobotlogic.uttarcards.get(2).equals(threedeckrobotlogic
						.gethigecardforchal(threedeckrobotlogic.uttarcards)))
				{
					// Table card 0 or card 2 equals gethigecardforchal's pick, and a card above
					// the threshold is held. When card 0 is the pick, the chosen card is played
					// unless its value equals card 0's value; in that case the lowest card with
					// the 10 swap is given.
					if(threedeckrobotlogic.hashigecardthenthis(player_card,threedeckrobotlogic.normalcolor,String.valueOf(threedeckrobotlogic.findhighcardforchaal())))
					{

						String highcard=threedeckrobotlogic.gethighcardthenthis(player_card,threedeckrobotlogic.normalcolor,String.valueOf(threedeckrobotlogic.findhighcardforchaal()));

						if(threedeckrobotlogic.uttarcards.get(0).equals(threedeckrobotlogic
								.gethigecardforchal(threedeckrobotlogic.uttarcards)))
						{
							if(threedeckrobotlogic.getcardsvalue(highcard)!=threedeckrobotlogic.getcardsvalue(threedeckrobotlogic.uttarcards.get(0)))
								return highcard;
							String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
							if (lowcards.contains("10"))
								if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
									return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
							return lowcards;

						}
						if(threedeckrobotlogic.uttarcards.get(2).equals(threedeckrobotlogic
								.gethigecardforchal(threedeckrobotlogic.uttarcards)))
						{
							// Same test for card 2. highcard is reused for the lowest card, so the
							// final return gives that lowest card when it is not a 10. When it is
							// a 10 and the swap card contains "14", isallowthrowace decides.
							// Example: lowest 10, swap card 14, isallowthrowace true, so the 10 is
							// returned.
							if(threedeckrobotlogic.getcardsvalue(highcard)!=threedeckrobotlogic.getcardsvalue(threedeckrobotlogic.uttarcards.get(2)))
								return highcard;
							highcard = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
							if (highcard.contains("10")){
								if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11")){
									if(threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11").contains("14"))
									{
										if(threedeckrobotlogic.isallowthrowace(threedeckrobotlogic.normalcolor,player_card))return highcard;
										return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
									}
									return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");}

							}
						}
						return highcard;
					}

				}
				// No table-card rule returned: the table-colour 10 if held, else the lowest card
				// with the 10 swap.
				if(threedeckrobotlogic.hascardsvalue(player_card,threedeckrobotlogic.normalcolor,"10")) return threedeckrobotlogic.getcardvalue(player_card,threedeckrobotlogic.normalcolor,"10");
				String lowcards=threedeckrobotlogic.getlowcards(player_card,threedeckrobotlogic.normalcolor);
				if(lowcards.contains("10"))
					if(threedeckrobotlogic.hashigecardthenthis(player_card,threedeckrobotlogic.normalcolor,"11"))return threedeckrobotlogic.gethighcardthenthis(player_card,threedeckrobotlogic.normalcolor,"11");
				return lowcards;
			}
			// isbigcard is false. A card above the threshold is played when ishukumcardforchaal is
			// false or the table colour is hukam itself. A 10 chosen this way yields to a card
			// above 11 when one exists.
			if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, String.valueOf(threedeckrobotlogic.findhighcardforchaal()))
					&& (!threedeckrobotlogic.ishukumcardforchaal() || threedeckrobotlogic.normalcolor.equals(threedeckrobotlogic.hukamcolor))) {
				String highcard = threedeckrobotlogic
						.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, String.valueOf(threedeckrobotlogic.findhighcardforchaal()));
				if (highcard.contains("10"))
					if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
						return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
				return highcard;
			}
			String lowcards = threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.normalcolor);
			if (lowcards.contains("10"))
				if (threedeckrobotlogic.hashigecardthenthis(player_card, threedeckrobotlogic.normalcolor, "11"))
					return threedeckrobotlogic.gethighcardthenthis(player_card, threedeckrobotlogic.normalcolor, "11");
			return lowcards;
		}


		// The hand has no table-colour card and hukamcolor is "N": the 10 of the longest colour,
		// else its lowest card.
		if (threedeckrobotlogic.hukamcolor.equals("N")) {
			String maxcolor = threedeckrobotlogic.getmaxcardofsamecolor(player_card);
			if (threedeckrobotlogic.hascardsvalue(player_card, maxcolor, "10"))
				return threedeckrobotlogic.getcardvalue(player_card, maxcolor, "10");
			return threedeckrobotlogic.getlowcards(player_card, maxcolor);}

		// The hand has no table-colour card but holds hukam. With ishukumcardforchaal and
		// hasmindiforchaal, isbigcard sends another colour's 10, or the lowest non-hukam card.
		// Otherwise a hukam card above the highest hukam card on the table is played.
		if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor)) {

			if (threedeckrobotlogic.ishukumcardforchaal()) {


				if (threedeckrobotlogic.hasmindiforchaal()) {
					if (threedeckrobotlogic.isbigcard()) {
						if (threedeckrobotlogic.hasothermindicard(player_card))
							return threedeckrobotlogic.getothermindicard(player_card);
						return threedeckrobotlogic.getlowcardtotherthenhukam(player_card, threedeckrobotlogic.hukamcolor);
					}

					String highcard = threedeckrobotlogic.gethighcard(threedeckrobotlogic.uttarcards, threedeckrobotlogic.hukamcolor);

					if (threedeckrobotlogic
							.hashigecardthenthis(player_card, threedeckrobotlogic.hukamcolor, "" + threedeckrobotlogic.getcardsvalue(highcard)))
						return threedeckrobotlogic
								.gethighcardthenthis(player_card, threedeckrobotlogic.hukamcolor, "" + threedeckrobotlogic.getcardsvalue(highcard));
					String lowcards = threedeckrobotlogic.getlowcards(player_card);
					if (lowcards.contains("10"))
						return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
					return lowcards;
				}
				String lowcards = threedeckrobotlogic.getlowcards(player_card);
				if (lowcards.contains("10"))
					return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
				return lowcards;
			}

			// ishukumcardforchaal is false: a hukam 10 is played if held, else the lowest hukam
			// card.
			if (threedeckrobotlogic.hascardsvalue(player_card, threedeckrobotlogic.hukamcolor, "10"))
				return threedeckrobotlogic.getcardvalue(player_card, threedeckrobotlogic.hukamcolor, "10");
			if (threedeckrobotlogic.hascolorcard(player_card, threedeckrobotlogic.hukamcolor))
				return threedeckrobotlogic.getlowcards(player_card, threedeckrobotlogic.hukamcolor);
			String lowcards = threedeckrobotlogic.getlowcards(player_card);
			if (lowcards.contains("10"))
				return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
			return lowcards;
		}
		// No hukam card. Under isbigcard, another colour's 10 is given away only when
		// normalcolor's kapat flag is false. The else-if chain stops at the first branch whose
		// condition holds, even if the inner check then fails.
		if (threedeckrobotlogic.isbigcard()) {
			if (threedeckrobotlogic.normalcolor.equals("K") && !this.isKcardkapat) {
				if (threedeckrobotlogic.hasothermindicard(player_card))
					return threedeckrobotlogic.getothermindicard(player_card);
			} else if (threedeckrobotlogic.normalcolor.equals("S") && !this.isScardkapat) {
				if (threedeckrobotlogic.hasothermindicard(player_card))
					return threedeckrobotlogic.getothermindicard(player_card);
			} else if (threedeckrobotlogic.normalcolor.equals("F") && !this.isFcardkapat) {
				if (threedeckrobotlogic.hasothermindicard(player_card))
					return threedeckrobotlogic.getothermindicard(player_card);
			} else if (threedeckrobotlogic.normalcolor.equals("L") && !this.isLcardkapat
					&& threedeckrobotlogic.hasothermindicard(player_card)) {
				return threedeckrobotlogic.getothermindicard(player_card);
			}
		}
		// Otherwise the lowest card, with a 10 traded for a card passing the "10" threshold.
		String lowcards = threedeckrobotlogic.getlowcards(player_card);
		if (lowcards.contains("10"))
			if (threedeckrobotlogic.hashigecardthenthis(player_card, "N", "10"))
				return threedeckrobotlogic.gethighcardthenthis(player_card, "N", "10");
		return lowcards;
	}

	/**
	 * Merges one kapat array into the flags. A flag already true stays true, so several arrays
	 * combine as a logical OR. The kapatcard array must hold at least four entries: K, L, F, S.
	 */
	private void mergekapatcards(boolean[] kapatcard){

		// Example: all flags start false. Merging {true,false,false,false} and then
		// {false,true,false,false} leaves K and L true and F and S false.
		if(!this.isKcardkapat) this.isKcardkapat=kapatcard[0];
		if(!this.isLcardkapat) this.isLcardkapat=kapatcard[1];
		if(!this.isFcardkapat) this.isFcardkapat=kapatcard[2];
		if(!this.isScardkapat) this.isScardkapat=kapatcard[3];
		// iscardkapat mirrors normalcolor's flag after the merge. For any other normalcolor, such
		// as "N", it keeps its previous value, which getcards resets to false.
		switch (threedeckrobotlogic.normalcolor)
		{
			case "F":{
				this.iscardkapat=this.isFcardkapat;
			}
			break;
			case "S":
			{
				this.iscardkapat=this.isScardkapat;
			}
			break;
			case "K":
			{
				this.iscardkapat=this.isKcardkapat;
			}
			break;
			case "L": {
				this.iscardkapat = this.isLcardkapat;
			}
			break;
		}

	}
	/**
	 * Reads one seat's kapat array directly, with the same index order as mergekapatcards, and
	 * leaves the instance flags untouched. It returns false for a normalcolor outside K, L, F and
	 * S.
	 */
	private boolean ispartnercardkapat(boolean[] kapatcard){
		switch (threedeckrobotlogic.normalcolor)
		{
			case "F":{
				return kapatcard[2];
			}
			case "S":
			{
				return kapatcard[3];
			}
			case "K":
			{
				return kapatcard[0];}
			case "L": {
				return kapatcard[1];
			}
			default: return false;
		}
	}
	/**
	 * Sets all four flags to one shared value from getRandomBoolean, replacing rather than ORing
	 * the merged values. iscardkapat is not updated and keeps the value from the last merge.
	 */
	private void randomcardkapat(){
		this.isKcardkapat = threedeckrobotlogic.getRandomBoolean();
		this.isLcardkapat = this.isKcardkapat;
		this.isFcardkapat = this.isLcardkapat;
		this.isScardkapat = this.isFcardkapat;
	}
	/**
	 * returns the card the robot at the given seat plays
	 * */
	public String getcards(int seatindex) {
		//kapat card case
		this.isKcardkapat=false;
		// Resetting first keeps flags from an earlier request out of this one, since
		// mergekapatcards can only turn flags on.
		this.isLcardkapat=false;
		this.isScardkapat=false;
		this.isFcardkapat=false;
		this.iscardkapat=false;
// here first get the robot index
		if(seatindex==this.threedeckrobotlogic.leftuserseatindex) {
			// The turn follows from where firstSeatIndex sits in the play order own, left,
			// leftuserseatindex2, top, rightuserseatindex2, right. For the left seat, left leading
			// gives turn one, own two, right three, rightuserseatindex2 four, top five and
			// leftuserseatindex2 six.
			if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.leftuserseatindex)
				return this.getfirstturncard(this.threedeckrobotlogic.leftcardsarray);
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.leftuserseatindex2) return this.getsixthturncard(this.threedeckrobotlogic.leftcardsarray);
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.topuserseatindex) {
				// Turn five merges one seat's kapat array and passes leftcardsarray2 as
				// partner_card.
				this.mergekapatcards(this.threedeckrobotlogic.leftuser2kapatcard);
				return this.getfifthturncard(this.threedeckrobotlogic.leftcardsarray,this.threedeckrobotlogic.leftcardsarray2);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.rightuserseatindex2) {
				// Turn four merges one array. When topuserkapatcard marks normalcolor, all flags
				// are then replaced by a random value.
				this.mergekapatcards(this.threedeckrobotlogic.leftuser2kapatcard);
				if(this.ispartnercardkapat(this.threedeckrobotlogic.topuserkapatcard)){
					this.randomcardkapat();
				}
				return this.getfourthturncard(this.threedeckrobotlogic.leftcardsarray);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.rightuserseatindex)
			{
				// Turn three merges two arrays, so a flag set in either one stays set.
				this.mergekapatcards(this.threedeckrobotlogic.leftuser2kapatcard);
				this.mergekapatcards(this.threedeckrobotlogic.rightuser2kapatcard);
				return this.getthirdturncard(this.threedeckrobotlogic.leftcardsarray);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.ownseatindex)
			{
				// Turn two merges two arrays, then may randomise after checking
				// rightuserkapatcard.
				this.mergekapatcards(this.threedeckrobotlogic.leftuser2kapatcard);
				this.mergekapatcards(this.threedeckrobotlogic.rightuser2kapatcard);
				if(this.ispartnercardkapat(this.threedeckrobotlogic.rightuserkapatcard)){
					this.randomcardkapat();
				}
				return this.getsecondturncard(this.threedeckrobotlogic.leftcardsarray);
			}
		} else if(seatindex==this.threedeckrobotlogic.topuserseatindex) {
			// Top seat: top leading gives turn one, leftuserseatindex2 two, left three, own four,
			// right five and rightuserseatindex2 six. At turn five rightcardsarray2 is the partner
			// hand.
			if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.topuserseatindex)
				return this.getfirstturncard(this.threedeckrobotlogic.topcardarray);
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.rightuserseatindex2) return this.getsixthturncard(this.threedeckrobotlogic.topcardarray);
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.rightuserseatindex) {
				this.mergekapatcards(this.threedeckrobotlogic.rightuser2kapatcard);
				return this.getfifthturncard(this.threedeckrobotlogic.topcardarray,this.threedeckrobotlogic.rightcardsarray2);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.ownseatindex) {
				this.mergekapatcards(this.threedeckrobotlogic.rightuser2kapatcard);
				if(this.ispartnercardkapat(this.threedeckrobotlogic.rightuserkapatcard)){
					this.randomcardkapat();
				}
				return this.getfourthturncard(this.threedeckrobotlogic.topcardarray);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.leftuserseatindex)
			{
				this.mergekapatcards(this.threedeckrobotlogic.rightuser2kapatcard);
				this.mergekapatcards(this.threedeckrobotlogic.ownuserkapatcard);
				return this.getthirdturncard(this.threedeckrobotlogic.topcardarray);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.leftuserseatindex2)
			{
				this.mergekapatcards(this.threedeckrobotlogic.rightuser2kapatcard);
				this.mergekapatcards(this.threedeckrobotlogic.ownuserkapatcard);
				if(this.ispartnercardkapat(this.threedeckrobotlogic.leftuserkapatcard)){
					this.randomcardkapat();
				}
				return this.getsecondturncard(this.threedeckrobotlogic.topcardarray);
			}
		} else if(seatindex==this.threedeckrobotlogic.rightuserseatindex) {
			// Right seat: right leading gives turn one, rightuserseatindex2 two, top three,
			// leftuserseatindex2 four, left five and own six. At turn five owncardsarray is the
			// partner hand.
			if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.rightuserseatindex)
				return this.getfirstturncard(this.threedeckrobotlogic.rightcardsarray);
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.ownseatindex) return this.getsixthturncard(this.threedeckrobotlogic.rightcardsarray);
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.leftuserseatindex) {
				this.mergekapatcards(this.threedeckrobotlogic.ownuserkapatcard);
				return this.getfifthturncard(this.threedeckrobotlogic.rightcardsarray,this.threedeckrobotlogic.owncardsarray);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.leftuserseatindex2) {
				this.mergekapatcards(this.threedeckrobotlogic.ownuserkapatcard);
				if(this.ispartnercardkapat(this.threedeckrobotlogic.leftuserkapatcard)){
					this.randomcardkapat();
				}
				return this.getfourthturncard(this.threedeckrobotlogic.rightcardsarray);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.topuserseatindex)
			{
				this.mergekapatcards(this.threedeckrobotlogic.ownuserkapatcard);
				this.mergekapatcards(this.threedeckrobotlogic.leftuser2kapatcard);
				return this.getthirdturncard(this.threedeckrobotlogic.rightcardsarray);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.rightuserseatindex2)
			{
				this.mergekapatcards(this.threedeckrobotlogic.ownuserkapatcard);
				this.mergekapatcards(this.threedeckrobotlogic.leftuser2kapatcard);
				if(this.ispartnercardkapat(this.threedeckrobotlogic.topuserkapatcard)){
					this.randomcardkapat();
				}
				return this.getsecondturncard(this.threedeckrobotlogic.rightcardsarray);
			}
		} else if(seatindex==this.threedeckrobotlogic.leftuserseatindex2) {
			// leftuserseatindex2 seat: itself leading gives turn one, left two, own three, right
			// four, rightuserseatindex2 five and top six. At turn five topcardarray is the partner
			// hand.
			if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.leftuserseatindex2)
				return this.getfirstturncard(this.threedeckrobotlogic.leftcardsarray2);
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.topuserseatindex) return this.getsixthturncard(this.threedeckrobotlogic.leftcardsarray2);
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.rightuserseatindex2) {
				this.mergekapatcards(this.threedeckrobotlogic.topuserkapatcard);
				return this.getfifthturncard(this.threedeckrobotlogic.leftcardsarray2,this.threedeckrobotlogic.topcardarray);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.rightuserseatindex) {
				this.mergekapatcards(this.threedeckrobotlogic.topuserkapatcard);
				if(this.ispartnercardkapat(this.threedeckrobotlogic.rightuser2kapatcard)){
					this.randomcardkapat();
				}
				return this.getfourthturncard(this.threedeckrobotlogic.leftcardsarray2);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.ownseatindex)
			{
				this.mergekapatcards(this.threedeckrobotlogic.topuserkapatcard);
				this.mergekapatcards(this.threedeckrobotlogic.rightuserkapatcard);
				return this.getthirdturncard(this.threedeckrobotlogic.leftcardsarray2);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.leftuserseatindex)
			{
				this.mergekapatcards(this.threedeckrobotlogic.topuserkapatcard);
				this.mergekapatcards(this.threedeckrobotlogic.rightuserkapatcard);
				if(this.ispartnercardkapat(this.threedeckrobotlogic.ownuserkapatcard)){
					this.randomcardkapat();
				}
				return this.getsecondturncard(this.threedeckrobotlogic.leftcardsarray2);
			}
		} else if(seatindex==this.threedeckrobotlogic.rightuserseatindex2) {
			// rightuserseatindex2 seat: itself leading gives turn one, top two, leftuserseatindex2
			// three, left four, own five and right six. At turn five rightcardsarray is the
			// partner hand.
			if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.rightuserseatindex2)
				return this.getfirstturncard(this.threedeckrobotlogic.rightcardsarray2);
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.rightuserseatindex) return this.getsixthturncard(this.threedeckrobotlogic.rightcardsarray2);
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.ownseatindex) {
				this.mergekapatcards(this.threedeckrobotlogic.rightuserkapatcard);
				return this.getfifthturncard(this.threedeckrobotlogic.rightcardsarray2,this.threedeckrobotlogic.rightcardsarray);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.leftuserseatindex) {
				this.mergekapatcards(this.threedeckrobotlogic.rightuserkapatcard);
				if(this.ispartnercardkapat(this.threedeckrobotlogic.ownuserkapatcard)){
					this.randomcardkapat();
				}
				return this.getfourthturncard(this.threedeckrobotlogic.rightcardsarray2);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.leftuserseatindex2)
			{
				this.mergekapatcards(this.threedeckrobotlogic.rightuserkapatcard);
				this.mergekapatcards(this.threedeckrobotlogic.leftuserkapatcard);
				return this.getthirdturncard(this.threedeckrobotlogic.rightcardsarray2);
			}
			else if(this.threedeckrobotlogic.firstSeatIndex==this.threedeckrobotlogic.topuserseatindex)
			{
				this.mergekapatcards(this.threedeckrobotlogic.rightuserkapatcard);
				this.mergekapatcards(this.threedeckrobotlogic.leftuserkapatcard);
				if(this.ispartnercardkapat(this.threedeckrobotlogic.leftuser2kapatcard)){
					this.randomcardkapat();
				}
				return this.getsecondturncard(this.threedeckrobotlogic.rightcardsarray2);
			}
		}
		// Reached when seatindex is none of the five seats handled above, ownseatindex included,
		// or firstSeatIndex matches no seat. "N" is returned instead of a card.
		return "N";
	}
}
