package com.telmerex.www.lottonumbers;

import android.content.ContentValues;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.CesdLottoDatabase;
import unnamed.ActionCallback;
import unnamed.SudokuWebSync;

/**
 * Activity that runs several games. setControl picks the mode: "0" is the grid puzzle, "1" is
 * cross against Android, "2" is cross for two players, "3" is the word game and "4" is guessnum.
 */
public class Sudoku extends AppCompatActivity implements ActionCallback, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {
	public String[] rowFields;
	public SudokuWebSync webSync;
	public TextView directText;
	public TableLayout alfGamesTable;
	public RecyclerView recPawn;
	public ImageView imageView, imageView2;
	public CheckBox checkBox;
	public String filterText = "";
	public final CesdLottoDatabase database = new CesdLottoDatabase(this);
	public final ArrayList<String> chosenNumbers = new ArrayList<>();
	public ArrayList<String> categoryList = new ArrayList<>();
	public final ArrayList<String> answers = new ArrayList<>();
	public String currentStation = "";
	public final ArrayList<String> board = new ArrayList<>();
	public Integer elapsedSeconds;
	public int position, numberLength, blockRows, currentMode, blocksPerRow, cellCount;
	public String category2, gridSize;
	public final ContentValues contentValues;
	public final String[] selectionArgs;
	public String opponentMark;
	public final String[] keys;
	public Integer clueCount;
	public boolean loaded;

	/**
	 * Sets the views for the chosen mode and, for "0", builds a new puzzle. In every mode it then
	 * writes the four choices to tbl_settings.
	 */
	public final void startGame(String setLevel, String setSize, String setSpinStyle, String setControl, boolean isLoading) {
		resetBoard();
		TableLayout tableLayout = findViewById(R.id.tbl_timer);
		final String[] aNumbers, bIds;
		aNumbers = new String[9];
		bIds = new String[9];
		tableLayout.setVisibility(View.VISIBLE);
		tableLayout = findViewById(R.id.tblselect);
		tableLayout.setVisibility(View.GONE);
		imageView2.setVisibility(View.GONE);
		directText = findViewById(R.id.txt_possiblevalues);
		directText.setVisibility(View.GONE);
		directText = findViewById(R.id.txt_inst);
		directText.setVisibility(View.GONE);
		tableLayout = findViewById(R.id.tbl_games);
		tableLayout.setVisibility(View.VISIBLE);
		alfGamesTable = findViewById(R.id.tbl_games_alf);
		alfGamesTable.setVisibility(View.GONE);
		recPawn.setVisibility(View.VISIBLE);
		switch (setControl) {
			case "0": {
				tableLayout.setVisibility(View.VISIBLE);

				Button cmdTemp = findViewById(R.id.txt_undo);
				cmdTemp.setVisibility(View.VISIBLE);
				cmdTemp = findViewById(R.id.txt_check);
				cmdTemp.setVisibility(View.VISIBLE);
				cmdTemp = findViewById(R.id.txt_reveal);
				cmdTemp.setVisibility(View.VISIBLE);
				cmdTemp = findViewById(R.id.txt_hidecounts);
				cmdTemp.setVisibility(View.VISIBLE);
				cmdTemp = findViewById(R.id.txt_hint);
				cmdTemp.setVisibility(View.VISIBLE);
				cmdTemp = findViewById(R.id.txt_upload);
				cmdTemp.setVisibility(View.VISIBLE);
				TextView txtTemp0 = findViewById(R.id.txt_hint);
				txtTemp0.setVisibility(View.VISIBLE);
				txtTemp0 = findViewById(R.id.txt_hidecounts);
				txtTemp0.setVisibility(View.VISIBLE);
				txtTemp0 = findViewById(R.id.txtent);
				txtTemp0.setVisibility(View.GONE);
				txtTemp0 = findViewById(R.id.txtbsn);
				txtTemp0.setVisibility(View.GONE);
				txtTemp0 = findViewById(R.id.txt_0);
				txtTemp0.setVisibility(View.GONE);

				currentStation = setLevel;
				// Grid shape. Cells are currentMode rows times blocksPerRow groups times the
				// values per group: 4x2x2=16, 6x2x3=36, 9x3x3=81, which matches cellCount. An
				// unknown size leaves the earlier values as they were.
				switch (setSize) {
					case "2x2":
						position = 2;
						blockRows = 1;
						currentMode = 4;
						blocksPerRow = 2;
						cellCount = 16;
						gridSize = "2";
						break;
					case "2x3":
						position = 2;
						numberLength = 3;
						blockRows = 1;
						currentMode = 6;
						blocksPerRow = 2;
						cellCount = 36;
						gridSize = "6";
						break;
					case "3x3":
						position = 3;
						numberLength = 6;
						blockRows = 3;
						currentMode = 9;
						blocksPerRow = 3;
						cellCount = 81;
						gridSize = "9";
						break;
					default:
						break;
				}
				// Maps the style to the stored game_type, so "numbers" becomes "number" and
				// "roman" becomes "roman no". An unknown style keeps the earlier category2.
				switch (setSpinStyle.toLowerCase(Locale.US)) {
					case "numbers":
						category2 = "number";
					break;
					case "fruits":
						category2 = "fruits";
					break;
					case "animals":
						category2 = "animals";
					break;
					case "letters":
						category2 = "letters";
					break;
					case "faces":
						category2 = "faces";
					break;
					case "flags":
						category2 = "flags";
					break;
					case "roman":
						category2 = "roman no";
					break;
					default:
						break;
				}
				// number of cells revealed at the start
				int clues = 0;
				// Revealed cells by level and grid. An unknown level leaves clues at 0.
				switch (setLevel.toLowerCase(Locale.US)) {
					case "ok":
						switch (gridSize) {
							case "2":
								clues = 8;
								break;
							case "6":
								clues = 22;
								break;
							case "9":
								clues = 36;
								break;
						}
						break;
					case "fair":
						switch (gridSize) {
							case "2":
								clues = 9;
								break;
							case "6":
								clues = 26;
								break;
							case "9":
								clues = 40;
								break;
						}
						break;
					case "mild":
						switch (gridSize) {
							case "2":
								clues = 6;
								break;
							case "6":
								clues = 20;
								break;
							case "9":
								clues = 30;
								break;
						}
						break;
					case "hard":
						switch (gridSize) {
							case "2":
								clues = 5;
								break;
							case "6":
								clues = 18;
								break;
							case "9":
								clues = 25;
								break;
						}
						break;
					case "tough":
						switch (gridSize) {
							case "2":
								clues = 3;
								break;
							case "6":
								clues = 14;
								break;
							case "9": {
								ArrayList<String> arrLineNum;
								// Rows look like "key^value". The last row keyed "suotough" wins,
								// and 18 is used when none is found.
								arrLineNum = database.queryRows(13, "", "", 0);
								String astrTough = "";
								if (arrLineNum.size() > 0) {
									for (int i = 0; i < arrLineNum.size(); i++) {
										String[] arrBoard = arrLineNum.get(i).split("\\^");
										if (arrBoard.length > 1) {
											if ("suotough".equals(arrBoard[0])) {
												astrTough = arrBoard[1];
											}
										}
									}
								}
								if (astrTough.equals("")) {
									astrTough = "18";
								}
								// This parse runs before the try below, so a value that is not a
								// number is thrown out of startGame.
								clues = Integer.parseInt(astrTough);
								break;
							}
						}
						break;
				}
				TextView chRoles = findViewById(R.id.txt_1);
	    		chRoles.setEnabled(true);
				chRoles = findViewById(R.id.txt_2);
	    		chRoles.setEnabled(true);	
	    		chRoles = findViewById(R.id.txt_3);
	    		chRoles.setEnabled(true);	
	    		chRoles = findViewById(R.id.txt_4);
	    		chRoles.setEnabled(true);	
	    		chRoles = findViewById(R.id.txt_5);
	    		chRoles.setEnabled(true);	
	    		chRoles = findViewById(R.id.txt_6);
	    		chRoles.setEnabled(true);	
	    		chRoles = findViewById(R.id.txt_7);
	    		chRoles.setEnabled(true);	
	    		chRoles = findViewById(R.id.txt_8);
	    		chRoles.setEnabled(true);	
	    		chRoles = findViewById(R.id.txt_9);
	    		chRoles.setEnabled(true);
				elapsedSeconds = 0;
				setGridSize(gridSize);

				try {
					answers.clear();
					final Random generator = new Random();
					switch (category2) {
                        case "fruits":
                        case "number":
                        case "animals":
                        case "flags":
                            // These four types draw from one shared pool of puzzles. Any other
                            // type filters on its own game_type.
                            filterText = " where game_type in ('animals','number','fruits','flags')";
                            break;
                        default:
                            filterText = " where game_type = '" + category2 + "'";
                            break;
                    }
					// Each row is '^'-separated: [0] holds the cells as groups split by '|' and
					// values split by ',', [1] is isolution and [2] is rownumber. An empty result
					// makes get(0) throw, which ends in "Error! Load".
					categoryList = database.queryRows(9, filterText + " and game_size = '" + gridSize + "'", "", 0);
					contentValues.clear();
					final String[] firstRow = categoryList.get(0).split("\\^");
					contentValues.put("game_type", category2);
					// selectionArgs is a shared one-element array that is reused for every update
					// below.
					selectionArgs[0] = firstRow[1];
					if (!database.update("tbl_suokudo", contentValues, "isolution = ?", selectionArgs)) {
						setIssueText("Error saving user info!");
					}

					// Swaps two rows inside each band of three, using answers as the swap slot.
					// Rows 0-2 go first, then 6-8 (numberLength 6), then 3-5 (blockRows 3). Each
					// band uses the same offset randParts, and the partner row is drawn again for
					// each band. For example, randParts=1 swaps row 1, row 7 and row 4 with a
					// random row of the same band. A swap can hit the same row.
					if( gridSize.equals("9")) {
						// shuffle rows inside each band of three rows
						int randParts = generator.nextInt(position);
						int swapRow = generator.nextInt(position);
						answers.add(categoryList.get(randParts));
						categoryList.set(randParts, categoryList.get(swapRow));
						categoryList.set(swapRow, answers.get(0));

						swapRow = generator.nextInt(position) + numberLength;
						int targetRow = numberLength + randParts;
						answers.clear();
						answers.add(categoryList.get(targetRow));
						categoryList.set(targetRow, categoryList.get(swapRow));
						categoryList.set(swapRow, answers.get(0));

						swapRow = generator.nextInt(position) + blockRows;
						targetRow = randParts + blockRows;
						answers.clear();
						answers.add(categoryList.get(targetRow));
						categoryList.set(targetRow, categoryList.get(swapRow));
						categoryList.set(swapRow, answers.get(0));
					}
					// answers held the swapped row and is emptied before it collects the solution.
					answers.clear();
					// All earlier solution rows are removed before the new ones are inserted.
					database.delete("tbl_suokudosln", "", null);
					answers.clear();

					// Flattens the solution into answers in reading order. board grows by one
					// entry per cell at the same time, so both lists share one index per cell.
					for( int i = 0; i < currentMode; i++) {
						rowFields = new String[0];
						rowFields = categoryList.get(i).split("\\^");
						String[] cBoard = rowFields[0].split("\\|");
						for( int j = 0; j < blocksPerRow; j++) {
							String[] elementalArray = cBoard[j].split("\\,");
							answers.add(elementalArray[0]);
							answers.add(elementalArray[1]);
							board.add("y");
							board.add("y");
							if( gridSize.equals("9") || gridSize.equals("6")) {
								answers.add(elementalArray[2]);
								board.add("y");
							}
						}
					}

					chosenNumbers.clear();
					final StringBuilder listOfNumbers = new StringBuilder();
					int picked = 0;
					for( int ix = 0; ix < clues; ix++) {
						// Draws a cell index. For "2" and "6" it is remapped by ranges, and where
						// ranges share a boundary the first match wins. For "2" every result lies
						// in 0..14. For "6", 0..3 stay as drawn and 31..35 map to 18..24. The "9"
						// grid keeps the plain draw.
						int randParts = generator.nextInt(cellCount);
						// spread the revealed cells over the grid
						switch (gridSize) {
                            case "2":
                                if (randParts >= 0 && randParts <= 4) {
                                    randParts = generator.nextInt(4);
                                } else if (randParts >= 4 && randParts <= 8) {
                                    randParts = generator.nextInt(4) + 3;
                                } else if (randParts >= 8 && randParts <= 12) {
                                    randParts = generator.nextInt(6) + 8;
                                } else if (randParts >= 12 && randParts <= 16) {
                                    randParts = generator.nextInt(5) + 10;
                                }
                                break;
                            case "6":
                                if (randParts >= 4 && randParts <= 8) {
                                    randParts = generator.nextInt(8);
                                } else if (randParts >= 8 && randParts <= 17) {
                                    randParts = generator.nextInt(7) + 10;
                                } else if (randParts >= 17 && randParts <= 26) {
                                    randParts = generator.nextInt(16) + 15;
                                } else if (randParts >= 26 && randParts <= 30) {
                                    randParts = generator.nextInt(20) + 8;
                                } else if (randParts >= 30 && randParts <= 36) {
                                    randParts = generator.nextInt(7) + 18;
                                }
                                break;
                            default:
                                break;
                        }
						boolean bfactor = true;
						// The first pick has no comma yet, so the duplicate scan is skipped.
						if( listOfNumbers.toString().contains(",")) {
							final String[] mylist = listOfNumbers.toString().split(",");
							for(int j = 0; j <mylist.length; j++) {
								if( mylist[j].equals( Integer.toString( randParts))) {
									bfactor = false;
									break;	
								}
							}	
						}
						// A new cell is kept. The loop ends once clues distinct cells are picked,
						// so clues must not exceed the distinct cells the mapping can yield, or
						// the loop never ends.
						if( bfactor) {
							chosenNumbers.add(String.valueOf(randParts));
							listOfNumbers.append(Integer.toString(randParts));
							listOfNumbers.append(",");
							if( picked == clues - 1) {
								break;
							}
							picked++;
						}
						else {
							// On a duplicate the counter steps back and the draw is retried.
							ix--;
							if( ix < 0) {
								ix = 0;
							}
						}
					}

					final StringBuilder solutionNumbers = new StringBuilder();
					for (int j = 0; j < answers.size(); j++) {
						solutionNumbers.append(answers.get(j));
						solutionNumbers.append(",");
					}
					// Joins the answers and drops the trailing comma, so 1,2,3 becomes "1,2,3".
					String snumbers = solutionNumbers.substring(0, solutionNumbers.length() - 1);
					final StringBuilder pickedNumbers = new StringBuilder();
					for (int j = 0; j < chosenNumbers.size(); j++) {
						pickedNumbers.append(chosenNumbers.get(j));
						pickedNumbers.append(",");
					}
					// With zero clues this string is empty, substring throws, and the catch shows
					// "Error! Load".
					String compnumids = pickedNumbers.substring(0, pickedNumbers.length() - 1);
					String[] compids = compnumids.split(",");

					Integer.parseInt(gridSize);

					// Each cell starts as "y". Cells picked as clues get their answer below.
					String[] tempCounter2 = new String[board.size()];
					for (int j = 0; j < board.size(); j++) {
						tempCounter2[j] = "y";
					}

					contentValues.clear();
					// Every fetched row is stored with the same clue ids, solution string and
					// level. Storing stops at the first failed insert.
					for( int j = 0; j < categoryList.size(); j++) {
						rowFields = new String[0];
						rowFields = categoryList.get(j).split("\\^");
						contentValues.put("snumbers", rowFields[0]);
						contentValues.put("isolution", Integer.valueOf(rowFields[1]));
						contentValues.put("rownumber", rowFields[2]);
						contentValues.put("compnumids", compnumids);
						contentValues.put("slnnumbers", snumbers);
						contentValues.put("gametype", currentStation);
						if (!database.insert("tbl_suokudosln", contentValues)) {
							setIssueText("Error creating solution!");
							break;
						}
					}
					// Clue ids index answers, board and tempCounter2 the same way. This holds
					// because all three follow the reading order of the flattening above.
					for (int j = 0; j < chosenNumbers.size(); j++) {
						int myval = Integer.parseInt(chosenNumbers.get(j));
						board.set(myval, answers.get(myval));
						tempCounter2[myval] = answers.get(myval);
					}
					// Runs after the clues are written into board, so the saved state includes
					// them.
					saveProgress();
					buildBoard(tempCounter2,compids,"0");
				}
				catch (RuntimeException ex) {
					setIssueText("Error! Load");
				}
			}
				break;
			case "1": {
				// Cross modes use grid "10". Medium gives 17 and easy gives 10, hard uses
				// keys.length, and an unknown level keeps the earlier clueCount.
				String total = "10";
                switch (setLevel.toLowerCase(Locale.US)) {
                    case "medium":
                        clueCount = 17;
                        break;
                    case "easy":
                        clueCount = 10;
                        break;
                    case "hard":
                        clueCount = keys.length;
                        break;
                    default:
                        break;
                }

                gridSize = total;
				TextView chRoles = findViewById(R.id.txt_1);
	    		chRoles.setEnabled(true);
				chRoles = findViewById(R.id.txt_2);
	    		chRoles.setEnabled(true);

	    		chRoles = findViewById(R.id.txt_inst);
				chRoles.setVisibility(View.VISIBLE);				
	    		chRoles.setText("Start Game or Choose player");

                chRoles = findViewById(R.id.txt_possiblevalues);
	    		chRoles.setVisibility(View.VISIBLE);
	    		chRoles.setText("X Human player, O Android.");

	    		category2 = "cross";
				setGridSize(gridSize);
				tableLayout.setVisibility(View.GONE);
				Button cmdTemp = findViewById(R.id.txt_undo);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_check);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_reveal);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_hidecounts);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_hint);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_upload);
				cmdTemp.setVisibility(View.GONE);
								
				buildBoard(aNumbers,bIds,"1");
			}
				break;
			case "2": {
				final String total = "10";
				TextView possi;
				gridSize = total;
				TextView chRoles = findViewById(R.id.txt_1);
				chRoles.setEnabled(false);
				chRoles = findViewById(R.id.txt_2);
				chRoles.setEnabled(false);

				chRoles = findViewById(R.id.txt_inst);
				chRoles.setVisibility(View.VISIBLE);
				chRoles.setText("Start Game");
				category2 = "cross";
				setGridSize(gridSize);
				tableLayout.setVisibility(View.GONE);
				Button cmdTemp = findViewById(R.id.txt_undo);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_check);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_reveal);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_hidecounts);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_hint);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_upload);
				cmdTemp.setVisibility(View.GONE);
				possi = findViewById(R.id.txt_possiblevalues);
				possi.setVisibility(View.VISIBLE);
				possi.setText("X Player 1, O Player 2.");
				buildBoard(aNumbers,bIds,"2");
			}
				break;
			case "3": {
				alfGamesTable.setVisibility(View.VISIBLE);
	    		gridSize = setLevel;
				TextView chRoles = findViewById(R.id.txt_1);
	    		chRoles.setEnabled(true);
				chRoles = findViewById(R.id.txt_2);
	    		chRoles.setEnabled(true);
				TextView infoText = findViewById(R.id.txt_inst);
				infoText.setVisibility(View.GONE);		
				infoText = findViewById(R.id.txt_possiblevalues);
				infoText.setVisibility(View.GONE);			
	    		category2 = "word";
				tableLayout.setVisibility(View.GONE);
				Button cmdTemp = findViewById(R.id.txt_undo);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_check);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_reveal);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_hidecounts);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_hint);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_upload);
				cmdTemp.setVisibility(View.VISIBLE);
				// When isLoading is true, the views are set but no new word game is generated.
				if( !isLoading) startWordGame(gridSize,false,"");
			}
				break;
			case "4": {
	    		gridSize = setLevel;
				TextView infoText = findViewById(R.id.txt_inst);
				infoText.setVisibility(View.GONE);		
				infoText = findViewById(R.id.txt_possiblevalues);
				infoText.setVisibility(View.GONE);			
	    		category2 = "guessnum";
				Button cmdTemp = findViewById(R.id.txt_undo);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_check);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_reveal);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_hidecounts);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_hint);
				cmdTemp.setVisibility(View.GONE);
				cmdTemp = findViewById(R.id.txt_upload);
				cmdTemp.setVisibility(View.VISIBLE);
				TextView txtTemp0 = findViewById(R.id.txtent);
				txtTemp0.setVisibility(View.VISIBLE);
				txtTemp0 = findViewById(R.id.txtbsn);
				txtTemp0.setVisibility(View.VISIBLE);	

				// The view grid is set to "11", while gridSize keeps setLevel, and that value is
				// what generateGame receives.
				setGridSize("11");
	    		if( !isLoading) generateGame(gridSize,false,"");
			}
				break;
            default:
                break;
		}
		// Runs for every mode. Any failure while saving the settings is ignored, so startGame
		// still returns normally.
		try {
			contentValues.clear();
			selectionArgs[0] = "astr_level";
			contentValues.put("valuetxt", setLevel);
			database.update("tbl_settings", contentValues, "settingname = ? ", selectionArgs);
			contentValues.clear();
			selectionArgs[0] = "bstr_size";
			contentValues.put("valuetxt", setSize);
			database.update("tbl_settings", contentValues, "settingname = ? ", selectionArgs);
			contentValues.clear();
			selectionArgs[0] = "cstr_spin_style";
			contentValues.put("valuetxt", setSpinStyle);
			database.update("tbl_settings", contentValues, "settingname = ? ", selectionArgs);
			contentValues.clear();
			selectionArgs[0] = "dstr_game_control";
			contentValues.put("valuetxt", setControl);
			database.update("tbl_settings", contentValues, "settingname = ? ", selectionArgs);
		} catch (Exception ex) {
		}
	}
}
