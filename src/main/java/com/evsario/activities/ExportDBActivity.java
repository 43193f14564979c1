/*
 * Exports a gzip-compressed copy of the app's database file to the public Downloads directory,
 * after first emptying five tables so their rows are not in the copy. A tap on the send view opens
 * a warning dialog. Confirming asks for the external-storage write permission and then runs the
 * export on a new thread. exportDatabase pulls the rows out with collectRecords and copies the
 * file in 512-byte chunks while posting progress to the UI thread. Its finally block then writes
 * the held rows back with saveRecords, whether the copy succeeded or not.
 */
package com.evsario.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Keep;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

import com.evsario.ODPApplication;
import com.evsario.db.DbHelper;
import com.evsario.db.tables.AccountDataTable;
import com.evsario.db.tables.Offer;
import com.evsario.db.tables.PrivateDataTable;
import com.evsario.db.tables.TableRecord;
import com.evsario.db.tables.UserDataTable;
import com.evsario.model.BankCard;
import com.evsario.util.AppUtils;
import com.evsario.util.LoadingIndicator;

import dev.debug.dump.DumpFileHandler;
import dev.debug.dump.Logger;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

@BindLayout(R.layout.export_db_layout)
public class ExportDBActivity extends RefreshableActivity {

    /**
     * Maps each record class to the table it is read from and cleared by; HashMap order is
     * unspecified, so the tables are emptied in no fixed order.
     */
    private static final Map<Class<? extends TableRecord>, String> tableNames = new HashMap<>();

    static {
        tableNames.put(PrivateDataTable.class, PrivateDataTable.getTableName());
        tableNames.put(UserDataTable.class, UserDataTable.getTableName());
        tableNames.put(AccountDataTable.class, AccountDataTable.getTableName());
        tableNames.put(Offer.class, Offer.getTableName());
        tableNames.put(BankCard.class, BankCard.getTableName());
    }

    @BindView(R.id.progress)
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spork.bind(this);
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    private void requestStoragePermission() {
        AppUtils.runWithPermission(this, this::startExport, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * File and database work here blocks, so it runs off the UI thread; progress updates are
     * posted back with runOnUiThread.
     */
    void startExport() {
        new Thread(this::exportDatabase).start();
    }

    void exportDatabase() {
        // Stays null if collectRecords throws; collectRecords has already saved back what it
        // gathered, so finally does not save anything a second time.
        List<TableRecord> list = null;
        FileInputStream fileInputStream = null;
        OutputStream outputStream = null;
        try {
            String dbName = ODPApplication.getDatabaseName();
            list = collectRecords();
            File currentDB = getDatabasePath(dbName);
            runOnUiThread(() -> setProgressMax(currentDB));
            fileInputStream = new FileInputStream(currentDB);
            // A fixed file name in Downloads; FileOutputStream truncates an existing file, so each
            // export replaces the previous one.
            File backupDB = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ge.example.odp");
            outputStream = new GZIPOutputStream(new FileOutputStream(backupDB));
            byte[] buffer = new byte[512];
            int count = 0;
            int size = 0;
            // Copies until read returns -1. A 1300-byte database gives reads of 512, 512 and 276,
            // so progress goes 512, 1024, 1300, matching the max set from the file length.
            do {
                count = fileInputStream.read(buffer);
                if (count != -1) {
                    outputStream.write(buffer, 0, count);
                    size += count;
                    // A fresh effectively final copy for the lambda, since size keeps changing.
                    int copiedBytes = size;
                    runOnUiThread(() -> updateProgress(copiedBytes));
                } else {
                    outputStream.flush();
                    break;
                }
            } while (true);
            LoadingIndicator.showMessage(progress, "file " + backupDB.getAbsolutePath());

            new DumpFileHandler(getApplicationContext(), backupDB);
            Logger.log("DB dump OK");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("DB dump ERROR");
        } finally {
            // Either stream may still be null here if the failure came before it was opened.
            AppUtils.closeQuietly(outputStream, fileInputStream);
            if (list != null) {
                saveRecords(list);
            }
        }
    }

    /**
     * The max is the uncompressed database size, because progress counts bytes read, not
     * compressed bytes written.
     */
    void setProgressMax(File currentDB) {
        progress.setMax((int) currentDB.length());
    }

    void updateProgress(int size) {
        progress.setProgress(size);
    }

    // Takes the rows of the private tables out of the database before the dump; saveRecords puts them back.
    private List<TableRecord> collectRecords() {
        List<TableRecord> records = new ArrayList();
        // If reading or clearing any table throws, the rows gathered so far are saved back before
        // the exception is rethrown to exportDatabase.
        try {
            for (Map.Entry<Class<? extends TableRecord>, String> e :
                tableNames.entrySet()) {
                String tableName = e.getValue();
                Class<? extends TableRecord> tableClass = e.getKey();
                List<? extends TableRecord> tableRecords = DbHelper.findAll(tableClass, tableName);
                DbHelper.deleteWhere(tableName, "1=1");
                records.addAll(tableRecords);
            }
        } catch (RuntimeException ex) {
            saveRecords(records);
            throw ex;
        }
        return records;
    }

    private void saveRecords(List<TableRecord> records) {
        for (TableRecord r :
                records) {
            r.save();
        }
    }

    @Keep
    @BindClick(R.id.send)
    public void onClick() {
        // Cancel has no listener, so it only closes the dialog; OK goes to onExportConfirmed, then
        // the permission request and the export thread.
        new AlertDialog.Builder(this)
            .setTitle("ВНИМАНИЕ")
            .setMessage("Во избежание порчи данных, операцию не следует прерывать!!!")
            .setNegativeButton(R.string.cancel_button, null)
            .setPositiveButton(R.string.ok_button, this::onExportConfirmed)
            .create()
            .show();
    }

    void onExportConfirmed(DialogInterface dialog, int which) {
        requestStoragePermission();
    }


}
