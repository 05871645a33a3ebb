package com.telmerex.www.lottonumbers;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import com.telmerex.lottonumbers.lottonumbersfree.R;
import unnamed.ActionCallback;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ContextUtils;
import unnamed.GridHelper;

/**
 * An activity that lays out a row of symbol cells and sizes a NumberPicker to match the number of
 * symbols shown.
 */
public class Sudoku extends AppCompatActivity implements ActionCallback, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    /**
     * A scratch cursor reused for every cell lookup in setGridSize. After a call it refers to the
     * last cell that call touched, not to a fixed view.
     */
    public TextView compTextView;
    public ImageView imageView;
    /**
     * Selects the symbol set in setGridSize and must be non-null whenever setGridSize runs.
     */
    public String category2;
    /**
     * A boxed Boolean, so it can be null, and unboxing it while null throws NullPointerException.
     */
    public Boolean stateFlag;

    // Shows the cells for the chosen grid size, fills them for the current category
    // and sets the range of the number picker.
    public final void setGridSize(String num) {
        // Final with no initialiser, so each path through the switches may assign it only once,
        // and the compiler checks this. Paths that match no category leave it unassigned and never
        // read it.
        final int maxValue;
        NumberPicker numberPicker = findViewById(R.id.numpick);
        // Displayed values are cleared before any range change. NumberPicker reads its
        // displayed-values array at index value − min. A four-entry letter array left by an
        // earlier call would be read past its end once the maximum rises to 6 or 9. Each letter
        // branch sets a fresh array only after its range is in place.
        numberPicker.setDisplayedValues(null);
        // A switch on a String throws NullPointerException when the value is null, so num must be
        // non-null. Cells and picker maximum per size: "2" gives 4, "6" gives 6, "9" gives 9, "10"
        // gives 2, and "11" shows 10 cells with a maximum of 9. Any other size matches nothing:
        // only the displayed values are cleared, and cells and range stay as they were.
        switch (num) {
            // No size hides txt_1 or txt_2, so sizes only toggle txt_3 to txt_9. Here txt_1..txt_4
            // are in use and txt_5..txt_9 are hidden.
            case "2":
                compTextView = findViewById(R.id.txt_3);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_4);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_5);
                compTextView.setVisibility(View.GONE);

               compTextView = findViewById(R.id.txt_6);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_7);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_8);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_9);
                compTextView.setVisibility(View.GONE);

                // The same null rule applies to category2. Under "2", "6" and "9" the handled
                // categories are "number", "letters", "animals", "fruits" and "flags". Any other
                // value still shows or hides cells, but leaves their contents and the picker range
                // from the previous call.
                switch ( category2){
                    case "number":
                        // Cells are walked as a chain. Each GridHelper call takes the cell in hand
                        // plus the next id, and its result becomes compTextView. The last cell
                        // goes to applyBackgroundAndSetMax together with the picker and maxValue.
                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("1");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_2);
                        compTextView.setText("2");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_3);
                        // txt_3 gets its background directly because the next cell is fetched with
                        // a plain findViewById, so txt_3 is never passed into a GridHelper call.
                        compTextView.setBackground(ContextUtils.getDrawable(this,R.drawable.box_rect2));
                        compTextView.setText("3");
                        compTextView=findViewById(R.id.txt_4);
                        compTextView.setText("4");
                        maxValue=4;
                        // Runs after the last cell is fetched and fixes the maximum before
                        // setMinValue(1) and setValue(1) below.
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        // setValue(1) puts the selection back on the first symbol on every grid
                        // change, so a value chosen on a larger grid does not carry over.
                        // NumberPicker would clamp an out-of-range value to max anyway.
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "letters":
                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("A");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_2);
                        // txt_2 is set directly for the same reason: the next lookup, txt_3, is a
                        // plain findViewById, so txt_2 is not passed on.
                        compTextView.setBackground(ContextUtils.getDrawable(this,R.drawable.box_rect2));
                        compTextView.setText("B");
                        compTextView=findViewById(R.id.txt_3);
                        compTextView.setText("C");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_4);
                        compTextView.setText("D");
                        maxValue=4;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        String[] pickerVals=new String[]{"a","b","c","d"};
                        // The array must have at least max − min + 1 entries, one per selectable
                        // value: 4 here for 1..4. Setting it after the range keeps the two in
                        // step. The picker shows lower case while the cells show upper case.
                        numberPicker.setDisplayedValues(pickerVals);
                        break;
                    case "animals":
                        // This branch never calls setText on a cell, so a label left by an earlier
                        // number or letter layout is not overwritten here. clearTextViews() runs
                        // before any cell is touched.
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        // Each drawable is passed along with the cell already in hand, not the id
                        // being fetched. Here cheetah goes with txt_1, and frogh goes with txt_4
                        // through applyBackgroundAndSetMax: four images for four cells.
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cheetah,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cowh,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.dogh,compTextView,R.id.txt_4);
                        maxValue=4;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.frogh,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "fruits":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.watermelon,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cherry,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.orange,compTextView,R.id.txt_4);
                        maxValue=4;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.plum,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "flags":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.australia,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.canada,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.brazil,compTextView,R.id.txt_4);
                        maxValue=4;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.beliguim,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                }
                break;
            // txt_1..txt_6 are in use and txt_7..txt_9 are hidden, matching the picker range 1..6.
            case "6":
                compTextView = findViewById(R.id.txt_3);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_4);
                compTextView.setVisibility(View.VISIBLE);

                compTextView=findViewById(R.id.txt_5);
                compTextView.setVisibility(View.VISIBLE);

                compTextView=findViewById(R.id.txt_6);
                compTextView.setVisibility(View.VISIBLE);

                compTextView= findViewById(R.id.txt_7);
                compTextView.setVisibility(View.GONE);

                compTextView= findViewById(R.id.txt_8);
                compTextView.setVisibility(View.GONE);

                compTextView= findViewById(R.id.txt_9);
                compTextView.setVisibility(View.GONE);

                switch ( category2){
                    case "number":
                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("1");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_2);
                        compTextView.setText("2");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_3);
                        compTextView.setText("3");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_4);
                        compTextView.setText("4");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_5);
                        compTextView.setText("5");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_6);
                         compTextView.setText("6");
                        maxValue=6;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "letters":
                        clearTextViews();

                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("A");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_2);
                        compTextView.setText("B");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_3);
                        compTextView.setText("C");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_4);
                        compTextView.setText("D");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_5);
                        compTextView.setText("E");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_6);
                        compTextView.setText("F");
                        maxValue=6;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        String[] pickerVals=new String[]{"a","b","c","d","e","f"};
                        // Six entries, one for each value in the range 1..6 set just above.
                        numberPicker.setDisplayedValues(pickerVals);
                        break;
                    case "animals":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cheetah,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cowh,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.dogh,compTextView,R.id.txt_4);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.frogh,compTextView,R.id.txt_5);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.horseh,compTextView,R.id.txt_6);
                        maxValue=6;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.lionh,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);

                        break;
                    case "fruits":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.watermelon,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cherry,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.orange,compTextView,R.id.txt_4);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.plum,compTextView,R.id.txt_5);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.peach,compTextView,R.id.txt_6);
                        maxValue=6;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.kiwi,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "flags":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.australia,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.canada,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.brazil,compTextView,R.id.txt_4);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.beliguim,compTextView,R.id.txt_5);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.italy,compTextView,R.id.txt_6);

                        maxValue=6;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.uk,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                }
                break;
            // All nine cells txt_1..txt_9 are shown, matching the picker range 1..9.
            case "9":
                compTextView = findViewById(R.id.txt_3);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_4);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_5);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_6);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_7);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_8);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_9);
                compTextView.setVisibility(View.VISIBLE);
                switch ( category2){
                    case "number":
                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("1");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_2);
                        compTextView.setText("2");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_3);
                        compTextView.setText("3");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_4);
                        compTextView.setText("4");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_5);
                        compTextView.setText("5");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_6);
                        compTextView.setText("6");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_7);
                        compTextView.setText("7");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_8);
                        compTextView.setText("8");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_9);
                        compTextView.setText("9");
                        maxValue=9;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "letters":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("A");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_2);
                        compTextView.setText("B");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_3);
                        compTextView.setText("C");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_4);
                        compTextView.setText("D");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_5);
                        compTextView.setText("E");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_6);
                        compTextView.setText("F");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_7);
                        compTextView.setText("G");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_8);
                        compTextView.setText("H");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_9);
                        compTextView.setText("I");
                        maxValue=9;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        String[] pickerVals=new String[]{"a","b","c","d","e","f","g","h","i"};
                        // Nine entries, one for each value in 1..9.
                        numberPicker.setDisplayedValues(pickerVals);
                        break;
                    case "animals":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cheetah,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cowh,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.dogh,compTextView,R.id.txt_4);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.frogh,compTextView,R.id.txt_5);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.horseh,compTextView,R.id.txt_6);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.lionh,compTextView,R.id.txt_7);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.monh,compTextView,R.id.txt_8);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.snakeh,compTextView,R.id.txt_9);
                        maxValue=9;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.tigerh,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);

                        break;
                    case "fruits":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.watermelon,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cherry,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.orange,compTextView,R.id.txt_4);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.plum,compTextView,R.id.txt_5);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.peach,compTextView,R.id.txt_6);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.kiwi,compTextView,R.id.txt_7);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.apple,compTextView,R.id.txt_8);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.pineapple,compTextView,R.id.txt_9);
                        maxValue=9;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.banana,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "flags":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.australia,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.canada,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.brazil,compTextView,R.id.txt_4);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.beliguim,compTextView,R.id.txt_5);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.italy,compTextView,R.id.txt_6);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.uk,compTextView,R.id.txt_7);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.germany,compTextView,R.id.txt_8);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.japn,compTextView,R.id.txt_9);
                        maxValue=9;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.usa,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                }
                break;
            // Only txt_1 and txt_2 remain in use: txt_3..txt_9 are hidden here.
            case "10":
                compTextView = findViewById(R.id.txt_3);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_4);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_5);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_6);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_7);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_8);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_9);
                compTextView.setVisibility(View.GONE);
                // Assigned once before the inner switch, and maxValue is final, so no category
                // under "10" may assign it again. All of them get the range 1..2.
                maxValue=2;
              switch (category2){
                  case "number":
                        compTextView=findViewById(R.id.txt_1);
                      compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_2);
                      GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                      numberPicker.setMinValue(1);
                      numberPicker.setValue(1);
                      break;
                  case "letters":
                      clearTextViews();
                      compTextView=findViewById(R.id.txt_1);
                      compTextView.setText("A");
                      compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_2);
                      compTextView.setText("B");
                      GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                      numberPicker.setMinValue(1);
                      numberPicker.setValue(1);
                      String[] pickerVals=new String[]{"a","b","c","d","e","f"};
                      numberPicker.setDisplayedValues(pickerVals);
                      break;
                  case "animals":
                      clearTextViews();
                      compTextView=findViewById(R.id.txt_1);
                      compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cheetah,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cowh,compTextView,R.id.txt_3);
                        numberPicker.setMaxValue(maxValue);
                        numberPicker.setMinValue(1);
                      numberPicker.setValue(1);
                      break;
                  case "fruits":
                      clearTextViews();
                      compTextView=findViewById(R.id.txt_1);
                      compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.watermelon,compTextView,R.id.txt_2);
                      GridHelper.applyBackgroundAndSetMax(this,R.drawable.cherry,compTextView,numberPicker,maxValue);
                      numberPicker.setMinValue(1);
                      numberPicker.setValue(1);
                      break;
                  case "flags":
                      clearTextViews();
                      compTextView=findViewById(R.id.txt_1);
                      compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.australia,compTextView,R.id.txt_2);
                      GridHelper.applyBackgroundAndSetMax(this,R.drawable.canada,compTextView,numberPicker,maxValue);
                      numberPicker.setMinValue(1);
                      numberPicker.setValue(1);
                      break;
                  // "cross" is handled only under this size. Under "2", "6", "9" or "11" it
                  // matches nothing.
                  case "cross":
                      clearTextViews();
                      compTextView=findViewById(R.id.txt_1);
                      compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.x,compTextView,R.id.txt_2);
                      GridHelper.applyBackgroundAndSetMax(this,R.drawable.o,compTextView,numberPicker,maxValue);
                      numberPicker.setMinValue(1);
                      numberPicker.setValue(1);
                      break;
              }
               break;
            // txt_1..txt_9 and then txt_0 are shown and labelled 1..9 and 0 before category2 is
            // read, so every category gets these labels. txt_0 is touched only by this size: the
            // others leave its visibility as they found it.
            case "11":
                compTextView = findViewById(R.id.txt_1);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("1");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_2);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("2");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_3);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("3");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_4);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("4");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_5);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("5");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_6);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("6");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_7);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("7");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_8);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("8");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_9);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("9");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_0);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("0");
                // txt_0 ends the chain and is not passed into any later GridHelper call, so its
                // background is set here.
                compTextView.setBackground(ContextUtils.getDrawable(this,R.drawable.box_rect2));

                // Only "number" sets the picker under this size, to 1..9, so the tenth cell,
                // labelled 0, has no matching picker value. Any other category keeps the previous
                // range and selection.
                switch ( category2){
                    case "number":
                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("1");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_2);
                        compTextView.setText("2");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_3);
                        compTextView.setText("3");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_4);
                        compTextView.setText("4");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_5);
                        compTextView.setText("5");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_6);
                        compTextView.setText("6");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_7);
                        compTextView.setText("7");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_8);
                        compTextView.setText("8");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_9);
                        compTextView.setText("9");
                        maxValue=9;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                }
                break;
        }

    }

}
