package info.galdavia.myandroidpos.countriesoftheworldinfo.extras;

import android.app.Activity;
import android.os.Bundle;

import info.galdavia.myandroidpos.countriesoftheworldinfo.R;

/**
 * The About screen: the app's name, its version and what it does.
 */
public class About extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fixed layout: nothing is read or set here.
        setContentView(R.layout.activity_about);
    }
}
