/*
 * Boots the app under Robolectric with an ExchangeServer listening on the port from the
 * server_port resource, then writes a picture of the first screen to a file. main runs the class
 * through JUnitCore and exits with 0 on success, 1 otherwise. start builds the launcher activity,
 * drains the main looper, and if that activity started another one, builds that one from the same
 * intent. The server is stopped in finally even when a step throws.
 */
package exchange.start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.EXC.UI.activities.MainActivity_NaserAlarwai;
import com.selbeto.EXC.naser_alarwy.R;

import exchange.server.ExchangeServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, under Robolectric, against the exchange server stand-in: the
 * launcher activity, then the screen it opens, drawn to target/start-screen.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    private static void settle() throws InterruptedException {
        // Fifty rounds of 20 ms give about a second of real time, with the paused main looper
        // drained each round so work posted from other threads, such as server replies, runs.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void start() throws Exception {
        // The port comes from the app's own resource, so the server listens where the app
        // connects.
        int port = Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.server_port));
        ExchangeServer server = ExchangeServer.start(port);
        try {
            AppCompatActivity home = Robolectric.buildActivity(MainActivity_NaserAlarwai.class).setup().get();
            settle();
            Intent next = shadowOf(home).getNextStartedActivity();
            // When the launcher started nothing, the launcher itself is drawn; otherwise the
            // started class is loaded by name and built with the intent so its extras reach
            // onCreate.
            AppCompatActivity shown = next == null ? home : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(AppCompatActivity.class), next).setup().get();
            settle();
            View screen = shown.getWindow().getDecorView();
            // The bitmap takes the decor view's size after setup, which the w360dp-h640dp
            // qualifiers decide.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            // FileOutputStream throws if the target directory does not exist.
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("The app's screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
