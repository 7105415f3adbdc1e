package com.bean.matourna;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): the server replacement, then MainActivity under Robolectric;
 * it waits for the first screen, prints what it shows and writes it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppHost {
    @Test
    public void start() throws Exception {
        System.out.println("server replacement at " + System.getProperty("matourna.api.url"));
        launch();
        RecyclerView list = view(R.id.tournas_list);
        // Drawing before the first list row arrives would capture an empty screen.
        waitUntil("the first screen", () -> list.getAdapter().getItemCount() > 0);
        System.out.println("first screen: " + screenText());
        View root = activity.getWindow().getDecorView();
        // The decor view has a size only once launch has laid it out; native graphics on the class
        // make draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of it: target/start.png");
    }
}
