/*
 * Drives the settings screen of the notes diary: it loads an interstitial and a banner ad, shows
 * the stored preferences from darSessionManager (font size, font type, background and font colour,
 * date format, PIN lock) and saves each change back to it. It also handles the data actions:
 * resetting the notes database, clearing search history, copying the local MyNotes.db to external
 * storage or sharing that copy, and backing it up to Google Drive. A Drive backup runs as a chain:
 * a tap connects the GoogleApiClient, onConnected starts SearchFileAsyncTask, which deletes any
 * earlier MyNotesDairy.db in the Drive root and then starts CreateFileAsyncTask to upload the
 * current database. The two tasks share the mImportDialog progress dialog. The static date-format
 * list, adapter and selected format are public so that other classes can reach the state behind
 * the date-format dialog.
 */
package com.WelriZa.diary.withLock;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.WelriZa.diary.withLock.daradapter.EntityDialogAdapter;
import com.WelriZa.diary.withLock.daradapter.darCustomDateAdapter;
import com.WelriZa.diary.withLock.darlocaldatabase.darNotesData;
import com.WelriZa.diary.withLock.darmodel.darCustom_date;
import com.WelriZa.diary.withLock.utils.darApiClientAsyncTask;
import com.WelriZa.diary.withLock.utils.darDialogUtils;
import com.WelriZa.diary.withLock.utils.darGlobal;
import com.WelriZa.diary.withLock.utils.darSessionManager;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;

import io.fabric.sdk.android.services.common.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class darSettingActivity extends AppCompatActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ColorChooserDialog.ColorCallback {

    private static final int RC_SIGN_IN = 0;
    /**
     * Request code passed to startResolutionForResult when a failed Drive connection can be
     * resolved by the user.
     */
    private static final int REQUEST_CODE_RESOLUTION = 2;
    /**
     * MIME type set on the uploaded backup and also used as a search filter, so the search only
     * finds earlier backups while both stay the same.
     */
    private static final String FILE_MIME = "application/x-sqlite3";
    /**
     * Rebuilt from dateFormats each time the date-format row is tapped, then shown by
     * showDateFormatAlert; kept static so it stays reachable outside this activity.
     */
    public static ArrayList<darCustom_date> custom_dateArrayList = new ArrayList<>();
    public static darCustomDateAdapter customDateAdapter;
    /**
     * Format string that the date dialog's OK button saves and shows; this class only reads it
     * apart from its initial value.
     */
    public static String selectedDateFormat = "";
    private static final int PICKFILE_RESULT_CODE = 1;
    /**
     * Filled from the interstitial ad unit string resource in onCreate before the interstitial is
     * created.
     */
    public static String AD_UNIT_ID;
    /**
     * Set to the running activity in setContents; getInstance returns null until the first
     * onCreate has run.
     */
    static darSettingActivity settingActivity;
    private TextView tv_fontSize, tv_dateFormats;
    /**
     * Working font size: the seekbar changes it live for the preview, and the dialog's dismiss
     * listener resets it to the saved value.
     */
    private int fontSize;
    private InterstitialAd interstitialAd;
    private darSessionManager sessionManager;
    private LinearLayout container;
    private darNotesData dbHelper;
    private darNotesData importDatabaseHelper;
    /**
     * Progress dialog shown by SearchFileAsyncTask and dismissed by CreateFileAsyncTask, so it
     * stays up across the whole search, delete and upload chain.
     */
    private Dialog mImportDialog;
    /**
     * Built lazily on the first Drive sync tap, reused after that, and disconnected in onStop.
     */
    private GoogleApiClient mGoogleApiClient;
    private AdView mAdView;
    private Uri dataUri;
    private CheckBox chb_pin;
    /**
     * The array order is the list order in the date dialog; the saved format is matched against
     * each entry case-insensitively to mark the selection.
     */
    String[] dateFormats = {darGlobal.displayformatDate, darGlobal.custom_sdf1, darGlobal.custom_sdf2, darGlobal.custom_sdf3,
            darGlobal.custom_sdf4, darGlobal.custom_sdf5, darGlobal.custom_sdf6, darGlobal.custom_sdf7, darGlobal.custom_sdf8,
            darGlobal.custom_sdf9, darGlobal.custom_sdf10, darGlobal.custom_sdf11, darGlobal.custom_sdf12, darGlobal.custom_sdf13,
            darGlobal.custom_sdf14};


    private EntityDialogAdapter entityDialogAdapter;
    private MaterialDialog builder;
    private int primaryPreselect;
    private String selectedDBPath = "";
    /**
     * Cleared in onBackPressed so that an interstitial which finishes loading after the user
     * leaves is not shown.
     */
    private Boolean showInterstitialWhenLoaded = true;

    /**
     * Returns the last instance that ran setContents, or null if none has.
     */
    public static darSettingActivity getInstance() {
        return settingActivity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daractivity_settings);
        // Create an ad.
        AD_UNIT_ID = getString(R.string.Inter_ad_unit_id);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
        // Set the AdListener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (showInterstitialWhenLoaded) {
                    if (interstitialAd.isLoaded())
                        interstitialAd.show();
                }
            }
        });
        // All view setup and preference loading happens here, after the interstitial request has
        // started.
        setContents();
    }

    private void setContents() {
        settingActivity = this;

        sessionManager = new darSessionManager(this);
        // Accepts a stored size only in the range 12 to 100. Any other value is replaced by 20 and
        // saved, so a stored 8 shows as "20 %".
        if (sessionManager.getFontSize() >= 12 && sessionManager.getFontSize() <= 100) {
            fontSize = sessionManager.getFontSize();
        } else {
            sessionManager.saveFontSize(20);
            fontSize = sessionManager.getFontSize();
        }

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.settings));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAdView = (AdView) findViewById(R.id.adView);

        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String deviceId = CommonUtils.md5(android_id).toUpperCase();

        // Start loading the ad.
        mAdView.loadAd(new AdRequest.Builder().build());

        // The banner is hidden when it closes or fails to load and shown only after it has loaded.
        mAdView.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                mAdView.setVisibility(View.GONE);
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mAdView.setVisibility(View.GONE);
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        tv_fontSize = (TextView) findViewById(R.id.tv_fontSize);
        TextView tv_changePin = (TextView) findViewById(R.id.tv_changePin);
        tv_dateFormats = (TextView) findViewById(R.id.tv_dateFormats);
        TextView tv_exportShare = (TextView) findViewById(R.id.tv_exportShare);
        chb_pin = (CheckBox) findViewById(R.id.chb_pin);

        // Makes the checkbox match the stored PIN lock flag; onResume repeats this after returning
        // from other screens.
        chb_pin.setChecked(sessionManager.getPinLock());

        // Checking the box saves the lock as on right away and opens darPinLockActivity.
        // Unchecking it only saves the lock as off.
        chb_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    chb_pin.setChecked(true);
                    startActivity(new Intent(darSettingActivity.this, darPinLockActivity.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    sessionManager.savePinLock(true);
                } else {
                    chb_pin.setChecked(false);
                    sessionManager.savePinLock(false);
                }
            }
        });

        LinearLayout lnr_clearSearchHistory = (LinearLayout) findViewById(R.id.lnr_clearSearchHistory);
        LinearLayout lnr_resetAll = (LinearLayout) findViewById(R.id.lnr_resetAll);
        LinearLayout lnr_changeColor = (LinearLayout) findViewById(R.id.lnr_changeColor);
        LinearLayout lnr_changeFontColor = (LinearLayout) findViewById(R.id.lnr_changeFontColor);
        LinearLayout lnr_font_style = (LinearLayout) findViewById(R.id.lnr_font_style);
        TextView tv_googleDriveSync = (TextView) findViewById(R.id.tv_googleDriveSync);
        TextView tv_importDatabase = (TextView) findViewById(R.id.tv_importDatabase);
        TextView tv_exportDatabase = (TextView) findViewById(R.id.tv_exportDatabase);

        // Shows the size as a percentage label, for example "20 %".
        tv_fontSize.setText(fontSize + " %");
        // Shows today's date formatted with the saved format, as a preview of that format.
        tv_dateFormats.setText(darGlobal.getCurrentDate(sessionManager.getDateFormat()));
        tv_fontSize.setOnClickListener(this);
        tv_dateFormats.setOnClickListener(this);
        tv_exportShare.setOnClickListener(this);
        tv_changePin.setOnClickListener(this);
        lnr_clearSearchHistory.setOnClickListener(this);
        lnr_resetAll.setOnClickListener(this);
        lnr_changeColor.setOnClickListener(this);
        lnr_changeFontColor.setOnClickListener(this);
        lnr_font_style.setOnClickListener(this);
        tv_googleDriveSync.setOnClickListener(this);
        tv_importDatabase.setOnClickListener(this);
        tv_exportDatabase.setOnClickListener(this);
    }

    /**
     * Applies the saved background colour to the root container; called from onResume and after a
     * new background colour is picked.
     */
    private void reload() {
        container = (LinearLayout) findViewById(R.id.container);
        container.setBackgroundColor(sessionManager.getBackgroundColor());
    }

    @Override
    public void onClick(View view) {
        // Sends each settings row's tap to its dialog or action by view id; ids without a case are
        // ignored.
        switch (view.getId()) {
            case R.id.lnr_clearSearchHistory:
                showClearSearchHistoryAlertDialog();
                break;
            case R.id.lnr_resetAll:
                resetAllConformationDialog();
                break;

            case R.id.lnr_changeColor:
                showBackgroundColorChooser();
                break;

            case R.id.lnr_changeFontColor:
                showFontColorChooser();
                break;

            case R.id.tv_fontSize:
                showFontAlert();
                break;
            case R.id.lnr_font_style:
                showFontStyleChooser();

                break;
            case R.id.tv_dateFormats:
                // Clears the shared list first so repeated taps do not pile up entries, then marks
                // the entry equal to the saved format (ignoring case) as selected. If no entry
                // matches, none is selected.
                custom_dateArrayList.clear();
                for (int i = 0; i < dateFormats.length; i++) {
                    darCustom_date date = new darCustom_date();
                    date.setDate(dateFormats[i]);
                    if (sessionManager.getDateFormat().equalsIgnoreCase(dateFormats[i])) {
                        date.setSelected(true);
                    } else {
                        date.setSelected(false);
                    }
                    custom_dateArrayList.add(date);
                }
                showDateFormatAlert();
                break;
            case R.id.tv_changePin:
                // Changing the PIN is allowed only while the lock is on; the static flag on
                // darPinLockActivity is set before it starts so that screen runs in
                // change-password mode.
                if (sessionManager.getPinLock()) {
                    darPinLockActivity.isFromChangePassword = true;
                    startActivity(new Intent(this, darPinLockActivity.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    darGlobal.showToastMessage(this, getResources().getString(R.string.pin_lock_must_selected));
                }
                break;
            case R.id.tv_googleDriveSync:
                // The client asks for file and app-folder Drive scopes; connect() on every tap
                // ends in onConnected or onConnectionFailed.
                if (mGoogleApiClient == null) {
                    mGoogleApiClient = new GoogleApiClient.Builder(this)
                            .addApi(Drive.API)
                            .addScope(Drive.SCOPE_FILE)
                            .addScope(Drive.SCOPE_APPFOLDER)
                            .addConnectionCallbacks(this)
                            .addOnConnectionFailedListener(this)
                            .build();
                }
                mGoogleApiClient.connect();

                break;
            case R.id.tv_importDatabase:
                startActivity(new Intent(this, darListAppFolderFilesActivity.class));
                break;
            case R.id.tv_exportDatabase:
                // Runs the external-storage export in an AsyncTask with a progress dialog.
                new exportDatabaseFileTask().execute();
                break;
            case R.id.tv_exportShare:
                // Copies and shares right here, synchronously, unlike the export task above.
                exportAndShareDatabse();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a single-choice list of the font names in darGlobal.fontsType and saves the chosen one
     * as the font type when Done is pressed.
     */
    private void showFontStyleChooser() {

        ArrayList<String> fonts = new ArrayList<String>(Arrays.asList(
                darGlobal.fontsType));

        entityDialogAdapter = new EntityDialogAdapter();

        entityDialogAdapter.setContext(this);

        entityDialogAdapter.setManagedEntityArrayList(fonts);

        entityDialogAdapter.setCallback(new EntityDialogAdapter.Callback() {
            @Override
            public void onItemClicked(int index) {
                // Clearing before toggling keeps at most one font selected, so index 0 of
                // getSelectedIndices is the user's choice.
                entityDialogAdapter.clearSelected();
                entityDialogAdapter.toggleSelected(index);
            }
        });

        // Preselects the saved font by its position in the list.
        entityDialogAdapter.setSelected(fonts.indexOf(sessionManager.getFontType()), true);

        //@formatter:off
        builder = new MaterialDialog.Builder(this)
                .title("Select Font Type")
                .adapter(entityDialogAdapter, null)
                .negativeText("Cancel")
                .positiveText("Done")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        sessionManager.saveFontType(entityDialogAdapter.getItem(entityDialogAdapter.getSelectedIndices()[0]));
                    }
                }).show();
        //@formatter:on

    }

    /**
     * Tag "0" tells onColorSelection that the chosen colour is the background colour.
     */
    public void showBackgroundColorChooser() {
        new ColorChooserDialog.Builder(this, R.string.color_palette)
                .titleSub(R.string.colors)
                .preselect(sessionManager.getBackgroundColor())
                .tag("0")
                .show();
    }

    /**
     * Tag "1" tells onColorSelection that the chosen colour is the font colour.
     */
    public void showFontColorChooser() {
        new ColorChooserDialog.Builder(this, R.string.color_palette)
                .titleSub(R.string.colors)
                .preselect(sessionManager.getFontColor())
                .tag("1")
                .show();
    }

    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {
        // Both pickers report here, and the tag decides which preference is saved. Only the
        // background is reapplied to this screen straight away, through reload.
        if (dialog.tag().equals("0")) {
            sessionManager.saveBackgroundColor(selectedColor);
            System.err.println("selected color: " + selectedColor);
            reload();
        } else if (dialog.tag().equals("1")) {
            sessionManager.saveFontColor(selectedColor);
            System.err.println("selected color: " + selectedColor);
        }
    }

    @Override
    public void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {

    }

    /**
     * First of two confirmation dialogs for a full reset: Yes here only opens the second dialog,
     * so the database is reset only after two confirmations.
     */
    private void resetAllConformationDialog() {
        final String deleteTitleMsg = getString(R.string.warning);
        final String deleteAccountMsg = getString(R.string.are_you_sure_for_reset);
        final Dialog deleteDialog = new Dialog(darSettingActivity.this, R.style.DialogTheme);
        deleteDialog.setContentView(R.layout.darcustom_dialog);
        deleteDialog.setCancelable(true);
        TextView deleteTitle = (TextView) deleteDialog.findViewById(R.id.tv_Title);
        TextView deleteMessage = (TextView) deleteDialog.findViewById(R.id.tv_Message);
        Button btn_Negative = (Button) deleteDialog.findViewById(R.id.btn_Negative);
        Button btn_Positive = (Button) deleteDialog.findViewById(R.id.btn_Positive);
        btn_Negative.setText(getString(R.string.no));
        btn_Positive.setText(getString(R.string.yes));
        deleteTitle.setText(deleteTitleMsg);
        deleteMessage.setText(deleteAccountMsg);
        btn_Positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the final confirmation before closing this one.
                resetAllAlertDialog();
                deleteDialog.dismiss();
            }
        });
        btn_Negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();

            }
        });
        deleteDialog.show();
        doKeepDialog(deleteDialog);
    }

    /**
     * Second reset confirmation; its positive button is the only place in this class that calls
     * resetDatabase.
     */
    private void resetAllAlertDialog() {
        final String deleteTitleMsg = getString(R.string.confirm);
        final String deleteAccountMsg = getString(R.string.database_reset);
        final Dialog deleteDialog = new Dialog(darSettingActivity.this, R.style.DialogTheme);
        deleteDialog.setContentView(R.layout.darcustom_dialog);
        deleteDialog.setCancelable(true);
        TextView deleteTitle = (TextView) deleteDialog.findViewById(R.id.tv_Title);
        TextView deleteMessage = (TextView) deleteDialog.findViewById(R.id.tv_Message);
        Button btn_Negative = (Button) deleteDialog.findViewById(R.id.btn_Negative);
        Button btn_Positive = (Button) deleteDialog.findViewById(R.id.btn_Positive);
        btn_Negative.setText(getString(R.string.no));
        btn_Positive.setText(getString(R.string.yes) + ", " + getString(R.string.confirm));
        deleteTitle.setText(deleteTitleMsg);
        deleteMessage.setText(deleteAccountMsg);
        btn_Positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new darNotesData is made just for the reset; the dbHelper field is not used
                // here.
                darNotesData dbHelper = new darNotesData(darSettingActivity.this);
                dbHelper.resetDatabase();
                deleteDialog.dismiss();
            }
        });
        btn_Negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();

            }
        });
        deleteDialog.show();
        doKeepDialog(deleteDialog);
    }


    /**
     * copy from java.io.File to
     * java.io.OutputStream
     *
     * @param os
     * @param file
     * @return copied flag
     */
    static boolean file2Os(OutputStream os, File file) {
        // Copies the file in 4 KB chunks and returns true only if the whole copy finishes without
        // an exception. The output stream is closed in every case once both arguments are
        // non-null, so the caller must not write to it again. A null file or stream returns false
        // and closes nothing.
        boolean copied = false;
        InputStream is = null;
        if (file != null && os != null) {
            try {
                byte[] buf = new byte[4096];
                is = new FileInputStream(file);
                int i;
                while ((i = is.read(buf, 0, buf.length)) > 0) {
                    os.write(buf, 0, i);
                }
                copied = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    os.flush();
                    os.close();
                    if (is != null)
                        is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return copied;
    }

    /**
     * Copies the dialog window's current attributes and sets width and height to WRAP_CONTENT;
     * every call in this class comes after show().
     */
    private static void doKeepDialog(Dialog dialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Confirmation dialog that clears search history by saving an empty list in place of the
     * stored history.
     */
    private void showClearSearchHistoryAlertDialog() {
        String title = getResources().getString(R.string.warning);
        String message = getResources().getString(R.string.warning_for_clear_search_history);
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.darcustom_dialog);
        dialog.setCancelable(true);
        TextView sub_message = (TextView) dialog.findViewById(R.id.tv_Message);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.tv_Title);
        Button btn_Negative = (Button) dialog.findViewById(R.id.btn_Negative);
        Button btn_Positive = (Button) dialog.findViewById(R.id.btn_Positive);
        btn_Negative.setText(getResources().getString(R.string.cancel_normal));
        btn_Positive.setText(getResources().getString(R.string.clear));
        sub_message.setText(message);
        dialogTitle.setText(title);
        btn_Positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> stringArrayList = new ArrayList<>();
                darSessionManager sessionManager = new darSessionManager(darSettingActivity.this);
                sessionManager.save_SearchedHistory(stringArrayList);
                dialog.dismiss();
            }
        });
        btn_Negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
        doKeepDialog(dialog);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen; any other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void reDownloadDatabaseFromGoogleDrive() {
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Called whenever the API client fails to connect.
        // If the user has resolution, start their intent to do so.
        if (!result.hasResolution()) {
            // show the localized error dialog.
            GoogleApiAvailability.getInstance().getErrorDialog(this, result.getErrorCode(), 0).show();
            return;
        }
        try {
            result.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
        } catch (IntentSender.SendIntentException e) {

        }
    }

    @Override
    public void onConnected(@Nullable Bundle connectionHint) {
        // Connected to Google Play services: replace the backup on Drive.

        try {

            new SearchFileAsyncTask(this).execute();

        } catch (Exception e) {
            new CreateFileAsyncTask(this).execute();
        }
    }

    /**
     * Blocking query, through await, for children of the Drive root whose MIME type is FILE_MIME
     * and whose title contains "MyNotesDairy.db". Returns the first match, or null when the query
     * fails or nothing matches; any further matches are left alone.
     */
    private DriveFile getAllFilesAndFoldersFromDrive() {
        DriveFile file = null;
        Query query = new Query.Builder().addFilter(Filters.and(
                Filters.eq(SearchableField.MIME_TYPE, FILE_MIME),
                Filters.contains(SearchableField.TITLE, "MyNotesDairy.db"))).build();
        DriveApi.MetadataBufferResult metadataBufferResult = getFolder().queryChildren(mGoogleApiClient, query).await();
        if (!metadataBufferResult.getStatus().isSuccess()) {


        } else {
            Iterator<Metadata> i = metadataBufferResult.getMetadataBuffer().iterator();
            Metadata md = null;
            if (!i.hasNext())
                metadataBufferResult.getMetadataBuffer().close();

            try {
                // With no results i.next() throws, and the catch turns that into a null result.
                md = i.next();
                file = Drive.DriveApi.getFile(mGoogleApiClient, md.getDriveId());
                metadataBufferResult.getMetadataBuffer().close();
            } catch (Exception ex) {
                file = null;
            }
        }
        return file;
    }

    /**
     * Backups are searched for and created in the Drive root folder.
     */
    private DriveFolder getFolder() {
        return Drive.DriveApi.getRootFolder(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The connection has been interrupted.
        // Wait until onConnected() is called to make requests.
    }

    /**
     * Copies the local MyNotes.db into the given stream. If the database file cannot be opened,
     * the stream is closed before the exception is rethrown, so the caller's stream is closed on
     * that path too.
     */
    public void exportDatabase(FileOutputStream newDbPath) throws IOException {

        String DB_FILEPATH = getDatabasePath("MyNotes.db").getPath();
        File oldDb = new File(DB_FILEPATH);
        FileInputStream oldDbStream;
        try {
            oldDbStream = new FileInputStream(oldDb);
        } catch (FileNotFoundException e) {
            newDbPath.close();
            throw e;
        }
        copyFile(oldDbStream, newDbPath);
    }


    /**
     * Copies with one transferTo from position 0 for the source size. The nested finally closes
     * the destination channel even if closing the source channel throws.
     */
    public void copyFile(FileInputStream oldDb, FileOutputStream newDb) throws IOException {

        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = oldDb.getChannel();
            dst = newDb.getChannel();
            src.transferTo(0, src.size(), dst);
        } finally {
            try {
                if (src != null) {
                    src.close();
                }
            } finally {
                if (dst != null) {
                    dst.close();
                }
            }
        }

    }


    private void showShareChooserDialog() {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Share your text here");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(Intent.createChooser(intent, getString(R.string.choose_any)));
    }


    /**
     * Copies MyNotes.db to MyNotesDairy.db in a MyNotesDairy folder on external storage, then
     * offers the copy to any app that accepts a file through a share chooser.
     */
    public void exportAndShareDatabse() {

        final Dialog mDialog = darDialogUtils.displayProgressDialog(this);
        File MyNotesDirectory = new File(Environment.getExternalStorageDirectory().getPath() + "/MyNotesDairy/");
        if (!MyNotesDirectory.exists()) {
            MyNotesDirectory.mkdirs();
        }
        File backupDB = null;
        try {

            File sd = Environment.getExternalStorageDirectory();
            // backupDB is set only when external storage is writable, so an unwritable card leaves
            // it null and shows the failure message below.
            if (sd.canWrite()) {
                File currentDB = getDatabasePath("MyNotes.db");
                backupDB = new File(MyNotesDirectory, "MyNotesDairy.db");

                if (currentDB.exists()) {
                    copyFile(new FileInputStream(currentDB), new FileOutputStream(backupDB));
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any copy failure also leaves backupDB null, which leads to the failure message
            // instead of the share.
            backupDB = null;
        }

        if (mDialog != null) {
            if (mDialog.isShowing())
                darDialogUtils.dismissDialog(mDialog);
        }
        if (backupDB == null) {
            darDialogUtils.showMsgDialog(this, "Share Notes Dairy", "Application data could not be saved to your device.");
            return;
        }

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("*/*");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(backupDB));

        startActivity(Intent.createChooser(emailIntent, "Share Notes Dairy"));
    }


    /**
     * Font size dialog: the seekbar previews sizes live on a sample text, and only OK saves the
     * size.
     */
    private void showFontAlert() {
        final Dialog fontAlert = new Dialog(this);
        fontAlert.setContentView(R.layout.dardialog_font_seekbar);
        fontAlert.setCanceledOnTouchOutside(true);
        fontAlert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final TextView tv_font_Size = (TextView) fontAlert.findViewById(R.id.tv_font_Size);
        final TextView tv_selectedFontSize = (TextView) fontAlert.findViewById(R.id.tv_selectedFontSize);
        SeekBar seekbar_font = (SeekBar) fontAlert.findViewById(R.id.seekbar_font);
        Button btn_ok = (Button) fontAlert.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) fontAlert.findViewById(R.id.btn_cancel);
        tv_font_Size.setTextSize(fontSize);
        tv_selectedFontSize.setText(fontSize + " %");
        // Seekbar progress is twice the font size, so a size of 20 puts the thumb at 40.
        seekbar_font.setProgress(fontSize * 2);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Saves only sizes in the accepted 12 to 100 range; the label is updated either
                // way.
                if (fontSize >= 12 && fontSize <= 100) {
                    sessionManager.saveFontSize(fontSize);
                }
                tv_fontSize.setText(fontSize + " %");
                fontAlert.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fontAlert.dismiss();
            }
        });
        fontAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismiss, including after OK. It reloads the saved size, so a size
                // previewed but not confirmed is dropped from fontSize.
                fontSize = sessionManager.getFontSize();
            }
        });
        seekbar_font.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress,
                                          boolean arg2) {
                // Halves the progress back into a size; integer division maps 57 to 28. Results
                // below 12 or above 100, such as progress 23 giving 11, are ignored, and the
                // previous size stays.
                int newfontSize = progress / 2;
                if (newfontSize >= 12 && newfontSize <= 100) {
                    fontSize = newfontSize;
                    tv_font_Size.setTextSize(fontSize);
                    tv_selectedFontSize.setText(fontSize + " %");
                }
            }
        });

        fontAlert.show();
        doKeepDialog(fontAlert);

    }

    /**
     * Date format dialog listing custom_dateArrayList through the shared static adapter; OK saves
     * and shows selectedDateFormat, and Cancel keeps the stored format.
     */
    private void showDateFormatAlert() {
        final Dialog dateAlert = new Dialog(this);
        dateAlert.setContentView(R.layout.dardialog_date_formats);
        dateAlert.setCanceledOnTouchOutside(true);
        dateAlert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ListView lv_upgrades = (ListView) dateAlert.findViewById(R.id.lv_upgrades);
        customDateAdapter = new darCustomDateAdapter(this, custom_dateArrayList);
        lv_upgrades.setAdapter(customDateAdapter);
        Button btn_ok = (Button) dateAlert.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) dateAlert.findViewById(R.id.btn_cancel);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The label shows today's date in the new format before that format is saved.
                tv_dateFormats.setText(darGlobal.getCurrentDate(selectedDateFormat));
                sessionManager.saveDateFormat(selectedDateFormat);
                dateAlert.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dateAlert.dismiss();
            }
        });

        dateAlert.show();
        doKeepDialog(dateAlert);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the PIN checkbox from storage, since darPinLockActivity is started from here
        // and may have changed the setting.
        chb_pin.setChecked(sessionManager.getPinLock());
        reload();
    }


    @Override
    public void onBackPressed() {
        // Stops the interstitial listener from showing an ad once the user has chosen to leave.
        showInterstitialWhenLoaded = false;
        super.onBackPressed();
    }

    /**
     * First step of the Drive backup chain: shows the shared progress dialog, looks up the
     * previous backup file and hands control to CreateFileAsyncTask.
     */
    public class SearchFileAsyncTask extends
            darApiClientAsyncTask<Void, Void, DriveFile> {

        public SearchFileAsyncTask(Context context) {
            super(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mImportDialog = darDialogUtils.displayProgressDialog(darSettingActivity.this);
            mImportDialog.show();
        }

        @Override
        protected DriveFile doInBackgroundConnected(Void... arg0) {
            // The lookup uses await, so it blocks until the Drive query returns.
            return getAllFilesAndFoldersFromDrive();
        }

        @Override
        protected void onPostExecute(DriveFile result) {
            super.onPostExecute(result);
            // Deletion of the old backup is requested with an empty callback, and the upload
            // starts right after without waiting for the delete result.
            if (result != null) {
                result.delete(mGoogleApiClient).setResultCallback(new ResultCallback<com.google.android.gms.common.api.Status>() {
                    @Override
                    public void onResult(@NonNull com.google.android.gms.common.api.Status status) {

                    }
                });
            }
            new CreateFileAsyncTask(darSettingActivity.this).execute();
        }
    }

    /**
     * Result handler for the extra contents request in CreateFileAsyncTask; it only shows a toast
     * when that request fails.
     */
    final ResultCallback<DriveApi.DriveContentsResult> driveContentsCallback =
            new ResultCallback<DriveApi.DriveContentsResult>() {
                @Override
                public void onResult(DriveApi.DriveContentsResult result) {
                    if (!result.getStatus().isSuccess()) {
                        darGlobal.showToastMessage(darSettingActivity.this,
                                "Error while trying to create new file contents");
                    }
                }
            };

    /**
     * Second step of the Drive backup chain: writes the local MyNotes.db into new Drive contents,
     * creates MyNotesDairy.db in the root and returns its metadata, or null on any failure.
     */
    public class CreateFileAsyncTask extends
            darApiClientAsyncTask<Void, Void, Metadata> {

        public CreateFileAsyncTask(Context context) {
            super(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Metadata doInBackgroundConnected(Void... arg0) {

            Metadata metadata = null;
            // Blocks for new Drive contents; if this fails the task returns null, and the user
            // sees the error toast.
            DriveApi.DriveContentsResult result =
                    Drive.DriveApi.newDriveContents(getGoogleApiClient()).await();
            if (!result.getStatus().isSuccess()) {
                // We failed, stop the task and return.
            } else {
                // A separate contents request whose result only goes to driveContentsCallback; the
                // upload uses the contents from the awaited result above.
                Drive.DriveApi.newDriveContents(getGoogleApiClient())
                        .setResultCallback(driveContentsCallback);

                DriveContents originalContents = result.getDriveContents();
                MetadataChangeSet metadataChangeSet = null;
                File dbFile = darSettingActivity.this.getDatabasePath("MyNotes.db");
                // file2Os closes the contents' output stream. Metadata is built only when the
                // whole database was copied, so a failed copy returns null before any file is
                // created.
                if (originalContents != null && file2Os(originalContents.getOutputStream(), dbFile)) {
                    // Same title and MIME type that getAllFilesAndFoldersFromDrive searches for,
                    // so the next sync finds and replaces this file.
                    metadataChangeSet = new MetadataChangeSet.Builder().setTitle("MyNotesDairy.db").setMimeType(FILE_MIME).build();
                }
                if (metadataChangeSet == null) {
                    return null;
                }
                DriveFolder folder = Drive.DriveApi.getRootFolder(getGoogleApiClient());
                DriveFolder.DriveFileResult fileResult =
                        folder.createFile(getGoogleApiClient(), metadataChangeSet, originalContents).await();
                // Metadata is returned only when both the file creation and the metadata fetch
                // succeed.
                if (fileResult.getStatus().isSuccess()) {
                    DriveFile driveFile = fileResult.getDriveFile();
                    DriveResource.MetadataResult metadataResult = driveFile.getMetadata(getGoogleApiClient()).await();
                    if (metadataResult.getStatus().isSuccess()) {
                        metadata = metadataResult.getMetadata();
                    }
                }
            }
            return metadata;

        }

        @Override
        protected void onPostExecute(Metadata result) {
            super.onPostExecute(result);
            // The null check covers the fallback path in onConnected, where this task runs without
            // the search task having created the dialog.
            if (mImportDialog != null) {
                if (mImportDialog.isShowing())
                    darDialogUtils.dismissDialog(mImportDialog);
            }
            if (result == null) {
                darGlobal.showToastMessage(darSettingActivity.this,
                        "Error while creating the file.");

            } else {
                darDialogUtils.showMsgDialog(darSettingActivity.this,
                        "Export Application Data",
                        "Application data is exported to Google Drive successfully.");
            }
        }
    }


    /**
     * Writes the local database to MyNotesDairy.db in the MyNotesDairy folder on external storage,
     * overwriting any earlier copy, and reports the result in a message dialog.
     */
    private class exportDatabaseFileTask extends AsyncTask<String, Void, Boolean> {
        Dialog mDialog;

        @Override
        protected void onPreExecute() {
            mDialog = darDialogUtils.displayProgressDialog(darSettingActivity.this);
            mDialog.show();
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            final File MyNotesDirectory = new File(Environment.getExternalStorageDirectory().getPath() + "/MyNotesDairy/");
            if (!MyNotesDirectory.exists()) {
                MyNotesDirectory.mkdirs();
            }
            File outputFile = new File(MyNotesDirectory,
                    "MyNotesDairy.db");
            FileOutputStream fos;

            try {
                // Opening the stream creates or truncates the target. exportDatabase then closes
                // it whether or not the copy succeeds.
                fos = new FileOutputStream(outputFile);
                exportDatabase(fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            // Success means no exception was thrown and the target file exists afterwards.
            if (outputFile.exists()) {
                return true;
            } else
                return false;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // The progress dialog from onPreExecute is dismissed before the result message
            // appears.
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    darDialogUtils.dismissDialog(mDialog);
                }
            }
            darDialogUtils.showMsgDialog(darSettingActivity.this, "Synchronization", success
                    ? "Application Data successfully syncronized with your device."
                    : "Application data could not be saved to your device.");
        }
    }
}
