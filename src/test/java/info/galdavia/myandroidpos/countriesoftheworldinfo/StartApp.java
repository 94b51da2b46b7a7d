/*
 * Starts MainActivity under Robolectric and waits until both the country and language spinners
 * have adapters. It then prints each row of the country list and both spinners' selections, and
 * renders the decor view into a PNG. The window size comes from the w360dp-h640dp qualifier, and
 * NATIVE graphics mode makes the drawing produce real pixels.
 */
package info.galdavia.myandroidpos.countriesoftheworldinfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Spinner;

import info.galdavia.myandroidpos.countriesoftheworldinfo.adapter.MyAdapterWord;
import info.galdavia.myandroidpos.countriesoftheworldinfo.model.WordModel;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: Robolectric hosts MainActivity against the countries service stand-in, and this
 * prints what the screen shows and writes the window to target/start.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup() drives the activity through create, start and resume, so its views exist before
        // the wait.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.await(activity);
        // The country list is the last child of the layout, and its adapter is expected to be a
        // MyAdapterWord.
        MyAdapterWord list = (MyAdapterWord) Screen.list(activity).getAdapter();
        System.out.println("Country list:");
        for (WordModel row : list.mDataset) {
            // Section rows print only their id, flush left. Other rows are indented and show the
            // native name, then the id.
            System.out.println(row.isSection ? row.id : "  " + row.nameLanguageNative + "  " + row.id);
        }
        System.out.println("Country spinner: " + ((Spinner) activity.findViewById(R.id.spinner_country)).getSelectedItem());
        System.out.println("Language spinner: " + ((Spinner) activity.findViewById(R.id.spinner_language)).getSelectedItem());
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out width and height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to target/start.png");
    }
}
