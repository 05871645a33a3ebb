package com.telmerex.www.lottonumbers;

import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

import unnamed.BaseActivity;
import unnamed.ErrorLogger;
import unnamed.LottoDatabase;

public class splash extends BaseActivity {

    public final LottoDatabase dbHelper = new LottoDatabase(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            // The database must be prepared before MainDraw opens. On IOException the error is
            // reported and the splash stays open without moving on.
            dbHelper.prepareDatabase();

        } catch (IOException ioe) {
            // error handler
             ErrorLogger.report(ioe);
            return;
        }

        startActivity(new Intent(this, MainDraw.class));

        // Finishing keeps the splash off the back stack.
        finish();

    }

}
