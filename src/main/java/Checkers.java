/**
 * The rules of English draughts and the computer's search. A board is 64 squares, row by row from
 * the top: white pieces are positive, black ones negative, a man 1 and a king 2. White starts at the
 * bottom and moves up, black moves first. A move is a single step or jump, from * 64 + to; after a
 * jump the same piece goes on jumping while it can.
 */
public final class Checkers {
	/** the most steps a side can have: twelve kings, four directions each */
	static final int MAX_MOVES = 48;
	static final int WIN = 1000;
	private static int rootDepth, best;

	static byte[] newBoard() {
		byte[] board = new byte[64];
		for (int i = 0; i < 64; i++)
			if ((i / 8 + i % 8) % 2 == 1)
				board[i] = (byte) (i < 24 ? -1 : i >= 40 ? 1 : 0);
		return board;
	}

	/**
	 * Lists the legal steps of side (0 white, 1 black) in moves and returns their count: only jumps
	 * when there is one, and only those of square chain when it is not -1.
	 */
	static int legalMoves(byte[] board, int side, int chain, int[] moves) {
		int sign = side == 0 ? 1 : -1, count = 0;
		for (int jump = 2; jump > 0 && count == 0 && (jump == 2 || chain < 0); jump--)
			for (int from = 0; from < 64; from++) {
				int piece = board[from] * sign;
				if (piece <= 0 || chain >= 0 && from != chain)
					continue;
				for (int d = 0; d < 4; d++) {
					int dr = d < 2 ? -1 : 1, dc = d % 2 == 0 ? -1 : 1;
					int row = from / 8 + dr * jump, column = from % 8 + dc * jump;
					if (piece == 1 && dr != -sign || row < 0 || row > 7 || column < 0 || column > 7
							|| board[row * 8 + column] != 0)
						continue;
					// a jump goes over an enemy piece
					if (jump == 2 && board[from + dr * 8 + dc] * sign >= 0)
						continue;
					moves[count++] = from * 64 + row * 8 + column;
				}
			}
		return count;
	}

	/** Plays a step on the board; returns the square whose piece must go on jumping, or -1 when the turn passes. */
	static int play(byte[] board, int move) {
		int from = move / 64, to = move % 64;
		boolean jump = Math.abs(from - to) > 9;
		board[to] = board[from];
		board[from] = 0;
		if (jump)
			board[(from + to) / 2] = 0;
		// a man on the far row is crowned, and that ends its move
		if (Math.abs(board[to]) == 1 && (to < 8 || to >= 56)) {
			board[to] *= 2;
			return -1;
		}
		return jump && legalMoves(board, board[to] > 0 ? 0 : 1, to, new int[4]) > 0 ? to : -1;
	}

	/** The step that the search, depth steps deep, finds best for side. */
	static int bestMove(byte[] board, int side, int chain, int depth) {
		rootDepth = depth;
		search(board, side, chain, depth, -2 * WIN, 2 * WIN);
		return best;
	}

	/** Alpha-beta search of the material that side can keep, kings worth two men; no legal move loses. */
	private static int search(byte[] board, int side, int chain, int depth, int alpha, int beta) {
		int[] moves = new int[MAX_MOVES];
		int count = legalMoves(board, side, chain, moves);
		if (count == 0)
			return -WIN - depth;
		if (depth == 0) {
			int material = 0;
			for (int i = 0; i < 64; i++)
				material += board[i];
			return side == 0 ? material : -material;
		}
		for (int i = 0; i < count && alpha < beta; i++) {
			byte[] next = new byte[64];
			System.arraycopy(board, 0, next, 0, 64);
			int again = play(next, moves[i]);
			int value = again >= 0 ? search(next, side, again, depth - 1, alpha, beta)
					: -search(next, 1 - side, -1, depth - 1, -beta, -alpha);
			if (value > alpha) {
				alpha = value;
				if (depth == rootDepth)
					best = moves[i];
			}
		}
		return alpha;
	}
}
