package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/*Base of every screen*/
public class BaseActivity extends AppCompatActivity {

    /*The toolbar of the layout serves as the action bar*/
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
