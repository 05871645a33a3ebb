package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * On each click, hands the callback the items from the cursor up to and including the clicked one.
 */
public final class ChildSubListConsumer implements Consumer {
    public final FlagHolder stateFlag;
    public final ArrayList items;
    public final IndexHolder cursor;
    public final ListCallback callback;
    public final Bundle args;

    public ChildSubListConsumer(FlagHolder stateFlag, ArrayList items, IndexHolder cursor,
                                ListCallback callback, Bundle args) {
        this.stateFlag = stateFlag;
        this.items = items;
        this.cursor = cursor;
        this.callback = callback;
        this.args = args;
    }

    @Override
    public final Object accept(Object item) {
        ListItem clicked = (ListItem) item;
        // The flag is set even when the clicked item is not in the list.
        stateFlag.active = true;

        List updateList;
        ArrayList source = items;
        int position = source.indexOf(clicked);
        if (position != -1) {
            // Hand over the items since the last cursor position and advance past the clicked one
            IndexHolder cursry = cursor;
            int startIndex = cursry.index;
            // subList is a view backed by items, not a copy. Example: cursor 2, click at index 4,
            // giving items 2 to 4 and cursor 5. A click before the cursor makes fromIndex exceed
            // toIndex, and subList throws.
            updateList = source.subList(startIndex, position + 1);
            cursry.index = position + 1;
        } else {
            // If the item is not found, the callback still runs with an empty list and the cursor
            // does not move.
            updateList = EmptyLists.EMPTY;
        }
        ItemGroup group = clicked.group;
        callback.onItemsSelected(group, args, clicked, updateList);
        return ao0.c;
    }
}
