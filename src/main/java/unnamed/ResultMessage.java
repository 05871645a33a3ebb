/*
 * Holds an integer result code paired with a Bundle of extras, both set at construction.
 */
package unnamed;

import android.os.Bundle;

public final class ResultMessage {

    public final int code;
    public final Bundle extras;

    public ResultMessage(int code, Bundle extras) {
        this.code = code;
        this.extras = extras;
    }
}
