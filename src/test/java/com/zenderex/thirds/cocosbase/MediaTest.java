package com.zenderex.thirds.cocosbase;

import android.content.*;
import android.provider.MediaStore;
import com.zenderex.fm.wxapi.MainActivity;
import com.zenderex.thirds.Game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import okhttp3.mockwebserver.*;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Test
    public void musicList() {
        Game.start();
        for (String dir : new String[]{"qqmusic/song", "kgmusic/x", "netease/cloudmusic/x", "Other"}) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.MediaColumns.RELATIVE_PATH, "Music/" + dir);
            v.put(MediaStore.MediaColumns.DISPLAY_NAME, dir.substring(0, 3) + ".mp3");
            SdkManager.context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
        }
        SdkManager.getMusicList();
        String s = Game.scripts();
        assertTrue(s, s.contains("CCMusicDataBackHandle") && s.contains("\"QQ\",\"musicName\":\"qqm\"")
                && s.contains("\"酷狗\",\"musicName\":\"kgm\"") && s.contains("\"网易云\",\"musicName\":\"net\"") && !s.contains("Oth"));
    }

    @Test
    public void cache() throws Exception {
        ShadowEnvironment.setExternalStorageState("mounted");
        File f = new File(SdkManager.context.getCacheDir(), "b");
        Files.write(f.toPath(), new byte[1024]);
        Files.write(new File(SdkManager.context.getExternalCacheDir(), "c").toPath(), new byte[1024]);
        assertEquals("2.00K", SdkManager.GetCleanSize());
        assertEquals("0.00K", SdkManager.ClearClean());
        assertFalse(f.exists());
    }

    @Test
    public void record() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
                LockSupport.parkNanos(9_000_000);
                Arrays.fill(b, off, off + n, (byte) 7);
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
        assertEquals("RIFFWAVEdata", new String(b, 0, 4) + new String(b, 8, 4) + new String(b, 36, 4));
        assertTrue(b.length > 99 && b[44] == 7);
        SdkManager.resetRecord();
        assertFalse(wav.exists());
    }

    @Test
    public void pictures() throws Exception {
        MainActivity a = Game.start();
        ShadowActivity sa = shadowOf(a);
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, "cat.jpg");
        SdkManager.openAlbum();
        sa.receiveResult(sa.getNextStartedActivity(), RESULT_OK,
                new Intent().setData(a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v)));
        String json = "CCPictureDataBackHandle('{\"code\":1,\"pics\":[\"" + SdkManager.picPath + "\"]}')";
        assertTrue(SdkManager.picPath.contains("/Pictures/cat") && Game.scripts().contains(json));
        json = json.replace(SdkManager.picPath, new File(a.getExternalCacheDir(), "tempImage.jpg").getPath());
        camera(a);
        assertTrue(Game.scripts().contains(json));
        SdkManager.openAlbum();
        sa.receiveResult(sa.getNextStartedActivity(), 0, null);
        assertTrue(Game.scripts().contains("CCPictureDataBackHandle('{\"code\":0,\"pics\":[]}')"));
    }

    private static void camera(MainActivity a) throws Exception {
        Method m = SdkManager.class.getDeclaredMethod("takePhoto");
        m.setAccessible(true);
        m.invoke(null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        Files.write(new File(a.getExternalCacheDir(), "tempImage.jpg").toPath(), "JPEG".getBytes());
        shadowOf(a).receiveResult(intent, RESULT_OK, null);
    }

    @Test
    public void upload() throws Exception {
        camera(Game.start());
        MockWebServer server = new MockWebServer();
        String r = "{\"code\":0,\"data\":\"u.jpg\"}", url = server.url("/").toString();
        String form = "{\"itemList\":[{\"key\":\"uid\",\"value\":\"42\"}]}", up = "CCUploadDataBackHandle('" + r + "')";
        server.enqueue(new MockResponse().setBody(r));
        server.enqueue(new MockResponse().setBody(r));
        SdkManager.Upload(url, "image", form, "pic");
        Game.idle();
        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("name=\"uid\"\r\nContent-Length: 2\r\n\r\n42\r\n")
                && body.contains("name=\"pic\"; filename=\"tempImage.jpg\"") && body.contains("\r\n\r\nJPEG\r\n"));
        assertTrue(Game.await(up).contains(up));
        SdkManager.UploadBack(url, "image", form, "pic");
        up = up.replace("Upload", "UploadBack");
        assertTrue(Game.await(up).contains(up));
        server.shutdown();
        SdkManager.Upload("http://127.0.0.1:1/", "image", form, "pic");
        assertTrue(Game.await("上传失败").contains("CCUploadDataBackHandle('{\"code\":1,\"msg\":\"上传失败\""));
    }
}
