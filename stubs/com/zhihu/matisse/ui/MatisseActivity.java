/* Stand-in for Matisse's MatisseActivity: a plain picker screen that lists the device's media of the chosen MIME types (newest first), lets the user tick up to maxSelectable of them and returns their content Uris, read back with Matisse.obtainResult. */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the matching media by display name in a plain multiple-choice list, with no thumbnails,
 * albums or preview, unlike Matisse's picker grid; the countable and thumbnail scale extras are
 * never read here.
 */
public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_COUNTABLE = "extra_countable";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_ORIENTATION = "extra_orientation";
    public static final String EXTRA_THUMBNAIL_SCALE = "extra_thumbnail_scale";
    public static final String EXTRA_THEME = "extra_theme";

    private final ArrayList<Uri> mUris = new ArrayList<>();
    private final ArrayList<String> mNames = new ArrayList<>();
    private ListView mListView;
    private int mMaxSelectable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(intent.getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        mMaxSelectable = Math.max(1, intent.getIntExtra(EXTRA_MAX_SELECTABLE, 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button apply = new Button(this);
        apply.setText(android.R.string.ok);
        root.addView(apply, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        loadMedia(intent.getStringArrayExtra(EXTRA_MIME_TYPES));
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mNames));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ticking one more than allowed unticks it again.
                if (mListView.getCheckedItemCount() > mMaxSelectable) {
                    // No message is shown when the limit is passed, whereas Matisse tells the user
                    // the most items they may pick.
                    mListView.setItemChecked(position, false);
                }
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Uri> result = new ArrayList<>();
                SparseBooleanArray checked = mListView.getCheckedItemPositions();
                for (int i = 0; i < mUris.size(); i++) {
                    if (checked.get(i)) {
                        result.add(mUris.get(i));
                    }
                }
                // Only the content Uris are returned; Matisse's picker also returns the file paths
                // that Matisse.obtainPathResult reads.
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, result));
                finish();
            }
        });
    }

    private void loadMedia(String[] mimeTypes) {
        Uri filesUri = MediaStore.Files.getContentUri("external");
        StringBuilder selection = new StringBuilder();
        if (mimeTypes != null && mimeTypes.length > 0) {
            selection.append(MediaStore.MediaColumns.MIME_TYPE).append(" IN (");
            for (int i = 0; i < mimeTypes.length; i++) {
                selection.append(i == 0 ? "?" : ",?");
            }
            selection.append(")");
        }
        Cursor cursor = getContentResolver().query(filesUri,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE},
                selection.length() > 0 ? selection.toString() : null,
                selection.length() > 0 ? mimeTypes : null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                // Items are returned under the images or video Uri their kind belongs to.
                String mimeType = cursor.getString(2);
                Uri baseUri = mimeType != null && mimeType.startsWith("video/")
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : mimeType != null && mimeType.startsWith("image/")
                        ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : filesUri;
                mUris.add(ContentUris.withAppendedId(baseUri, cursor.getLong(0)));
                mNames.add(String.valueOf(cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
    }
}
