/*
 * Turns a server response string into BalanceSheet objects and lays each one out as TextView cells
 * in a TableRow. The report type Q picks both which JSON keys parseBalanceSheets reads and which
 * cells fillTableRow builds, so a row must be filled with the same Q it was parsed with, or it
 * shows fields that were never set. fillTableRow renders amounts through formatAmount, which gives
 * the same separators on every device locale. localizedResources stands apart from the rest: it
 * returns Resources for a chosen locale without touching the caller's context.
 */
package com.selbeto.EXC.Utilities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.selbeto.EXC.Entities.BalanceSheet;
import com.selbeto.EXC.naser_alarwy.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsing and table-row building for balance sheet reports.
 *
 * <p>Fields read per report type {@code Q}:</p>
 * <ul>
 *   <li>{@code Q == 3} : Madeen, Dain, Balance, BalanceState, TheDate, DocumentName, RecordNumber, Notes</li>
 *   <li>{@code Q == 0} : Madeen, Dain, CurrencyName</li>
 *   <li>{@code Q == 1} : MADEEN, DAIN, CURRENCYNAME, DOCUMENTNAME, THEDATE, NOTES, RECORDNUMBER</li>
 *   <li>{@code Q == 2} : YemenyM/D, SoodyM/D, DolarM/D, drhmM/D, Notes (Arabic field name)</li>
 * </ul>
 */
public class BalanceSheetUtils {

    /**
     * Parses the response into a list of {@link BalanceSheet}. The literal word "Result" is
     * stripped and the payload is unwrapped three times before it is read as a JSON array.
     */
    public static List<BalanceSheet> parseBalanceSheets(String rawResult, int Q) {
        // Every occurrence of "Result" is removed, not just a leading one, so the word also
        // disappears from any field value that contains it.
        String result = rawResult.replace("Result", "");
        // All three unquote passes run before any of the three unescape passes; the text must end
        // up as a bare JSON array for the parse below to yield rows.
        result = AppUtils.unquote(result);
        result = AppUtils.unquote(result);
        result = AppUtils.unquote(result);
        result = AppUtils.unescape(result);
        result = AppUtils.unescape(result);
        result = AppUtils.unescape(result);
        List<BalanceSheet> balanceSheetList = new ArrayList<>();
        // One try covers the whole array, so a JSONException on any row ends the loop there and
        // the rows already added are returned; input that is not a JSON array gives an empty list.
        try {
            JSONArray jResMainObj = new JSONArray(result);
            for (int i = 0; i < jResMainObj.length(); i++) {
                JSONObject jRes = jResMainObj.getJSONObject(i);
                BalanceSheet balanceSheet = new BalanceSheet();
                // The branches form an if chain with no final else, so for a Q outside 0 to 3 an
                // empty BalanceSheet is still added for each array element.
                if (Q == 3) {
                    try {
                        // If Dain is null or not a number, it is stored as 0 and the row is still
                        // kept.
                        balanceSheet.setDain(jRes.getDouble("Dain"));
                    } catch (JSONException e) {
                        balanceSheet.setDain(0);
                    }
                    try {
                        // Same fallback as Dain: a missing or non-numeric Madeen becomes 0 and is
                        // logged, and the row is kept.
                        balanceSheet.setMadeen(jRes.getDouble("Madeen"));
                    } catch (JSONException e) {
                        Log.i("TEST_LOG", " Madeen NumberFormatException: " + e);
                        balanceSheet.setMadeen(0);
                    }
                    // A JSON null comes back from getString as the text "null", which this test
                    // maps to 0; any other text that is not a number makes parseDouble throw
                    // NumberFormatException, which the JSONException catch below does not handle,
                    // so it leaves the method.
                    balanceSheet.setBalance(Double.parseDouble(jRes.getString("Balance").contains("null") ? "0" : jRes.getString("Balance")));
                    // Date and state use the same "null" test but fall back to an empty string,
                    // which fillTableRow treats as no date.
                    balanceSheet.setTheDate(jRes.getString("TheDate").contains("null") ? "" : jRes.getString("TheDate"));
                    balanceSheet.setState(jRes.getString("BalanceState").contains("null") ? "" : jRes.getString("BalanceState"));
                    // These three are stored exactly as getString returns them, so a JSON null is
                    // kept as the text "null", and a missing key throws and ends the parse.
                    balanceSheet.setDocumentName(jRes.getString("DocumentName"));
                    balanceSheet.setRECORDNUMBER(jRes.getString("RecordNumber"));
                    balanceSheet.setNotes(jRes.getString("Notes"));
                } else if (Q == 0) {
                    try {
                        balanceSheet.setDain(jRes.getDouble("Dain"));
                    } catch (JSONException e) {
                        Log.i("TEST_LOG", " Dain NumberFormatException: ");
                        balanceSheet.setDain(0);
                    }
                    try {
                        balanceSheet.setMadeen(jRes.getDouble("Madeen"));
                    } catch (JSONException e) {
                        Log.i("TEST_LOG", " Madeen NumberFormatException: ");
                        balanceSheet.setMadeen(0);
                    }
                    // For Q 0 only the two amounts and the currency name are set; every other
                    // field of the object keeps its default.
                    balanceSheet.setCurrencyName(jRes.getString("CurrencyName"));
                } else if (Q == 1) {
                    try {
                        balanceSheet.setDain(jRes.getDouble("DAIN"));
                    } catch (JSONException e) {
                        balanceSheet.setDain(0);
                    }
                    try {
                        balanceSheet.setMadeen(jRes.getDouble("MADEEN"));
                    } catch (JSONException e) {
                        balanceSheet.setMadeen(0);
                    }
                    // The Q 1 strings are kept raw, including the text "null"; fillTableRow checks
                    // for that text in the date, document name and notes cells.
                    balanceSheet.setCurrencyName(jRes.getString("CURRENCYNAME"));
                    balanceSheet.setDocumentName(jRes.getString("DOCUMENTNAME"));
                    balanceSheet.setTheDate(jRes.getString("THEDATE"));
                    balanceSheet.setNotes(jRes.getString("NOTES"));
                    balanceSheet.setRECORDNUMBER(jRes.getString("RECORDNUMBER"));
                } else if (Q == 2) {
                    // Q 2 has no per-field fallback: a missing or non-numeric amount throws
                    // JSONException, and parsing stops at this row.
                    balanceSheet.setYemenyM(jRes.getDouble("YemenyM"));
                    balanceSheet.setYemenyD(jRes.getDouble("YemenyD"));
                    balanceSheet.setSoodyM(jRes.getDouble("SoodyM"));
                    balanceSheet.setSoodyD(jRes.getDouble("SoodyD"));
                    balanceSheet.setDolarM(jRes.getDouble("DolarM"));
                    balanceSheet.setDolarD(jRes.getDouble("DolarD"));
                    balanceSheet.setDrhmM(jRes.getDouble("drhmM"));
                    balanceSheet.setDrhmD(jRes.getDouble("drhmD"));
                    // Notes for Q 2 are read from the key exactly as written here; a missing key
                    // ends the parse like any other failed read.
                    balanceSheet.setNotes(jRes.getString("ملاحظات"));
                }
                balanceSheetList.add(balanceSheet);
            }
        } catch (JSONException e) {
            // Only the message is logged; the caller gets the partial list and cannot tell it
            // apart from a complete one.
            Log.i("volley", "Error JSONException>>" + e.getMessage());
            e.printStackTrace();
        }
        return balanceSheetList;
    }

    /** Format a monetary value with grouping and at most two decimals, using US symbols. */
    public static String formatAmount(double value) {
        // Grouping uses commas and decimals use a dot with at most two digits, trailing zeros
        // dropped: 1234567.891 gives "1,234,567.89", 5.0 gives "5" and -1500 gives "-1,500". The
        // rounding mode is DecimalFormat's default, HALF_EVEN.
        DecimalFormat df = new DecimalFormat("###,###.##", new DecimalFormatSymbols(Locale.US));
        return df.format(value);
    }

    /**
     * Build a {@link Resources} bound to a specific {@link Locale} from a copy of the
     * host context's {@code Configuration}, leaving the host context unchanged.
     */
    public static Resources localizedResources(Context base, Locale targetLocale) {
        Configuration hostConfig = base.getResources().getConfiguration();
        Configuration scoped = new Configuration(hostConfig);
        // setLocale also sets the copy's layout direction from the locale, so resources resolved
        // through it follow that locale's direction.
        scoped.setLocale(targetLocale);
        return base.createConfigurationContext(scoped).getResources();
    }

    /**
     * Adds the cells for report type {@code Q} to the given TableRow.
     */
    public static void fillTableRow(Context ctx, int Q, BalanceSheet item, TableRow tableRow) {
        // Q 1 builds seven cells in this order: Madeen, Dain, currency, date, document name,
        // record number, notes.
        if (Q == 1) {
            for (int i = 0; i < 7; i++) {
                TextView textView = new TextView(ctx);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(60, 30, 60, 30);
                textView.setTextColor(Color.BLACK);
                // The notes test is made for every cell, so a row whose notes are the text "null"
                // gets the middle style with white text on all seven cells, not just on the notes
                // cell.
                if (item.getNotes().equals("null")) {
                    textView.setBackgroundResource(R.drawable.table_middle_style);
                    textView.setTextColor(Color.WHITE);
                } else {
                    textView.setBackgroundResource(R.drawable.table_row_style);
                }
                switch (i) {
                    case 0:
                        textView.setText(formatAmount(item.getMadeen()));
                        tableRow.addView(textView);
                        break;
                    case 1:
                        textView.setText(formatAmount(item.getDain()));
                        tableRow.addView(textView);
                        break;
                    case 2:
                        textView.setText(item.getCurrencyName());
                        tableRow.addView(textView);
                        break;
                    case 3:
                        // Only the first 10 characters of the date are shown. A non-empty date
                        // shorter than 10 characters makes substring throw
                        // StringIndexOutOfBoundsException, which nothing here catches.
                        if (!item.getTheDate().contains("null") && !item.getTheDate().isEmpty())
                            textView.setText(item.getTheDate().substring(0, 10));
                        else
                            textView.setText("");
                        tableRow.addView(textView);
                        break;
                    case 4:
                        // The test is an exact match, so only the stored text "null" is blanked;
                        // an empty name is shown as empty anyway.
                        if (item.getDocumentName().equals("null"))
                            textView.setText("");
                        else
                            textView.setText(item.getDocumentName());
                        tableRow.addView(textView);
                        break;
                    case 5:
                        textView.setText(item.getRECORDNUMBER());
                        tableRow.addView(textView);
                        break;
                    case 6:
                        // If anything in this block throws, the exception is swallowed and only
                        // the notes cell is left out of the row, while the six cells already added
                        // stay.
                        try {
                            // A fixed width of 400 pixels with weight 0 makes long notes wrap onto
                            // more lines instead of widening the column.
                            TableRow.LayoutParams param = new TableRow.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT, 0f);
                            textView.setLayoutParams(param);
                            if (item.getNotes().equals("null"))
                                textView.setText("");
                            else
                                textView.setText(item.getNotes());
                            tableRow.addView(textView);
                        } catch (Exception ex) {
                        }
                        break;
                }
            }
        } else if (Q == 0) {
            // Q 0 builds three cells in this order: currency, Madeen, Dain.
            for (int i = 0; i < 3; i++) {
                TextView textView = new TextView(ctx);
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(60, 30, 60, 30);
                textView.setBackgroundResource(R.drawable.table_row_style);
                switch (i) {
                    case 0:
                        textView.setText(item.getCurrencyName());
                        break;
                    case 1:
                        textView.setText(formatAmount(item.getMadeen()));
                        break;
                    case 2:
                        textView.setText(formatAmount(item.getDain()));
                        break;
                    case 3:
                        textView.setText(" ");
                        break;
                }
                // The view is added after the switch, so each pass of the loop adds exactly one
                // cell.
                tableRow.addView(textView);
            }
        } else if (Q == 3) {
            // Q 3 builds eight cells in this order: Madeen, Dain, balance, state, date, document
            // name, record number, notes.
            for (int i = 0; i < 8; i++) {
                TextView textView = new TextView(ctx);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.BLACK);
                textView.setPadding(60, 30, 60, 30);
                textView.setBackgroundResource(R.drawable.table_row_style);
                switch (i) {
                    case 0:
                        textView.setText(formatAmount(item.getMadeen()));
                        tableRow.addView(textView);
                        break;
                    case 1:
                        textView.setText(formatAmount(item.getDain()));
                        tableRow.addView(textView);
                        break;
                    case 2:
                        // Balance is turned into text by string concatenation, not formatAmount,
                        // so 1500 shows as "1500.0" and values of ten million or more use exponent
                        // form, such as "1.0E7".
                        textView.setText(item.getBalance() + "");
                        tableRow.addView(textView);
                        break;
                    case 3:
                        textView.setText(item.getState());
                        tableRow.addView(textView);
                        break;
                    case 4:
                        // Same first-10-characters rule as in Q 1, with the same exception for a
                        // non-empty date shorter than 10 characters.
                        if (!item.getTheDate().contains("null") && !item.getTheDate().isEmpty())
                            textView.setText(item.getTheDate().substring(0, 10));
                        else
                            textView.setText("");
                        tableRow.addView(textView);
                        break;
                    case 5:
                        // Document name and record number are shown as stored; parseBalanceSheets
                        // leaves a JSON null here as the text "null".
                        textView.setText(item.getDocumentName());
                        tableRow.addView(textView);
                        break;
                    case 6:
                        textView.setText(item.getRECORDNUMBER());
                        tableRow.addView(textView);
                        break;
                    case 7:
                        // As in Q 1, a failure here silently drops only the notes cell, which is
                        // otherwise 400 pixels wide with wrapped text.
                        try {
                            TableRow.LayoutParams param = new TableRow.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT, 0f);
                            textView.setLayoutParams(param);
                            if (item.getNotes().equals("null"))
                                textView.setText("");
                            else
                                textView.setText(item.getNotes());
                            tableRow.addView(textView);
                        } catch (Exception ex) {
                        }
                        break;
                }
            }
        } else if (Q == 2) {
            // Q 2 builds eight amount cells in currency pairs, in the order Yemeny, Soody, Dolar,
            // drhm, with the M value before the D value in each pair.
            for (int i = 0; i < 8; i++) {
                TextView textView = new TextView(ctx);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.BLACK);
                textView.setPadding(60, 30, 60, 30);
                textView.setBackgroundResource(R.drawable.table_row_style);
                switch (i) {
                    case 0:
                        textView.setText(formatAmount(item.getYemenyM()));
                        break;
                    case 1:
                        textView.setText(formatAmount(item.getYemenyD()));
                        break;
                    case 2:
                        textView.setText(formatAmount(item.getSoodyM()));
                        break;
                    case 3:
                        textView.setText(formatAmount(item.getSoodyD()));
                        break;
                    case 4:
                        textView.setText(formatAmount(item.getDolarM()));
                        break;
                    case 5:
                        textView.setText(formatAmount(item.getDolarD()));
                        break;
                    case 6:
                        textView.setText(formatAmount(item.getDrhmM()));
                        break;
                    case 7:
                        textView.setText(formatAmount(item.getDrhmD()));
                        break;
                    case 8:
                        textView.setText(item.getNotes());
                        break;
                }
                // Each cell is added after the switch, so every cell in a Q 2 row gets the same
                // padding, colour and background.
                tableRow.addView(textView);
            }
        }
    }
}
