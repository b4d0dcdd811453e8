package com.melrilia.livo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrilia.livo.testing.AppHost;
import com.melrilia.livo.testing.StandInKeys;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * README's start command (not a test of the suite: its name is outside surefire's default patterns):
 * {@code mvn -B -q test -Dtest=StartOnPhone}. The phone starts the app as a tap on its icon does (MyApplication,
 * then the launcher activity), with the backend stand-in started and pointed at; it prints the screen that
 * shows (activity and visible texts) and saves it as a PNG (livo.start.screenshot, default
 * target/start-screen.png). With -Dlivo.start.loggedIn=true a user (livo.start.account) signs in first, so the
 * main screen shows. The encrypted requests and answers use the keys the tests use ({@link StandInKeys}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartOnPhone {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void start() throws Exception {
        StandInKeys.set();
        if (Boolean.getBoolean("livo.start.loggedIn")) {
            String uid = host.logIn(System.getProperty("livo.start.account", "alice@example.com"));
            System.out.println("signed in: uid " + uid);
        }
        Activity front = host.launch();
        View decor = front.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("screen: " + front.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File png = new File(System.getProperty("livo.start.screenshot", "target/start-screen.png"));
        save(decor, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(View decor, File png) throws Exception {
        DisplayMetrics metrics = decor.getResources().getDisplayMetrics();
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
