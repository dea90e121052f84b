/*
 * Totals a blackjack hand from its face-up cards only, counting an ace as 11 when that keeps the
 * total at 21 or below; cards are added and cleared through the inherited list methods.
 */
package com.fensatra.cards.blackjackpoker.core;

import java.util.ArrayList;

public class Hand extends ArrayList<Card> {

	private static final long serialVersionUID = 1L;

	
	public int getBestValue() {
		 int handTotal = 0;
		 boolean hasAce = false;
		 
		 for (int i = 0; i < super.size(); i++) {
			if (!super.get(i).isConcealed()) {
				 if (super.get(i).isAce()) {
					 hasAce = true;
				 }
				 
				 handTotal += super.get(i).getValue();
			}
		 }
		 
		 // Only one ace can count as 11; for example, ace plus six gives 7, then 17.
		 if (hasAce && handTotal <= 11){ 
			handTotal += 10; 
		 }

		 return handTotal;
	 }
	 
	 public boolean hasUseableAce() {
		 int handTotal = 0;
		 boolean hasAce = false;
		 
		 for (int i = 0; i < super.size(); i++) {
			if (!super.get(i).isConcealed()) {
				 if (super.get(i).isAce()) {
					 hasAce = true;
				 }
				 
				 handTotal += super.get(i).getValue();
			}
		 }
		 
		 if (hasAce && handTotal <= 11){ 
			 return true; 
		 } else {
			 return false;
		 }
	 }
}
