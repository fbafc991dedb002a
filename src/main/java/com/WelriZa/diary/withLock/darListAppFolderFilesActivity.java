/*
 * Builds the import list from the plain files in the MyNotesDairy folder, keeping a File list and
 * a name list filled in step so that a tapped row's position picks its file. A tap copies that
 * file's bytes over the database path of darNotesData.DATABASE_NAME through darSettingActivity's
 * copyFile. Success shows a toast and closes the screen; an IOException shows the failure message
 * and leaves the list open for another try.
 */
package com.WelriZa.diary.withLock;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.WelriZa.diary.withLock.darlocaldatabase.darNotesData;
import com.WelriZa.diary.withLock.utils.darGlobal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Import: lists the backups in the MyNotesDairy folder on external storage, where export writes
 * them. The one picked replaces the app's database.
 */
public class darListAppFolderFilesActivity extends AppCompatActivity {

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		final ArrayList<File> files = new ArrayList<>();
		ArrayList<String> names = new ArrayList<>();
		// listFiles gives null when the folder is missing or can't be read, and the screen then
		// shows an empty list.
		File[] listed = new File(Environment.getExternalStorageDirectory(), "MyNotesDairy").listFiles();

		if (listed != null) {

			for (File file : listed) {

				// Subfolders are skipped, so every row stands for a file that can be opened.
				if (file.isFile()) {

					files.add(file);
					names.add(file.getName());
				}
			}
		}

		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick (AdapterView<?> parent, View view, int position, long id) {

				try {

					// The FileInputStream constructor throws FileNotFoundException, an
					// IOException, if the file is gone since the list was built; that lands in the
					// catch below.
					darSettingActivity.getInstance().copyFile(new FileInputStream(files.get(position)),
							new FileOutputStream(getDatabasePath(darNotesData.DATABASE_NAME)));
					darGlobal.showToastMessage(darListAppFolderFilesActivity.this, "Database imported");
					// Reached only after the copy returns without an exception.
					finish();

				} catch (IOException e) {

					darGlobal.showToastMessage(darListAppFolderFilesActivity.this, "Import failed: " + e.getMessage());
				}
			}
		});

		setContentView(listView);
	}
}
