/*
 * Fills a RecyclerView grid of TextView cells for several board games chosen by gameType and size.
 * The constructor parses size into a column count and derives one fixed cell width and height from
 * the given total width. onBindViewHolder then draws each cell. Word and guessnum games print the
 * item text. The other games paint a block-pattern background for sizes 2, 6 and 9, then show a
 * number or a symbol image, and at positions listed in markedPositions they show the entry from
 * values instead. getDrawableName turns symbol numbers into drawable names, and every bound cell
 * is resized to the computed width and height.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;

public final class BoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One entry per cell, and its length is the item count. For games other than word and guessnum
     * each entry must be non-null, since it is compared with equals.
     */
    public String[] items = new String[0];
    public final int itemWidth;
    public int itemHeight;
    public final LayoutInflater inflater;
    /**
     * Cell positions written as decimal strings, such as "12". A listed cell shows its entry from
     * values in place of its item.
     */
    public String[] markedPositions = new String[0];
    public ActionCallback listener;
    public final Context context;
    public final String gameType;
    public final String size;
    /**
     * Read by cell position and cast to String, so every marked position must have a String at
     * that index.
     */
    public final ArrayList values;
    public int columns ;
    /**
     * Scratch result of getDrawableName, overwritten on each image lookup during binding.
     */
    public String drawableName;
    // data is passed into the constructor
    public BoardAdapter(AppCompatActivity context, String[] data, String[] markedPositions, String gameType, String size, ArrayList values, int itemWidth, Boolean landscape) {
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.markedPositions = markedPositions;
        this.context=context;
        this.gameType=gameType;
        this.size=size;
        this.values=values;
        // size must be a decimal integer string or parseInt throws NumberFormatException. The same
        // string is compared again in onBindViewHolder.
        this.columns =((Integer.parseInt(size)));
        // columns is the number of columns the width is split across. Word and guess games get
        // size+2 columns. Size "2" is a 4x4 grid, so 4 columns. Size "10" uses 3. Any other size
        // uses size columns.
        switch (gameType){
            case "guessnum":
            case "word":
                // Example: word with size "5" gives 7 columns.
                columns =((Integer.parseInt(size)))+2;
                break;
            default:
                switch (columns){
                    case 2:
                        columns =4;
                        break;
                    case 10:
                        columns =3;
                        break;
                    default:
                         columns =((Integer.parseInt(size)));
                        break;
                }

         }
        // itemWidth/(columns+1) is integer division, done before the 1.05 scale. Width 1000 with
        // size "9" gives 1000/10 = 100, then 105.
        double numberWidth =itemWidth/(columns+1)*1.05;
        // The rounded width is stored once and applied to every cell. The height below is derived
        // from this rounded value, not from numberWidth.
        this.itemWidth=(int)Math.round(numberWidth);
         // Heights are truncated. 105*0.92 = 96.6 gives 96. With landscape set, 105*0.55 = 57.75 gives
         // 57.
         itemHeight=(int)(this.itemWidth*.92);
        if(landscape){
            itemHeight=(int)(this.itemWidth*.55);
        }



    }
    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to its parent itself.
        View view = inflater.inflate(R.layout.recyler_view_item, parent, false);
        return new BoardViewHolder( this,  view);
    }
    // binds the data to the TextView in each row
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BoardViewHolder cell = (BoardViewHolder) holder;
        TextView text=cell.text;
        String item=items[position];
        switch (gameType){
            case "guessnum":
            case "word" :
                // "*" is a placeholder that shows as an empty cell. The null check keeps equals
                // from throwing.
                if(item!=null && item.equals("*")){
                    item="";
                }
                text.setText(item);
                break;
            default:
                // size "10" shows empty cells only
                if(size.equals("10")){
                    text.setText("");
                    // This break leaves the gameType switch, so the cell still gets its size set
                    // below, but no marked value is shown.
                    break;
                }
                // The cases below colour blocks of cells so that neighbouring blocks differ. Sizes
                // other than 2, 6 and 9 get no background here.
                switch (size){
                    case "2":
                        // Size 2 is a 4x4 grid split into 2x2 blocks. Top-left and bottom-right
                        // use box_rect, top-right uses box_rect1 and bottom-left uses box_rect2.
                        switch (position){
                            case 0: case 1: case 4: case 5: case 10: case 11: case 14: case 15:
                                text.setBackground(ContextCompat.getDrawable(context, R.drawable.box_rect));
                                 break;
                            case 2: case 3: case 6: case 7:
                                text.setBackground(ContextCompat.getDrawable(context, R.drawable.box_rect1));
                                break;
                            case 8: case 9: case 12: case 13:
                                text.setBackground(ContextCompat.getDrawable(context, R.drawable.box_rect2));
                                 break;
                        }
                        break;
                    case "6":
                        // Size 6 is a 6x6 grid in blocks of three columns by two rows, and each
                        // drawable covers two blocks. Position 16 is row 2, column 4, which falls
                        // in the block of rows 2-3 and columns 3-5, so it gets box_rect.
                        switch (position){
                            case 0: case 1: case 2: case 6: case 7: case 8:case 15: case 16: case 17:case 21: case 22: case 23:
                                text.setBackground(ContextCompat.getDrawable(context, R.drawable.box_rect));
                                break;
                            case 3: case 4: case 5: case 9: case 10: case 11:case 24: case 25: case 26:case 30: case 31: case 32:
                                text.setBackground(ContextCompat.getDrawable(context, R.drawable.box_rect1));
                                break;
                            case 12: case 13: case 14: case 18: case 19: case 20:case 27: case 28: case 29:case 33: case 34: case 35:
                                text.setBackground(ContextCompat.getDrawable(context, R.drawable.box_rect2));
                                break;
                        }
                        break;
                    case "9":
                        // Size 9 uses 3x3 blocks. Each drawable covers three of them, one in every
                        // block row and every block column. Position 40 is row 4, column 4, the
                        // centre block, so it gets box_rect.
                        switch (position){
                            case 0: case 1: case 2: case 9: case 10: case 11:case 18: case 19: case 20: case 33: case 34: case 35:
                            case 42: case 43: case 44:case 51: case 52: case 53: case 57: case 58: case 59: case 66: case 67: case 68:
                            case 75: case 76: case 77:
                                text.setBackground(ContextCompat.getDrawable(context, R.drawable.box_rect2));
                                break;
                            case 3: case 4: case 5: case 12: case 13: case 14: case 21: case 22: case 23: case 27: case 28: case 29:
                            case 36: case 37: case 38:case 45: case 46: case 47: case 60: case 61: case 62: case 69: case 70: case 71:
                            case 78: case 79: case 80:
                                text.setBackground(ContextCompat.getDrawable(context, R.drawable.box_rect1));
                                break;
                            case 6: case 7: case 8:case 15: case 16: case 17:case 24: case 25: case 26:case 30: case 31: case 32: case 39: case 40: case 41:
                            case 48: case 49: case 50:case 54: case 55: case 56:case 63: case 64: case 65:case 72: case 73: case 74:
                                text.setBackground(ContextCompat.getDrawable(context, R.drawable.box_rect));
                                break;
                        }

                        break;
                    default:

                        break;
                }
                // "y" marks a cell that shows nothing. item must be non-null here or equals
                // throws.
                if(item.equals("y")){

                    item="";
                    text.setText(item);
                }else{
                    switch (gameType){
                        case "animals" :
                        case "fruits" :
                        case "flags" :
                            // The image replaces the block background set above. An unmapped
                            // symbol gives an empty name, for which getIdentifier returns 0.
                            drawableName=getDrawableName(item);

                        text.setBackgroundResource(context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName()));
                        break;

                       default:
                            text.setText(item);

                            break;
                    }

                }

                // Marked positions are matched as strings, so "07" would not match position 7. The
                // loop stops at the first match, so duplicate entries are harmless.
                for (String marked:markedPositions){
                    if(String.valueOf(position).equals(marked)){


                        // The marked value overrides the text or image chosen above for the same
                        // cell.
                        String value =  (String) values.get(position);
                        switch (gameType){
                            case "animals" :
                            case "fruits" :
                            case "flags" :
                                    drawableName=getDrawableName(value);

                                    text.setBackgroundResource(context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName()));

                                break;
                             default:
                                  text.setText(value);
                                break;

                        }
                        break;
                    }
                }
                break;
        }
        // Every game type reaches this point, so all cells share the constructor's width and
        // height. The params come from the inflated layout.
        ViewGroup.LayoutParams layoutParams = text.getLayoutParams();
        layoutParams.width =itemWidth;
        layoutParams.height=itemHeight;
        text.setLayoutParams(layoutParams);
    }

    // total number of items
    @Override
    public final int getItemCount() {
        // Only items is counted, so values and markedPositions must cover the same position range.
        return items.length;
    }

    // maps a symbol number to the drawable name for the current game type
    public final String getDrawableName(String str){
        // Any number outside "1" to "9", or any other game type, leaves the empty string.
        String drawableName="";
        // The table is chosen by the adapter's gameType, not by the argument, so the same number
        // names a different picture in each game.
        switch (gameType) {
            case "animals":
                switch (str) {
                    case "1":
                      drawableName="cheetah";
                        break;
                    case "2":
                        drawableName="cowh";
                        break;
                    case "3":
                        drawableName="dogh";
                        break;
                    case "6":
                        drawableName="lionh";
                        break;
                    case "4":
                        drawableName="frogh";
                        break;
                    case "5":
                        drawableName="horseh";
                        break;
                    case "7":
                        drawableName ="monh";
                        break;
                    case "8":
                        drawableName ="snakeh";
                        break;
                    case "9":
                        drawableName ="tigerh";
                        break;
                }
                break;

            case "fruits":
                switch (str) {

                    case "1":
                        drawableName ="watermelon";
                        break;
                    case "2":
                         drawableName ="cherry";
                        break;
                    case "3":
                         drawableName ="orange";
                        break;
                    case "4":
                        drawableName ="plum";
                        break;
                    case "5":
                        drawableName ="peach";
                        break;
                    case "6":
                         drawableName ="kiwi";
                        break;
                    case "7":
                        drawableName ="apple";
                        break;
                    case "8":
                        drawableName ="pineapple";
                        break;
                    case "9":
                        drawableName ="banana";
                        break;



                }
                break;

            case "flags":
                switch (str) {

                    case "1":
                        drawableName ="australia";
                        break;
                    case "2":
                        drawableName ="canada";
                        break;
                    case "3":
                        drawableName ="brazil";
                        break;
                    case "4":
                        drawableName ="beliguim";
                        break;
                    case "5":
                        drawableName ="italy";
                        break;
                    case "6":
                        drawableName ="uk";
                        break;
                    case "7":
                        drawableName ="germany";
                        break;
                    case "8":
                        drawableName ="japn";
                        break;
                    case "9":
                        drawableName ="usa";
                        break;



                }
                break;
        }

        return drawableName;
    }

}
