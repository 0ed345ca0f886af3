import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CheckersTest {
	static byte[] board(int... squaresAndPieces) {
		byte[] board = new byte[64];
		for (int i = 0; i < squaresAndPieces.length; i += 2)
			board[squaresAndPieces[i]] = (byte) squaresAndPieces[i + 1];
		return board;
	}

	static int[] moves(byte[] board, int side, int chain) {
		int[] moves = new int[Checkers.MAX_MOVES];
		int[] legal = new int[Checkers.legalMoves(board, side, chain, moves)];
		System.arraycopy(moves, 0, legal, 0, legal.length);
		return legal;
	}

	@Test
	public void capturesAreCompulsoryAndGoOnWithTheSamePiece() {
		// white men on 46 and 63, black men on 37 and 21: 46 must jump 37, then 21
		byte[] board = board(46, 1, 63, 1, 37, -1, 21, -1, 0, -2);
		assertArrayEquals(new int[] { 46 * 64 + 28 }, moves(board, 0, -1));
		assertEquals(28, Checkers.play(board, 46 * 64 + 28));
		assertArrayEquals(new int[] { 28 * 64 + 14 }, moves(board, 0, 28));
		assertEquals(-1, Checkers.play(board, 28 * 64 + 14));
		assertArrayEquals(board(14, 1, 63, 1, 0, -2), board);
	}

	@Test
	public void aManOnTheFarRowIsCrownedAndThatEndsItsMove() {
		// white man 17 jumps 10 to 3, where a king could go on over 12
		byte[] board = board(17, 1, 10, -1, 12, -1);
		assertEquals(-1, Checkers.play(board, 17 * 64 + 3));
		assertEquals(2, board[3]);
		// the king moves and captures back too, and a man never does
		assertArrayEquals(new int[] { 3 * 64 + 21 }, moves(board, 0, -1));
		assertArrayEquals(new int[] { 20 * 64 + 27, 20 * 64 + 29 }, moves(board(20, -1, 13, 1), 1, -1));
	}

	@Test
	public void aSideWithNoLegalMoveHasNone() {
		// a black man blocked on the far edge, and a side with no pieces
		assertEquals(0, moves(board(57, -1, 48, 1, 39, 1), 1, -1).length);
		assertEquals(0, moves(board(57, -1), 0, -1).length);
	}

	@Test
	public void hardSeesTheShotThatEasyMisses() {
		// white gives 44-35 away, black must take 26x44, then white takes 51x37x23
		byte[] board = board(44, 1, 51, 1, 58, 1, 26, -1, 30, -1, 1, -1);
		assertEquals(44 * 64 + 35, Checkers.bestMove(board, 0, -1, 6));
		assertNotEquals(44 * 64 + 35, Checkers.bestMove(board, 0, -1, 2));
	}
}
