/*
 * Talks to a SOAP web service and keeps several unrelated helper roles, each picked by which
 * constructor built the object and reached through the shared `current` and `data` fields by
 * casting. The upload methods send puzzle or word fields and return a short text built from the
 * reply rows. The fetch methods download rows and insert them into local SQLite tables, and they
 * need `data` to be a ContentValues. addEvent appends built event records to the list that the
 * default constructor places in `data`. onServiceFinished tears down a referrer client, and
 * enqueueIfActive and drainPending share an ArrayList queue under the object's own lock.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SudokuWebSync {
    /**
     * Holds a different object for each role, and each web method replaces it with a new database
     * helper for the given context.
     */
    public Object current;
    /**
     * Final, so each constructor path assigns it exactly once; methods cast it to the type their
     * role expects, and a mismatch throws ClassCastException.
     */
    public final Object data;

    /**
     * Mode 3 gives a task holder and a hash set, and mode 6 gives a ContentValues with `current`
     * left null, which is the form fetchWordNumbers and fetchSudoku need. Any other mode gives a
     * synchronized event list, which addEvent appends to.
     */
    public SudokuWebSync(int mode) {
        switch (mode) {
            case 3:
                this.current = new TaskHolder();
                this.data = new HashSet();
                return;
            case 6:
                this.data = new ContentValues();
                return;
            default:
                this.current = new CallbackHost(14);
                this.data = Collections.synchronizedList(new EventList(EventRecord.DEFAULT.template()));
                return;
        }
    }

    /**
     * Sets up the pending-runnable queue used by enqueueIfActive and drainPending, with `data`
     * holding the AppContext whose state decides whether queueing is still allowed.
     */
    public SudokuWebSync(AppContext appContext) {
        data = appContext;
        current = new ArrayList();
    }

    /**
     * A missing key reads as 0, so the editor is built and applied only when a nonzero timestamp
     * is actually stored.
     */
    public static void clearTimestampPref() {
        Preferences preferences = PreferenceStore.open(AppContext.current.context);
        if (preferences.getLong("usrcmbtr_timestamp", 0L) != 0L) {
            PreferencesEditor editor = new PreferencesEditor(preferences);
            editor.remove("usrcmbtr_timestamp");
            AppContext.applyEditor(editor);
        }
    }

    /**
     * params needs indexes 0 to 3 plus a last element, which is sent as str9. With six params,
     * str4 and str5 come from indexes 4 and 5, and str9 repeats index 5. With five params, str4
     * and str5 are empty and str9 is index 4. With fewer than four, get throws and the outer catch
     * returns the error text. On success the result is the last reply row rendered as its first
     * three fields joined by "-".
     */
    public String uploadSudoku(Context context, ArrayList params) {
        // The variable also records how far the method got, so a failure message names the stage,
        // for example "error!Connecting .... Check internet connection.".
        String response = null;
        SoapSerializationEnvelope soapSerializationEnvelope;
        HttpTransportSE androidHttpTransport;
        try {
            int paramsSize = params.size();
            current = new CesdLottoDatabase(context);

            String methodName;

            NetworkSetup.prepare();
            response = "Creating Request ....";

            methodName = "Setuploadsudoku";
            SoapObject soapObject = new SoapObject("https://games.example/webservices/", methodName);

            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("str");
            propertyInfo.setValue(params.get(0).toString());
            propertyInfo.setType(String.class);

            soapObject.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("str1");
            propertyInfo1.setValue(params.get(1).toString());
            propertyInfo1.setType(String.class);

            soapObject.addProperty(propertyInfo1);

            PropertyInfo propertyInfo2 = new PropertyInfo();
            propertyInfo2.setName("str2");
            propertyInfo2.setValue(params.get(2).toString());
            propertyInfo2.setType(String.class);

            soapObject.addProperty(propertyInfo2);

            PropertyInfo propertyInfo3 = new PropertyInfo();
            propertyInfo3.setName("str3");
            propertyInfo3.setValue(params.get(3).toString());
            propertyInfo3.setType(String.class);

            soapObject.addProperty(propertyInfo3);

            PropertyInfo propertyInfo4 = new PropertyInfo();
            propertyInfo4.setName("str4");
            String value6 = "";
            String value4;
            String value5;
            // A size over 5 means at least six elements, so indexes 4 and 5 both exist.
            if(paramsSize > 5){
                value4 = params.get(4).toString();
                value5 = params.get(5).toString();
            }else{
                value5 = "";
                value4 = "";
            }
            propertyInfo4.setValue(value4);
            propertyInfo4.setType(String.class);

            soapObject.addProperty(propertyInfo4);

            PropertyInfo propertyInfo5 = new PropertyInfo();
            propertyInfo5.setName("str5");
            propertyInfo5.setValue(value5);
            propertyInfo5.setType(String.class);

            soapObject.addProperty(propertyInfo5);

            String value7;
            String value8;
            // str6 to str8 stay empty unless there are more than seven params; str8 also needs a
            // ninth.
            if(paramsSize > 7){
                value6 = params.get(6).toString();
                value7 = params.get(7).toString();
                value8 = paramsSize > 8 ? params.get(8).toString() : "";
            }else{
                value7 = "";
                value8 = "";
            }

            PropertyInfo propertyInfo6 = new PropertyInfo();
            propertyInfo6.setName("str6");
            propertyInfo6.setValue(value6);
            propertyInfo6.setType(String.class);

            soapObject.addProperty(propertyInfo6);

            PropertyInfo propertyInfo7 = new PropertyInfo();
            propertyInfo7.setName("str7");
            propertyInfo7.setValue(value7);
            propertyInfo7.setType(String.class);

            soapObject.addProperty(propertyInfo7);

            PropertyInfo propertyInfo8 = new PropertyInfo();
            propertyInfo8.setName("str8");
            propertyInfo8.setValue(value8);
            propertyInfo8.setType(String.class);

            soapObject.addProperty(propertyInfo8);

            PropertyInfo propertyInfo9 = new PropertyInfo();
            propertyInfo9.setName("str9");
            // Always the last element, so it can repeat a value already sent in an earlier slot.
            propertyInfo9.setValue(params.get(paramsSize - 1).toString());
            propertyInfo9.setType(String.class);

            soapObject.addProperty(propertyInfo9);

            soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // The ksoap2 dotNet flag shapes the request the way .NET web services expect.
            soapSerializationEnvelope.dotNet = true;
            soapSerializationEnvelope.setOutputSoapObject(soapObject);
            response = "Creating Call ...";

            String serviceUrl = "https://games.example/units.asmx";
            androidHttpTransport = new HttpTransportSE(serviceUrl);

            response = "Connecting ....";
            try {
                String action = "Setuploadsudoku";
                // The SOAPAction header is the service namespace plus the method name, matching
                // the SoapObject built above.
                androidHttpTransport.call("https://games.example/webservices/" + action, soapSerializationEnvelope);

                response = "Retrieved Data ....";

                SoapObject resultSoap = (SoapObject) soapSerializationEnvelope.bodyIn;

                response = "Begin Process ....";

                // Property 0 of the reply body is the row container, and each row is one string
                // whose fields are separated by "|^|".
                SoapObject rows = (SoapObject) resultSoap.getProperty(0);
                int rowCount = rows.getPropertyCount();
                if (rowCount > 0) {
                    for (int i = 0; i < rowCount; i++) {
                        response = rows.getProperty(i).toString();
                        // The separator is swapped for "*" because split takes a regex, where "|"
                        // and "^" are special. For example, "0|^|12|^|ok" becomes ["0","12","ok"]
                        // and then "0-12-ok". A "*" inside a field would also split it.
                        response = response.replace("|^|", "*");
                        String[] fields = response.split("\\*");
                        // A row with fewer than three fields throws ArrayIndexOutOfBounds, which
                        // the inner catch turns into the error text.
                        response = fields[0] + "-" + fields[1] + "-" + fields[2];
                        switch (fields[0]) {
                            case "0":
                                response = fields[0] + "-" + fields[1] + "-" + fields[2];
                                break;
                        }
                    }
                    // Each pass of the loop overwrites the response, so only the last row's text
                    // is returned.
                    return response;
                }
                return "No Data to Update ....!";
            } catch (Exception e) {
                return "error!" + response + " Check internet connection.";
            }


        } catch (Exception exception) {
            return GridHelper.concat("error!", response, " Check internet connection.");
        }
    }

    /**
     * Sends the first three params as str, str1 and str2, so fewer than three elements ends in the
     * error text. The result is the last reply row's first two fields joined by "-", for example
     * "0|^|7" becomes "0-7".
     */
    public String uploadWord(Context context, ArrayList params) {
        String response = null;
        SoapSerializationEnvelope soapSerializationEnvelope;
        HttpTransportSE androidHttpTransport;
        try {
            current = new CesdLottoDatabase(context);

            PropertyInfo propertyInfo;
            String methodName;

            NetworkSetup.prepare();
            response = "Creating Request ....";

            methodName = "Setuploadword";
            SoapObject soapObject = new SoapObject("https://games.example/webservices/", methodName);

            propertyInfo = new PropertyInfo();
            propertyInfo.setName("str");
            propertyInfo.setValue(params.get(0).toString());
            propertyInfo.setType(String.class);

            soapObject.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("str1");
            propertyInfo1.setValue(params.get(1).toString());
            propertyInfo1.setType(String.class);

            soapObject.addProperty(propertyInfo1);

            PropertyInfo propertyInfo2 = new PropertyInfo();
            propertyInfo2.setName("str2");
            propertyInfo2.setValue(params.get(2).toString());
            propertyInfo2.setType(String.class);

            soapObject.addProperty(propertyInfo2);

            soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapSerializationEnvelope.dotNet = true;
            soapSerializationEnvelope.setOutputSoapObject(soapObject);
            response = "Creating Call ...";

            String serviceUrl = "https://games.example/units.asmx";
            androidHttpTransport = new HttpTransportSE(serviceUrl);

            response = "Connecting ....";
            try {
                String action = "Setuploadword";
                androidHttpTransport.call("https://games.example/webservices/" + action, soapSerializationEnvelope);

                response = "Retrieved Data ....";

                SoapObject resultSoap = (SoapObject) soapSerializationEnvelope.bodyIn;

                response = "Begin Process ....";

                SoapObject rows = (SoapObject) resultSoap.getProperty(0);
                int rowCount = rows.getPropertyCount();
                if (rowCount > 0) {
                    for (int i = 0; i < rowCount; i++) {
                        response = rows.getProperty(i).toString();
                        response = response.replace("|^|", "*");
                        String[] fields = response.split("\\*");
                        // Each row needs at least two fields, or the inner catch returns the error
                        // text.
                        response = fields[0] + "-" + fields[1];
                        response = fields[0] + "-" + fields[1];
                    }
                    return response;
                }
                return "No Data to Update ....!";
            } catch (Exception e) {
                return "error!" + response + " Check internet connection.";
            }


        } catch (Exception exception) {
            return GridHelper.concat("error!", response, " Check internet connection.");
        }
    }



    /**
     * The cast of `data` happens before any try, so an object not built with mode 6 throws
     * ClassCastException to the caller. A reply with rows first deletes the local words whose
     * ssytem is 1 or 2. It then inserts rows tagged "0" or "1" and may record a database version.
     */
    public String fetchWordNumbers(Context context, String string, Integer system) {
        // Always sent as the text "-99" in the iextra parameter.
        Integer extra = -99;
        ContentValues values = (ContentValues) this.data;
        String response = null;
        SoapSerializationEnvelope soapSerializationEnvelope1;
        HttpTransportSE androidHttpTransport1;
        try {

            current = new CesdLottoDatabase(context);

            PropertyInfo propertyInfo = null;

            NetworkSetup.prepare();
            response = "Creating Request ....";

            String methodName = "Getwordnum";
            SoapObject soapObject = new SoapObject("https://games.example/webservices/", methodName);

            propertyInfo = new PropertyInfo();
            propertyInfo.setName("icase");
            propertyInfo.setValue(string);
            propertyInfo.setType(String.class);

            soapObject.addProperty(propertyInfo);

            // A null system throws here inside the try and comes back as the error text.
            String systemText = system.toString();
            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("isys");
            propertyInfo1.setValue(systemText);
            propertyInfo1.setType(String.class);

            soapObject.addProperty(propertyInfo1);

            String extraText = extra.toString();
            PropertyInfo propertyInfo2 = new PropertyInfo();
            propertyInfo2.setName("iextra");
            propertyInfo2.setValue(extraText);
            propertyInfo2.setType(String.class);

            soapObject.addProperty(propertyInfo2);


            soapSerializationEnvelope1 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapSerializationEnvelope1.dotNet = true;
            soapSerializationEnvelope1.setOutputSoapObject(soapObject);
            response = "Creating Call ...";

            String serviceUrl = "https://games.example/units.asmx";
            androidHttpTransport1 = new HttpTransportSE(serviceUrl);

            response = "Connecting ....";
        } catch (Exception exception) {
            return GridHelper.concat("error!", response, " Check internet connection.");
        }
        // The call is kept out of the first try so that both transport variables are definitely
        // assigned, since that try returns on every failure.
        try {
            androidHttpTransport1.call("https://games.example/webservices/Getwordnum", soapSerializationEnvelope1);

            response = "Retrieved Data ....";

            SoapObject resultSoap = (SoapObject) soapSerializationEnvelope1.bodyIn;

            response = "Begin Process ....";

            String dbVersion = "0";

            SoapObject rows = (SoapObject) resultSoap.getProperty(0);
            int rowCount = rows.getPropertyCount();
            // An empty reply returns before the delete, so the stored words stay as they were.
            if (rowCount <= 0) {
                return "No Data to Update ....!";
            }

            // Remove the previously downloaded words before inserting the new ones.
            SQLiteDatabase db = ((CesdLottoDatabase) current).getWritableDatabase();
            try {
                // Rows with ssytem 0 are not touched. A failing delete is only printed, and the
                // inserts still run.
                db.execSQL("delete from tbl_wordguess where ssytem in (1,2)");
            } catch (SQLException e2) {
                e2.printStackTrace();
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
            for (int i = 0; i < rowCount; i++) {
                response = rows.getProperty(i).toString();
                response = response.replace("|^|", "*");
                String[] fields = response.split("\\*");
                // Rows are stored only when tagged "0" or "1", and those rows need at least seven
                // fields. Any other tag is skipped.
                switch (fields[0]) {
                    case "0":
                        values.clear();
                        // Maps the fields this way: gword from 2, wlegth from 3, ssytem from 4,
                        // svalue from 5, and both extra1 and extra2 from 6.
                        values.put("gword", fields[2]);
                        values.put("wlegth", fields[3]);
                        values.put("ssytem", fields[4]);
                        values.put("svalue", fields[5]);
                        values.put("extra1", fields[6]);
                        values.put("extra2", fields[6]);

                        // The parameter `string` is reused as the query text. It matches the
                        // upper-cased fields[1], quoted by sqlEscapeString, against upper(gword)
                        // among ssytem = 0 rows, and the insert happens only when nothing matches.
                        string = "select gword from tbl_wordguess where upper(gword) = " + DatabaseUtils.sqlEscapeString(fields[1].toUpperCase()) + " and ssytem = 0";
                        if (((CesdLottoDatabase) current).queryRows(20, "", string, 0).isEmpty()) {
                            ((CesdLottoDatabase) current).insert("tbl_wordguess", values);
                        }
                        // The version comes from fields[6] of rows tagged "0", and the last such
                        // row wins.
                        if (fields[0].equals("0")) {
                            dbVersion = fields[6];
                        }

                        response = "Updating games ....";

                        break;
                    case "1":
                        values.clear();
                        values.put("gword", fields[2]);
                        values.put("wlegth", fields[3]);
                        values.put("ssytem", fields[4]);
                        values.put("svalue", fields[5]);
                        values.put("extra1", fields[6]);
                        values.put("extra2", fields[6]);

                        string = "select gword from tbl_wordguess where upper(gword) = " + DatabaseUtils.sqlEscapeString(fields[1].toUpperCase()) + " and ssytem = 0";
                        if (((CesdLottoDatabase) current).queryRows(20, "", string, 0).isEmpty()) {
                            ((CesdLottoDatabase) current).insert("tbl_wordguess", values);
                        }
                        // Inside the "1" branch this test is false, so rows tagged "1" never set
                        // the version.
                        if (fields[0].equals("0")) {
                            dbVersion = fields[6];
                        }

                        response = "Updating games ....";

                        break;
                }
            }
            // tbl_dbversion is written only when a "0" row supplied a version other than "0".
            if (!dbVersion.equals("0")) {

                values.clear();
                String[] whereArgs = new String[1];
                values.put("extra", dbVersion);

                ((CesdLottoDatabase) current).update("tbl_dbversion", values, "", whereArgs);

            }
            // The result is "Updating games ...." when the last row was stored. If the last row
            // had another tag, the result is that row's text with "|^|" already replaced by "*".
            return response;
        } catch (Exception exception) {
            return "error!" + response + " Check internet connection.";
        }
    }

    /**
     * As in fetchWordNumbers, the cast of `data` sits outside the try and needs the mode 6 object.
     * Each row tagged "0" needs at least eleven fields and is stored in tbl_suokudo using indexes
     * 1 to 5, 7, 9 and 10, with gamecreate fixed to "usercreated".
     */
    public String fetchSudoku(Context context, String string) {
        ContentValues values = (ContentValues) this.data;
        String response = null;
        try {


            current = new CesdLottoDatabase(context);

            PropertyInfo propertyInfo = null;

            NetworkSetup.prepare();
            response = "Creating Request ....";

            String methodName = "Getsudoku";
            SoapObject soapObject = new SoapObject("https://games.example/webservices/", methodName);

            propertyInfo = new PropertyInfo();
            propertyInfo.setName("icase");
            propertyInfo.setValue(string);
            propertyInfo.setType(String.class);

            soapObject.addProperty(propertyInfo);

            SoapSerializationEnvelope soapSerializationEnvelope1 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapSerializationEnvelope1.dotNet = true;
            soapSerializationEnvelope1.setOutputSoapObject(soapObject);
            response = "Creating Call ...";

            String serviceUrl = "https://games.example/units.asmx";
            HttpTransportSE androidHttpTransport1 = new HttpTransportSE(serviceUrl);

            response = "Connecting ....";
            try {
                androidHttpTransport1.call("https://games.example/webservices/Getsudoku", soapSerializationEnvelope1);

                response = "Retrieved Data ....";

                SoapObject resultSoap = (SoapObject) soapSerializationEnvelope1.bodyIn;


                response = "Begin Process ....";

                SoapObject rows = (SoapObject) resultSoap.getProperty(0);
                int rowCount = rows.getPropertyCount();
                if (rowCount > 0) {
                    for (int i = 0; i < rowCount; i++) {
                        response = rows.getProperty(i).toString();
                        response = response.replace("|^|", "*");
                        String[] fields = response.split("\\*");
                        switch (fields[0]) {
                            case "0":
                                values.clear();
                                values.put("snumbers", fields[1]);
                                values.put("isolution", fields[2]);
                                values.put("rownumber", fields[3]);
                                values.put("gamecreate", "usercreated");
                                values.put("game_type", fields[7]);
                                values.put("game_size", fields[10]);
                                values.put("compnumids", fields[9]);
                                values.put("gamelevel", fields[5]);
                                values.put("slnnumbers", fields[4]);

                                // A row of a puzzle that is already stored is skipped, so every
                                // row of a new puzzle is kept.
                                string = "select * from tbl_suokudo where isolution = " + DatabaseUtils.sqlEscapeString(fields[2]) + " and rownumber = " + DatabaseUtils.sqlEscapeString(fields[3]) + " limit 1";

                                if (((CesdLottoDatabase) current).queryRows(20, "", string, 0).isEmpty()) {
                                    ((CesdLottoDatabase) current).insert("tbl_suokudo", values);
                                }

                                response = "Updating games ....";

                                break;
                        }
                    }
                    // The return value follows the same rule as fetchWordNumbers: "Updating games
                    // ...." if the last row was tagged "0", otherwise that row's text.
                    return response;
                }
                return "No Data to Update ....!";
            } catch (Exception e) {
                return "error!" + response + " Check internet connection.";
            }

        } catch (Exception exception) {
            return GridHelper.concat("error!", response, " Check internet connection.");
        }
    }



    /**
     * `data` must be the default constructor's synchronized list, so each add locks that list.
     * Only type 4 with flagged set also sets bit 0x80 and the flag. The presence bits then total
     * 0xFE: 2, 4, 8, 0x10, 0x20 and 0x40 from buildEvent, plus 0x80.
     */
    public void addEvent(int type, String namespace, String key, String event, boolean flagged) {
        MessageBuilder builder = buildEvent(namespace, type, key, event);
        if (type == 4 && flagged) {
            // The builder's instance is always mutated right after a copyOnWrite call, the same
            // pattern buildEvent follows.
            builder.copyOnWrite();
            EventRecord record = (EventRecord) builder.instance;
            record.presenceBits |= 0x80;
            record.flagged = true;
        }
        EventRecord built = (EventRecord) builder.build();
        ((List) this.data).add(built);
    }

    /**
     * Sets one presence bit per field filled in. The eventType equals type + 2 for types 1 to 8,
     * so type 1 gives 3 and type 8 gives 10. Type 0, any type outside 1 to 8, or a null namespace,
     * key or event throws NullPointerException.
     */
    public static EventRecordBuilder buildEvent(String namespace, int type, String key, String event) {
        EventRecordBuilder builder = (EventRecordBuilder) EventRecord.DEFAULT.newBuilder();
        builder.copyOnWrite();
        EventRecord named = (EventRecord) builder.instance;
        namespace.getClass(); // throws on null
        named.presenceBits |= 2;
        named.namespace = namespace;
        builder.copyOnWrite();
        EventRecord typed = (EventRecord) builder.instance;
        if (type == 0) {
            throw new NullPointerException();
        }
        int code = 4;
        typed.presenceBits |= 4;
        switch (type) {
            case 1:
                code = 3;
                break;
            case 2:
                break;
            case 3:
                code = 5;
                break;
            case 4:
                code = 6;
                break;
            case 5:
                code = 7;
                break;
            case 6:
                code = 8;
                break;
            case 7:
                code = 9;
                break;
            case 8:
                code = 10;
                break;
            default:
                throw new NullPointerException();
        }
        typed.eventType = code;
        // Two times are stored: time since boot from elapsedRealtime, which does not jump when the
        // wall clock changes, and wall-clock milliseconds from currentTimeMillis.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        builder.copyOnWrite();
        EventRecord elapsed = (EventRecord) builder.instance;
        elapsed.presenceBits |= 0x10;
        elapsed.elapsedRealtime = elapsedRealtime;
        long currentTimeMillis = System.currentTimeMillis();
        builder.copyOnWrite();
        EventRecord timed = (EventRecord) builder.instance;
        timed.presenceBits |= 8;
        timed.wallTimeMillis = currentTimeMillis;
        builder.copyOnWrite();
        EventRecord keyed = (EventRecord) builder.instance;
        key.getClass(); // throws on null
        keyed.presenceBits |= 0x20;
        keyed.key = key;
        builder.copyOnWrite();
        EventRecord described = (EventRecord) builder.instance;
        event.getClass(); // throws on null
        described.presenceBits |= 0x40;
        described.event = event;
        return builder;
    }

    public void release() {
    }

    public void reset() {
    }


    public SudokuWebSync(ReferrerHandler handler, Context context, ReferrerClient client) {
        this.data = handler;
        this.current = client;
    }

    /**
     * Code 0 hands the response to the handler, and any exception from that is only logged. Code 3
     * logs a warning, and other codes do nothing here. After that, every path marks the client
     * state 3, unbinds and clears the connection if there is one, clears the service and counts
     * down the handler's latch, so a thread waiting on the latch is released even after an error.
     */
    public void onServiceFinished(int responseCode) {
        ReferrerClient client;
        ReferrerHandler handler;

        client = (ReferrerClient) this.current;
        handler = (ReferrerHandler) this.data;

        if (responseCode != 0) {
            if (responseCode == 3) {
                ReferrerLog.warn("developer error");
            }
        } else {
            try {
                ReferrerHandler.handleResponse(handler, client);
            } catch (Exception e) {
                ReferrerLog.error("handle_referrer_resp", e);
            }
        }

        client.state = 3;
        if (client.connection != null) {
            DebugLog.info("Unbinding from service.");
            ((Context) client.context).unbindService((ReferrerConnection) client.connection);
            client.connection = null;

        }

        client.service = null;
        handler.latch.countDown();
    }



    public SudokuWebSync(String name, Object value) {
        this.current = value;
        this.data = name;
    }

    /**
     * Locks the same monitor as drainPending, so each runnable lands either before or after a
     * drain's snapshot and is never lost in between. Once the AppContext state is 3, it returns
     * false and does not queue the runnable.
     */
    public static boolean enqueueIfActive(SudokuWebSync webSync, Runnable r) {
        synchronized (webSync) {
            if (((AppContext) webSync.data).state == 3) {
                return false;
            } else {
                ((ArrayList) webSync.current).add(r);
                return true;
            }
        }
    }

    /**
     * Copies the queue and clears it under one lock, so the caller gets the runnables in insertion
     * order and the queue starts empty. An empty queue yields an empty list.
     */
    public static ArrayList drainPending(SudokuWebSync webSync) {
        ArrayList pending;
        synchronized (webSync) {
            pending = new ArrayList((ArrayList) webSync.current);
            ((ArrayList) webSync.current).clear();
        }
        return pending;
    }

}
