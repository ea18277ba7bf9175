package com.pelteza.bba.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateInstallTest {

    /**
     * TestBackend.start creates the server only on its first call, so the later call in the test
     * returns this same instance.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
    }

    @Test
    public void aForcedUpdateDownloadsThePublishedApkAsksToInstallItAndIsRemovedOnceInstalled() throws Exception {
        BackendServer backend = TestBackend.start();
        byte[] apk = "PK-bba-2.0".getBytes();
        // The file is stored with the package MIME type, and url(id) gives the address it is
        // served from; the download request must ask for exactly this address.
        String url = backend.files.url(backend.files.put("bba-2.0.apk", "application/vnd.android.package-archive", apk, null).id);
        backend.publishVersion("ANDROID", "2.0", "[\"1.5\"]", url);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The version check answers asynchronously, so await keeps running the main looper until a
        // dialog exists.
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A forced update is neither cancellable nor offers a negative button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals("2.0", SharedPreferencesHelper.getInstance().getData("newVersion", ""));
        // The positive button enqueues the download, whose id the app keeps in
        // DHApplication.downloadId.
        TestBackend.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // The system's download manager fetches the file to the destination the app asked for.
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's DownloadManager only records requests, so the request is looked up by the
        // id the app stored.
        DownloadManager.Request request = shadowOf(downloads).getRequest(DHApplication.downloadId);
        assertEquals(url, shadowOf(request).getUri().toString());
        // The backend's bytes are written to the destination the app chose, imitating the download
        // itself.
        File target = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(url).openStream()) {
            Files.write(target.toPath(), in.readAllBytes());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // With installs from unknown sources not allowed, the app must also open that settings
        // screen.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, DHApplication.downloadId));
        shadowOf(Looper.getMainLooper()).idle();

        // Started activities come back in order: first the install view, then the settings screen
        // read on the next line.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file's URI ends in the download id.
        assertEquals(DHApplication.downloadId, Long.parseLong(install.getData().getLastPathSegment()));
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));

        // Robolectric registers the manifest's receivers by their actions alone, so the package name stays off.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver for the package-replaced broadcast deletes the downloaded file.
        assertFalse(target.exists());
        backend.publishVersion("ANDROID", "1.0", "[]", url);
    }
}
