/*
 * Checks the app's transfers end to end against a DesktopServer on a free local port. Each test
 * points the saved desktop device at that server and triggers a quick settings tile or a share to
 * FileReceiveActivity. It then polls with TestSupport.await until the result shows on the server,
 * the device clipboard, the Download folder, a toast or a notification. The file-name test swaps
 * in a bare HttpServer so it can control the Content-Disposition header.
 */
package com.meltalio.closer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.service.quicksettings.TileService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltalio.closer.activity.FileReceiveActivity;
import com.meltalio.closer.activity.MainActivity;
import com.meltalio.closer.widget.FileDownloadTile;
import com.meltalio.closer.widget.TextPullTitle;
import com.meltalio.closer.widget.TextSendTile;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import desktop.DesktopServer;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    static final File DOWNLOAD = new File("/storage/emulated/0/Download/");

    DesktopServer desktop;
    ClipboardManager clipboard;

    @Before
    public void startDesktop() throws Exception {
        // Port 0 lets the system pick a free port, which port() reads back; the fresh temp folder
        // means GET /file only ever sees files a test puts there.
        desktop = new DesktopServer(0, Files.createTempDirectory("desk").toFile());
        desktop.start();
        useDesktop("http://localhost:" + desktop.port());
        clipboard = (ClipboardManager) TestSupport.app().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @After
    public void stopDesktop() {
        desktop.stop();
    }

    static void useDesktop(String url) {
        // Replaces the whole saved list, so a second call points later requests at another server;
        // the URL goes in the type 6 entry's token.
        TestSupport.saveDevices("[{\"name\":\"Phone\",\"token\":\"p\",\"type\":1},{\"name\":\"Desk\",\"token\":\"" + url + "\",\"type\":6}]");
    }

    static void click(Class<? extends TileService> tile) {
        // Only starts the transfer; its result arrives later from another thread, which is why
        // every click is followed by an await.
        Robolectric.setupService(tile).onClick();
    }

    static FileReceiveActivity share(Intent intent) {
        return Robolectric.buildActivity(FileReceiveActivity.class, intent.setAction(Intent.ACTION_SEND)).setup().get();
    }

    static String status(FileReceiveActivity activity) {
        return activity.statusView.getText().toString();
    }

    @Test
    public void textTilesSendAndPullTheClipboard() throws Exception {
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "to the desk"));
        click(TextSendTile.class);
        // The server thread writes clipboard, a volatile field, so this poll sees its change.
        TestSupport.await(() -> desktop.clipboard.equals("to the desk"));

        desktop.clipboard = "from the desk";
        click(TextPullTitle.class);
        TestSupport.await(() -> clipboard.getPrimaryClip().getItemAt(0).getText().toString().equals("from the desk"));
    }

    @Test
    public void fileTileDownloadsNotifiesAndListsInHistory() throws Exception {
        byte[] bytes = "report body".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(desktop.folder, "report.txt").toPath(), bytes);
        File saved = new File(DOWNLOAD, "report.txt");
        // Removes a copy an earlier run may have left, so the wait below can only pass on this
        // download.
        saved.delete();
        try {
            click(FileDownloadTile.class);
            TestSupport.await(saved::exists);
            assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
            assertEquals("Download finished", ShadowToast.getTextOfLatestToast());
            List<Notification> posted = shadowOf((NotificationManager) TestSupport.app()
                    .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            assertEquals(1, posted.size());
            // One notification, and its text is the full path of the saved file.
            assertEquals(saved.getPath(), posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            TestSupport.acceptConsent();
            MainActivity activity = TestSupport.start();
            activity.findViewById(R.id.tab_history).performClick();
            ViewGroup rows = activity.findViewById(R.id.recyclerview);
            View last = rows.getChildAt(rows.getChildCount() - 1);
            assertEquals("Download file", ((TextView) last.findViewById(R.id.item_title)).getText().toString());
            assertEquals(saved.getPath(), ((TextView) last.findViewById(R.id.item_text)).getText().toString());
        } finally {
            // Deleted even when an assertion fails, so no copy is left to end a later run's wait
            // early.
            saved.delete();
        }
    }

    @Test
    public void fileNameComesFromTheHeaderInsideDownload() throws Exception {
        // A one-element array lets the handler lambda see each value set below; this first one
        // names a file outside Download, which must be refused with nothing written above it.
        String[] disposition = {"attachment; filename=../escape.txt"};
        HttpServer other = HttpServer.create(new InetSocketAddress(0), 0);
        other.createContext("/file", exchange -> {
            if (disposition[0] != null) {
                exchange.getResponseHeaders().add("Content-Disposition", disposition[0]);
            }
            // Length 1 matches the one byte written next; apart from the header, the handler
            // answers every request the same way.
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write('x');
            exchange.close();
        });
        other.start();
        File quoted = new File(DOWNLOAD, "quoted.txt");
        try {
            useDesktop("http://localhost:" + other.getAddress().getPort());
            click(FileDownloadTile.class);
            TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Invalid file name"));
            assertFalse(new File(DOWNLOAD.getParentFile(), "escape.txt").exists());

            // The quoted form of the name must yield quoted.txt, without the quotes.
            disposition[0] = "attachment; filename=\"quoted.txt\"";
            click(FileDownloadTile.class);
            TestSupport.await(quoted::exists);

            // null makes the handler leave out the header altogether.
            disposition[0] = null;
            // Without the reset, the earlier toast would end the wait below at once.
            ShadowToast.reset();
            click(FileDownloadTile.class);
            TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("No file name in the response", ShadowToast.getTextOfLatestToast());
        } finally {
            other.stop(0);
            quoted.delete();
        }
    }

    @Test
    public void sharedFileAndTextReachTheDesktop() throws Exception {
        File file = Files.createTempFile("notes", ".txt").toFile();
        Files.write(file.toPath(), "shared notes".getBytes(StandardCharsets.UTF_8));
        FileReceiveActivity upload = share(new Intent().putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)));
        // The status shows the desktop's reply to POST /upload, which is saved followed by the
        // file name.
        TestSupport.await(() -> status(upload).equals("saved " + file.getName()));
        assertEquals("shared notes", Files.readString(new File(desktop.folder, file.getName()).toPath()));

        FileReceiveActivity text = share(new Intent().putExtra(Intent.EXTRA_TEXT, "shared text"));
        TestSupport.await(() -> status(text).equals("text received"));
        assertEquals("shared text", desktop.clipboard);
    }

    @Test
    public void silentDesktopShowsTheError() throws Exception {
        // Nothing then listens on the port, so the share's request fails to connect and the error
        // text reaches the status.
        desktop.stop();
        FileReceiveActivity text = share(new Intent().putExtra(Intent.EXTRA_TEXT, "lost"));
        TestSupport.await(() -> !status(text).isEmpty());
        // The status itself is the failure message, so a mismatch shows what was there.
        assertTrue(status(text), status(text).contains("ConnectException"));
    }
}
