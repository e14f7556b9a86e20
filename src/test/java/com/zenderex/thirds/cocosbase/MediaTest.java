/*
 * Robolectric tests for SdkManager's media and file helpers, checked through the scripts the game
 * receives or the files left behind. musicList inserts audio rows under several Music folders and
 * checks that the list is withheld until permissions are granted, then grouped by source with
 * other folders left out. cache sizes and then clears the two cache directories. record feeds
 * AudioRecord known bytes and checks the WAV it writes. picturesAndUpload drives album and camera
 * results through the activity, then posts the picture to a MockWebServer for success, a server
 * error and an unreachable host.
 */
package com.zenderex.thirds.cocosbase;

import android.content.*;
import com.zenderex.fm.wxapi.MainActivity;
import com.zenderex.thirds.Game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.*;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import okhttp3.mockwebserver.*;
import static android.Manifest.permission.*;
import static android.app.Activity.RESULT_OK;
import static android.provider.MediaStore.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Test
    public void musicList() {
        MainActivity a = Game.start();
        for (String dir : new String[]{"qqmusic/song", "kgmusic/x", "netease/cloudmusic/x", "Other"}) {
            ContentValues v = new ContentValues();
            v.put(MediaColumns.RELATIVE_PATH, "Music/" + dir);
            v.put(MediaColumns.DISPLAY_NAME, dir.substring(0, 3) + ".mp3");
            // Each name is the folder's first three letters plus .mp3; for example, qqmusic/song
            // gives qqm.mp3.
            SdkManager.context.getContentResolver().insert(Audio.Media.EXTERNAL_CONTENT_URI, v);
        }
        SdkManager.getMusicList();
        // Before the grant below, getMusicList is expected to send nothing.
        assertFalse(Game.scripts().contains("CCMusicDataBackHandle"));
        shadowOf(a.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, GET_ACCOUNTS, READ_EXTERNAL_STORAGE);
        SdkManager.getMusicList();
        String s = Game.scripts();
        // Each source label must precede its musicName, and "Oth" must be absent, so Music/Other
        // is not listed.
        assertTrue(s, s.contains("CCMusicDataBackHandle") && s.contains("\"QQ\",\"musicName\":\"qqm\"")
                && s.contains("\"酷狗\",\"musicName\":\"kgm\"") && s.contains("\"网易云\",\"musicName\":\"net\"") && !s.contains("Oth"));
    }

    @Test
    public void cache() throws Exception {
        // With storage marked mounted, the external cache directory counts alongside the internal
        // one.
        ShadowEnvironment.setExternalStorageState("mounted");
        for (File d : new File[]{SdkManager.context.getCacheDir(), SdkManager.context.getExternalCacheDir()}) {
            // Each directory gets 1024 zero bytes, 2048 bytes in all, which must be reported as
            // 2.00K and as 0.00K after clearing.
            Files.write(new File(d, "b").toPath(), new byte[1024]);
        }
        assertEquals("2.00K", SdkManager.GetCleanSize());
        assertEquals("0.00K", SdkManager.ClearClean());
    }

    @Test
    public void record() throws Exception {
        // Each read sleeps 9 ms and fills the buffer with 7s, so about 99 ms of recording gives
        // several reads of known bytes.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
                LockSupport.parkNanos(9_000_000);
                java.util.Arrays.fill(b, off, off + n, (byte) 7);
                return n;
            }
        });
        Game.start();
        SdkManager.recordAudio();
        Thread.sleep(99);
        SdkManager.stopRecordAudio();
        File wav = new File(AudioFileFunc.getWavFilePath());
        assertTrue(Game.scripts().contains("CCRecordDataBackHandle('{\"msg\":\"\",\"code\":1,\"data\":\"" + wav + "\",\"type\":\"RECORDMessage"));
        byte[] b = Files.readAllBytes(wav.toPath());
        // These are the WAV header tags: RIFF at offset 0, WAVE at 8 and data at 36.
        assertEquals("RIFFWAVEdata", new String(b, 0, 4) + new String(b, 8, 4) + new String(b, 36, 4));
        // The 44-byte header is followed by the recorded 7s, and the little-endian int at offset
        // 40 holds the data size, which is the file length minus 44.
        assertTrue(b.length > 99 && b[44] == 7 && ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt(40) == b.length - 44);
        // resetRecord is expected to delete the WAV file.
        SdkManager.resetRecord();
        assertFalse(wav.exists());
    }

    @Test
    public void picturesAndUpload() throws Exception {
        MainActivity a = Game.start();
        ShadowActivity sa = shadowOf(a);
        ContentValues v = new ContentValues();
        v.put(MediaColumns.DISPLAY_NAME, "cat.jpg");
        SdkManager.openAlbum();
        // The album intent is answered with RESULT_OK and the Uri of a newly inserted cat.jpg row.
        sa.receiveResult(sa.getNextStartedActivity(), RESULT_OK,
                new Intent().setData(a.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, v)));
        // The script must carry the picPath the album result set; j is reused below with the
        // camera path swapped in.
        String j = "CCPictureDataBackHandle('{\"code\":1,\"pics\":[\"" + SdkManager.picPath + "\"]}')";
        assertTrue(SdkManager.picPath.contains("/cat") && Game.scripts().contains(j));
        SdkManager.openAlbum();
        // A non-OK result with no data must give code 0 and an empty pics list.
        sa.receiveResult(sa.getNextStartedActivity(), 0, null);
        assertTrue(Game.scripts().contains("CCPictureDataBackHandle('{\"code\":0,\"pics\":[]}')"));
        // takePhoto is private, so reflection opens it; it is static, hence invoke(null).
        Method m = SdkManager.class.getDeclaredMethod("takePhoto");
        m.setAccessible(true);
        m.invoke(null);
        File photo = new File(a.getExternalCacheDir(), "tempImage.jpg");
        // The photo is written before the result arrives; its "JPEG" bytes are later looked for in
        // the upload body.
        Files.write(photo.toPath(), "JPEG".getBytes());
        sa.receiveResult(sa.getNextStartedActivity(), RESULT_OK, null);
        assertTrue(Game.scripts().contains(j.replace(SdkManager.picPath, photo.getPath())));

        MockWebServer server = new MockWebServer();
        // Two responses are queued, one for Upload and one for the UploadBack call below.
        String r = "{\"code\":0,\"data\":\"u\"}", url = "" + server.url("/");
        String form = "{\"itemList\":[{\"key\":\"uid\",\"value\":\"42\"}]}", up = "CCUploadDataBackHandle('" + r + "')";
        server.enqueue(new MockResponse().setBody(r));
        server.enqueue(new MockResponse().setBody(r));
        // The itemList in form becomes multipart fields, and the camera's tempImage.jpg goes under
        // the field name pic.
        SdkManager.Upload(url, "image", form, "pic");
        Game.idle();
        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("name=\"uid\"\r\nContent-Length: 2\r\n\r\n42\r\n")
                && body.contains("name=\"pic\"; filename=\"tempImage.jpg\"") && body.contains("JPEG"));
        // The server's body must reach the game's script unchanged.
        assertTrue(Game.await(up).contains(up));
        SdkManager.UploadBack(url, "image", form, "pic");
        up = up.replace("Upload", "UploadBack");
        assertTrue(Game.await(up).contains(up));
        // A 500 with an HTML body must give code 1 and the failure message without a crash.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("<html>"));
        SdkManager.UploadBack(url, "image", form, "pic");
        up = "CCUploadBackDataBackHandle('{\"code\":1,\"msg\":\"上传失败\"";
        assertTrue(Game.await(up).contains(up));
        server.shutdown();
        // After shutdown nothing answers, and port 1 on localhost refuses the connection, so
        // Upload must report the same failure.
        SdkManager.Upload("http://127.0.0.1:1/", "image", form, "pic");
        up = "CCUploadDataBackHandle('{\"code\":1,\"msg\":\"上传失败\"";
        assertTrue(Game.await(up).contains(up));
    }
}
