/*
 * Shared activity setup. Set the content layout first, then call initToolbar, which installs the
 * layout's toolbar as the action bar, hides its built-in title and writes the activity title into
 * the toolbar's own title view.
 */
package app.screens.helper;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import lk.com.tuktuk.hailing.client.R;

/**
 * Every screen layout includes the shared toolbar layout; its title view shows the screen's label.
 */
public final class ScreenHelper {
    public static void setContentLayout(AppCompatActivity activity, int layoutRes) {
        activity.setContentView(layoutRes);
    }

    public static void initToolbar(AppCompatActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(activity.getTitle());
    }

    public static void setBackEnabled(AppCompatActivity activity, boolean enabled) {
        // Relies on the action bar that initToolbar installs, so call this after initToolbar.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }
}
