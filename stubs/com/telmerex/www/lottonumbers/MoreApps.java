// Stand-in for the ad SDK's "more apps" page: the SDK that filled it is not here, so there is
// nothing to show and the page closes at once.
package com.telmerex.www.lottonumbers;

import android.app.Activity;
import android.os.Bundle;

public class MoreApps extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
