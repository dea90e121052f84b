/*
 * Gives basic-strategy blackjack advice from three fixed tables: one for pairs, one for soft hands
 * and one for hard hands. Each method checks its player and dealer arguments, moves them to
 * zero-based indices and returns one of the action codes H, S, D, P or R. Out-of-range input
 * returns -1, which is not an action code.
 */
package com.fensatra.cards.blackjackpoker;

public class Strategy{
	
	public static final int H = 0; //hit
	public static final int S = 1; //stand
	public static final int D = 2; //double-down
	public static final int P = 3; //split (cards - hands)
	public static final int R = 4; //surrender
	
	/**
	 * Rows are the player value minus 1 and columns the dealer card minus 1, so a pair of 8s
	 * against a dealer 6 reads row 7, column 5, which is P.
	 */
	private final static int[][] pairHandAdvice = new int[][] {
		//0 1 2 3 4 5 6 7 8 9
		{P,P,P,P,P,P,P,P,P,P}, //0
		{H,P,P,P,P,P,P,H,H,H}, //1
		{H,P,P,P,P,P,P,H,H,H}, //2
		{H,H,H,H,P,P,H,H,H,H}, //3
		{H,D,D,D,D,D,D,D,D,H}, //4
		{H,P,P,P,P,P,H,H,H,H}, //5
		{H,P,P,P,P,P,P,H,H,H}, //6
		{P,P,P,P,P,P,P,P,P,P}, //7
		{S,P,P,P,P,P,S,P,P,S}, //8
		{S,S,S,S,S,S,S,S,S,S}  //9
	};
		
	/**
	 * Rows start at player value 2, so the value 7 against a dealer 3 reads row 5, column 2, which
	 * is D.
	 */
	private final static int[][] softHandAdvice = new int[][] {
		//0 1 2 3 4 5 6 7 8 9
		{H,H,H,H,D,D,H,H,H,H}, //0
		{H,H,H,H,D,D,H,H,H,H}, //1
		{H,H,H,D,D,D,H,H,H,H}, //2
		{H,H,H,D,D,D,H,H,H,H}, //3
		{H,H,D,D,D,D,H,H,H,H}, //4
		{H,S,D,D,D,D,S,S,H,H}, //5
		{S,S,S,S,S,S,S,S,S,S}, //6
		{S,S,S,S,S,S,S,S,S,S}, //7
	};
	
	/**
	 * Rows run from totals 5 to 21, so a hard 16 against a dealer 10 reads row 11, column 9, which
	 * is R.
	 */
	private final static int[][] hardHandAdvice = new int[][] {
		//0 1 2 3 4 5 6 7 8 9
		{H,H,H,H,H,H,H,H,H,H}, //0
		{H,H,H,H,H,H,H,H,H,H}, //1
		{H,H,H,H,H,H,H,H,H,H}, //2
		{H,H,H,H,H,H,H,H,H,H}, //3
		{H,H,D,D,D,D,H,H,H,H}, //4
		{H,D,D,D,D,D,D,D,D,H}, //5
		{H,D,D,D,D,D,D,D,D,D}, //6
		{H,H,H,S,S,S,H,H,H,H}, //7
		{H,S,S,S,S,S,H,H,H,H}, //8
		{H,S,S,S,S,S,H,H,H,H}, //9
		{H,S,S,S,S,S,H,H,H,R}, //10
		{R,S,S,S,S,S,H,H,R,R}, //11
		{S,S,S,S,S,S,S,S,S,S}, //12
		{S,S,S,S,S,S,S,S,S,S}, //13
		{S,S,S,S,S,S,S,S,S,S}, //14
		{S,S,S,S,S,S,S,S,S,S}, //15
		{S,S,S,S,S,S,S,S,S,S}, //16
	};
	
	/**
	 * Accepts values 1 to 10 for both the player and the dealer, matching the table's ten rows and
	 * ten columns.
	 */
	public static int getPairHandAdvice(int player, int dealer) {
		//invalid arguments
		if((player < 1 || player > 10) || (dealer < 1 || dealer > 10)) return -1;
		
		return pairHandAdvice[player-1][dealer-1];
	}
	
	/**
	 * Player values 2 to 9 cover the eight rows, so a value outside them returns -1 before the
	 * array is read.
	 */
	public static int getSoftHandAdvice(int player, int dealer) {
		//invalid arguments
		if((player < 2 || player > 9) || (dealer < 1 || dealer > 10)) return -1;
		
		return softHandAdvice[player-2][dealer-1];
	}

	/**
	 * Totals below 5 or above 21 return -1; in range, 21 maps to the last row, index 16.
	 */
	public static int getHardHandAdvice(int player, int dealer) {
		//invalid arguments
		if((player<5 || player>21) || (dealer<1 || dealer>10)) return -1;
		
		return hardHandAdvice[player-5][dealer-1];
	}
}
