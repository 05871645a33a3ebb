package com.telmerex.www.lottonumbers;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ActionCallback;
import unnamed.BoardAdapter;
import unnamed.CesdLottoDatabase;
import unnamed.ContextUtils;

public class Sudoku extends AppCompatActivity implements ActionCallback, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

	public final CesdLottoDatabase database = new CesdLottoDatabase(this);

	public String gameMode;

	public Boolean enabled = promptEnabled;
	public final String []selectionArgs;
	public final String []board3;
	public boolean finished2;

	public String opponentMark;
	public String playerMark;

	public final ContentValues contentValues;
	public String []cellWords;
	public Spinner spinner2;
	public RecyclerView recyclerView;
	public BoardAdapter boardAdapter;
	public Intent intent;
	public String filterCode;

	/**
	 * Click handler shared by every key and cell of the four games. The view's tag picks the
	 * action, and gameMode picks the game. Every view wired here needs a non-null tag, and
	 * gameMode must be set before the first tap.
	 */
	public void adj_wheel(View view) {

		final String[] board2 =board3;
		Integer limit =28;
		Integer queryOption =0;

		final String vNumber =view.getTag().toString();
		// Only TextViews carry a value to enter. Any other view enters an empty string.
		String pickedValue= (view instanceof TextView) ? ((TextView)view).getText().toString() :"";

		String []filterParley=selectionArgs;
		CesdLottoDatabase lottoDatabase =database;
		ContentValues valueParley=contentValues;

		switch(this.gameMode) {

		case "1": { // tic-tac-toe
			boolean stuff_found=false;
			try {
				// "y" marks an empty square, so any other value means a move exists. An exception
				// here leaves stuff_found at whatever it had reached.
				for ( int rangeFinder=0  ; rangeFinder<board2.length ; rangeFinder++){
					if ( !board2[rangeFinder].equals("y")){
						// a move has already been made
						stuff_found=true;
						break;
					}
				}
			}catch(Exception ignored){}

			// The mark choice is honoured only on an empty board. Once a move exists, both choice
			// buttons are disabled instead.
			if (!stuff_found) {

				if (vNumber.equals("n1")) {
					this.playerMark="x";
					this.opponentMark="o";
					((TextView)this.findViewById(R.id.txt_possiblevalues)).setText("X Human player, O Android.");

				}else {
					this.playerMark="o";
					this.opponentMark="x";
					// Choosing O makes Android play first as X. Its square is written into the
					// board before it is drawn.
					int previousIndex = this.findBestMove("x");
					board2[previousIndex] = this.opponentMark; // android
					TextView v;
					// The chosen square's cell must be laid out, because the view holder is looked
					// up by adapter position.
					v =((TextView)(this.recyclerView.findViewHolderForAdapterPosition(previousIndex).itemView.findViewById(R.id.info_text)));

					if (this.opponentMark.equals("x")){
						v.setBackgroundResource(
								this.getResources()
										.getIdentifier(this.opponentMark, "drawable", getPackageName())
						);
						((TextView)(this.findViewById(R.id.txt_1))).setText("");
						((TextView)(this.findViewById(R.id.txt_2))).setText("*");
						((TextView)(this.findViewById(R.id.txt_possiblevalues))).setText("Player O turn");
					}else{
						v.setBackgroundResource(
								this.getResources()
										.getIdentifier(this.opponentMark, "drawable", getPackageName())
						);

						((TextView)(this.findViewById(R.id.txt_1))).setText("*");
						((TextView)(this.findViewById(R.id.txt_2))).setText("");
						((TextView)(this.findViewById(R.id.txt_possiblevalues))).setText("Player X turn");
					}

					((TextView)(this.findViewById(R.id.txt_possiblevalues))).setText("X Android, O Human player.");

				}

			}else {
				((TextView)(this.findViewById(R.id.txt_1))).setEnabled(false);
				((TextView)(this.findViewById(R.id.txt_2))).setEnabled(false);
			}
			((TextView)(this.findViewById(R.id.txt_inst))).setText("");
			break;
		}

		// Mode "2" only locks the mark buttons and clears the hints.
		case "2":
			((TextView)(this.findViewById(R.id.txt_1))).setEnabled(false);
			((TextView)(this.findViewById(R.id.txt_2))).setEnabled(false);
			((TextView)(this.findViewById(R.id.txt_inst))).setText("");
			((TextView)(this.findViewById(R.id.txt_numscounts))).setText("");
			return;

		case "3": { // word guessing
			RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
			Objects.requireNonNull(adapter);
			int blankCount = adapter.getItemCount();
			TextView cell_index;

			switch(vNumber){

			case "nenter": {
				String[] answerParley = new String[blankCount];
				ArrayList<?> vAlue1=lottoDatabase.queryRows(limit," limit 1",
						"select gtype from tbl_wordguesssave1 ",queryOption );

				// Falls back to "whales" when nothing is saved. Locale.US keeps the upper-casing
				// the same on every device locale.
				String guessFound = (!vAlue1.isEmpty() ? vAlue1.get(0).toString() : "whales").toUpperCase(Locale.US);
				for ( int rangeFinder=0  ; rangeFinder<blankCount ; rangeFinder++){
					cell_index = ((TextView)(recyclerView.findViewHolderForAdapterPosition(rangeFinder)
							.itemView.findViewById(R.id.info_text)));

					// A cell without a text view leaves its slot null, and the equals calls below
					// would then throw.
					if(cell_index!=null){
						answerParley[rangeFinder]=cell_index.getText().toString();
					}
				}

				int guessSize=guessFound.length();
				// Starts one row back so the first pass lands on 0. With 5 letters, rows start at
				// 0, 5, 10, and so on. That makes guessSize+1 rows, 30 cells, which blankCount
				// must cover unless an empty cell stops earlier.
				int nextStart=-guessSize;
				int[] nLocalThem=new int[guessSize];
				// Holds one entry per row for wg1 to wg8, so words longer than 7 letters would
				// outgrow it.
				String []availableQueries=createMask(8);

				// one row of cells per guess
				guessWord:
				for (int rangeFinder=0 ; rangeFinder<guessSize+1 ; rangeFinder++){
					nextStart=nextStart+guessSize;

					String guessWord="";
					positionQuery:
					for (int numberFinder =0 ; numberFinder<guessSize ; numberFinder++ ){
						// The cell index is row start plus column. For example, row start 10 plus
						// column 3 gives 13.
						int closePlace=numberFinder+(nextStart);

						if ( answerParley[closePlace].equals("")) {
							break positionQuery;
						}
						nLocalThem[numberFinder]=closePlace;
						guessWord=guessWord+answerParley[closePlace];
					}

					// Scoring stops at the first row that is not full. Later rows are never looked
					// at.
					if (guessWord.length()<guessSize){
						break guessWord;
					}
					// Stored before the dictionary check, so a rejected word is still saved.
					availableQueries[rangeFinder]=guessWord;

					boolean stuff_found=false;
					try {
						// Doubling single quotes keeps the guess a single SQL string literal. Any
						// query error counts as "not found".
						if (!lottoDatabase.queryRows(limit,
								" where wlegth = "
										+ guessWord.length()
										+ " and upper(gword) = '" + guessWord.replace("'", "''") + "'",  "select gword from tbl_wordguess ",queryOption).isEmpty()) {
							stuff_found = true;
						}
					}catch (Exception ignored){}

					// Cells of a rejected row stay enabled, so the player can still edit them.
					if ( ! stuff_found){
						this.showMessage("Word not in List!");
						break guessWord;
					}

					int numberFinder=0;
					int closePlace=0;
					while (numberFinder<guessSize){

						int previousIndex =nLocalThem[numberFinder];
						if ( !answerParley[previousIndex].equals("")){
							cell_index = ((TextView)(this.recyclerView.findViewHolderForAdapterPosition(previousIndex)
									.itemView.findViewById(R.id.info_text)));
							// Disabled cells belong to rows scored on an earlier press. They keep
							// their colours and add nothing to closePlace.
							if (cell_index.isEnabled()) {
								// Red means the letter is absent, green means it is in the right
								// place, and blue means it is elsewhere. Repeats are not counted,
								// so every copy of a present letter is blue or green.
								if (guessFound.indexOf(answerParley[previousIndex]) == -1) {
									cell_index.setTextColor(Color.RED);
									cell_index.setBackground(ContextUtils.getDrawable(Sudoku.this, R.drawable.box_rect2));
								} else {

									String guessPlace = guessFound.substring(numberFinder, numberFinder + 1);
									String guessPlace2 = answerParley[previousIndex];
									if (guessPlace.equals(guessPlace2)) { // letter in the right place

										cell_index.setTextColor(Color.GREEN);
										cell_index.setBackground(ContextUtils.getDrawable(Sudoku.this, R.drawable.box_opts));
										closePlace++;

									} else {

										cell_index.setTextColor(Color.BLUE);
										cell_index.setBackground(ContextUtils.getDrawable(Sudoku.this, R.drawable.box_rect1));
									}
								}
							}
							cell_index.setEnabled(false);
						}
						numberFinder++;
					}
					// The player wins only when every cell in this row is green.
					if (closePlace==guessSize){
						setIssueText("Correct ! Good Guessing!");
						this.showMessage("Correct ! Good Guessing!");
						break guessWord;
					}

					// After the inner loop, numberFinder equals guessSize, so the sum is the end
					// of this row. With 5 letters and 30 cells, row start 25 gives 30, which means
					// the last row was used.
					if ( !answerParley[blankCount-1].equals("") && numberFinder+nextStart>=blankCount ){
						setIssueText("InCorrect ! Word is :" + guessFound);
						this.showMessage("InCorrect ! Word is :" + guessFound);
					}

				}

				valueParley.clear();
				valueParley.put("wg1", availableQueries[0]);
				valueParley.put("wg2", availableQueries[1]);
				valueParley.put("wg3", availableQueries[2]);
				valueParley.put("wg4", availableQueries[3]);
				valueParley.put("wg5", availableQueries[4]);
				valueParley.put("wg6", availableQueries[5]);
				valueParley.put("wg7", availableQueries[6]);
				valueParley.put("wg8", availableQueries[7]);
				// This overwrites the shared selectionArgs array.
				filterParley[0]="";
				saveWordGame(1, valueParley, filterParley );

				break;
			}
			case "nbs":

				 // Backspace finds the first enabled empty cell and clears the one before it. It
				 // does nothing if that earlier cell is a scored, disabled cell, and it clears the
				 // last cell when the whole grid is filled.
				 for (int rangeFinder=0 ; rangeFinder<blankCount ; rangeFinder++   ){
					 cell_index = ((TextView)(recyclerView.findViewHolderForAdapterPosition(rangeFinder)
							 .itemView.findViewById(R.id.info_text)));
					 if(cell_index!=null && cell_index.isEnabled()){
						 if (cell_index.getText().equals("") && rangeFinder>0) {
							 cell_index=((TextView)(recyclerView.findViewHolderForAdapterPosition(rangeFinder-1)
									 .itemView.findViewById(R.id.info_text)));
							 if(cell_index.isEnabled()){
								 cell_index.setText("");
							 }
							 break;
						 }
						 if (rangeFinder==blankCount-1){
							 cell_index=((TextView)(recyclerView.findViewHolderForAdapterPosition(rangeFinder)
									 .itemView.findViewById(R.id.info_text)));
							 if(cell_index.isEnabled()){
								 cell_index.setText("");
							 }
							 break;
						 }
					}
				}
				 break;

			default:
				 // Entries fill the first enabled empty cell in adapter order, carrying on across
				 // row ends.
				 for (int rangeFinder=0 ; rangeFinder<recyclerView.getAdapter().getItemCount() ; rangeFinder++   ){
					 cell_index = ((TextView)(recyclerView.findViewHolderForAdapterPosition(rangeFinder)
							 .itemView.findViewById(R.id.info_text)));
					 if(cell_index!=null && cell_index.isEnabled() && cell_index.getText().equals("")){
						 cell_index.setText(pickedValue);
						 break;
					}
				}
				break;
			}

			break;
		}

		case "4": { // number guessing
			RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
			Objects.requireNonNull(adapter);
			int blankCount = adapter.getItemCount();
			TextView cell_index;

			switch(vNumber){

			case "txtent": {

				String[] answerParley = new String[blankCount];
				ArrayList<?> vAlue1=lottoDatabase.queryRows(limit," limit 1",
						"select gtype from tbl_numberguesssave1 ",queryOption );

				// Falls back to "100000" when nothing is saved.
				String guessFound = (!vAlue1.isEmpty() ? vAlue1.get(0).toString() : "100000").toUpperCase(Locale.US);
				for ( int rangeFinder=0  ; rangeFinder<blankCount ; rangeFinder++){

					cell_index = ((TextView)(this.recyclerView.findViewHolderForAdapterPosition(rangeFinder)
							.itemView.findViewById(R.id.info_text)));
					if(cell_index!=null) {
						answerParley[rangeFinder]=cell_index.getText().toString();
					}
				}

				int guessSize=guessFound.length();
				int nextStart=-guessSize;
				int[] nLocalThem =new int[guessSize];
				String []availableQueries=createMask(8);

				// one row of cells per guess
				guessWord:
				for (int rangeFinder=0 ; rangeFinder<guessSize+1 ; rangeFinder++){
					nextStart=nextStart+guessSize;

					String guessWord="";
					positionQuery:
					for (int numberFinder =0 ; numberFinder<guessSize ; numberFinder++ ){

						int closePlace=numberFinder+(nextStart);
						if (answerParley[closePlace].equals("")) {

							break positionQuery;
						}
						nLocalThem[numberFinder]=closePlace;
						guessWord=guessWord+answerParley[closePlace];

					}

					if (guessWord.length()<guessSize){

						break guessWord;
					}
					// Unlike the word game, any full row is accepted. No list lookup is made.
					availableQueries[rangeFinder]=guessWord;

					int numberFinder=0;
					int closePlace=0;
					while (numberFinder<guessSize){

						int previousIndex =nLocalThem[numberFinder];
						if ( !answerParley[previousIndex].equals("")){
							cell_index = ((TextView)(this.recyclerView.findViewHolderForAdapterPosition(previousIndex)
									.itemView.findViewById(R.id.info_text)));
							if (cell_index.isEnabled()) {
								if (guessFound.indexOf(answerParley[previousIndex]) == -1) {
									cell_index.setTextColor(Color.RED);
									cell_index.setBackground(ContextUtils.getDrawable(this, R.drawable.box_rect2));
								} else {

									String guessPlace = guessFound.substring(numberFinder, numberFinder + 1);
									String guessPlace2 = answerParley[previousIndex];
									if (guessPlace.equals(guessPlace2)) { // digit in the right place

										cell_index.setTextColor(Color.GREEN);
										cell_index.setBackground(ContextUtils.getDrawable(this, R.drawable.box_opts));
										closePlace++;

									} else {
										cell_index.setTextColor(Color.BLUE);
										cell_index.setBackground(ContextUtils.getDrawable(this, R.drawable.box_rect1));
									}
								}
							}
							cell_index.setEnabled(false);
						}
						numberFinder++;
					}
					if (closePlace==guessSize){
						setIssueText("Correct ! Good Guessing!");
						this.showMessage("Correct ! Good Guessing!");
						break guessWord;
					}

					// Same end-of-grid test as the word game.
					if ( !answerParley[blankCount-1].equals("") && numberFinder+nextStart>=blankCount ){
						setIssueText("InCorrect ! Number is :" + guessFound);
						this.showMessage("InCorrect ! Number is :" + guessFound);
					}

				}

				valueParley.clear();
				valueParley.put("wg1", availableQueries[0]);
				valueParley.put("wg2", availableQueries[1]);
				valueParley.put("wg3", availableQueries[2]);
				valueParley.put("wg4", availableQueries[3]);
				valueParley.put("wg5", availableQueries[4]);
				valueParley.put("wg6", availableQueries[5]);
				valueParley.put("wg7", availableQueries[6]);
				valueParley.put("wg8", availableQueries[7]);
				filterParley[0]="";
				saveNumberGame(1, valueParley, filterParley );

				return;
			}
			// Same backspace rule as the word game.
			case "txtbsn":
				for ( int rangeFinder=0  ; rangeFinder<blankCount ; rangeFinder++){
					cell_index = ((TextView)(recyclerView.findViewHolderForAdapterPosition(rangeFinder)
							.itemView.findViewById(R.id.info_text)));
					 if(cell_index!=null && cell_index.isEnabled()){
						 if (cell_index.getText().equals("") && rangeFinder>0) {
							 cell_index=((TextView)(recyclerView.findViewHolderForAdapterPosition(rangeFinder-1)
									 .itemView.findViewById(R.id.info_text)));
							 if(cell_index.isEnabled()){
								 cell_index.setText("");
								 return;
							 }
							 break;
						 }
						 if (rangeFinder==blankCount-1){
							 cell_index=((TextView)(recyclerView.findViewHolderForAdapterPosition(rangeFinder)
									 .itemView.findViewById(R.id.info_text)));
							 if(cell_index.isEnabled()){
								 cell_index.setText("");
								 return;
							 }
							 break;
						 }
					}
				}
				break;

			default:
				 for (int rangeFinder=0 ; rangeFinder<recyclerView.getAdapter().getItemCount() ; rangeFinder++   ){
					 cell_index = ((TextView)(recyclerView.findViewHolderForAdapterPosition(rangeFinder)
							 .itemView.findViewById(R.id.info_text)));

					 if(cell_index!=null && cell_index.isEnabled() && cell_index.getText().equals("")){
						 cell_index.setText(pickedValue);
						 return;
					}
				}
				 break;
			}

			break;
		}


		default:

			final NumberPicker numberPicker =(NumberPicker) findViewById(R.id.numpick);

			// Set before the picker changes, including for tags that do not match.
			this.enabled = Boolean.TRUE;

			switch (vNumber) {
			// A tag of "nN" moves the picker to N. Other tags change nothing else.
			case "n1": numberPicker.setValue(1);return;
			case "n2": numberPicker.setValue(2);return;
			case "n3": numberPicker.setValue(3);return;
			case "n4": numberPicker.setValue(4);return;
			case "n5": numberPicker.setValue(5);return;
			case "n6": numberPicker.setValue(6);return;
			case "n7": numberPicker.setValue(7);return;
			case "n8": numberPicker.setValue(8);return;
			case "n9": numberPicker.setValue(9);return;
			default: return;
			}
		}
	}

}
