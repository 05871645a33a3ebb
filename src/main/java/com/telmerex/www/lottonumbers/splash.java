package com.telmerex.www.lottonumbers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.ErrorLogger;
import unnamed.CesdLottoDatabase;

public class splash extends AppCompatActivity {

    public final CesdLottoDatabase dbHelper = new CesdLottoDatabase(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            // The database must be prepared before MainDraw opens. If the copy fails the error is
            // reported and the splash stays open without moving on.
            dbHelper.prepareDatabase();

        } catch (Error error) {
            // error handler
             ErrorLogger.report(error);
            return;
        }

        startActivity(new Intent(this, MainDraw.class));

        // Finishing keeps the splash off the back stack.
        finish();

    }

}
