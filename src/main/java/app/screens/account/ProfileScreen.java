/*
 * Profile hub screen that lays out the profile page and wires its toolbar and four entry buttons
 * to element binders exposed to shared logic. onCreate builds a toolbar progress element, a
 * right-hand text button, and binders for the info, car, work and documents entries, each writing
 * its value into a separate label view. A navigation controller wraps the toolbar icon. The back
 * key and the up arrow both go to its click, and its visibility switches both the up flag and the
 * icon. Subclasses choose only the icon resource.
 */
package app.screens.account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.taxi.core.logic.actor.ActorScreen;
import app.taxi.core.logic.actor.ActorType;
import app.taxi.core.logic.actor.ChildManagerType;
import app.screens.helper.ScreenHelper;
import app.taxi.core.logic.screens.profile.ToolbarHost;
import app.taxi.ui.android.controls.NavigationIconController;

import base.ui.view.ToolbarElement;
import base.ui.view.ToolbarHelper;

import lk.com.tuktuk.hailing.client.R;

import widgets.android.view.TextButtonBinder;
import widgets.android.view.ToolbarProgress;

public abstract class ProfileScreen<TActor extends ActorType, TChildManager extends ChildManagerType> extends BaseScreen<TActor, TChildManager, ActorScreen.ScreenListener> implements ToolbarHost {
    public ToolbarHelper toolbarProgress;
    public ToolbarElement toolbarRightButton;
    public ToolbarElement profileInfoButton;
    public ToolbarElement profileCarButton;
    public ToolbarElement profileWorkButton;
    public ToolbarElement profileDocumentsButton;
    /**
     * Returned by getToolbarVisibilityController; both back paths call its click.
     */
    public NavigationIconController navigationIconController;

    @Override
    public ToolbarElement getToolbarVisibilityController() {
        return navigationIconController;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether the screen closes depends on the controller's click
        // handling.
        navigationIconController.click();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenHelper.setContentLayout(this, R.layout.user_profile);
        ScreenHelper.initToolbar(this);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The drawable is fetched once and kept, so setVisible can restore this same instance
        // after hiding it.
        Drawable navigationIcon = ContextCompat.getDrawable(this, getNavigationIconRes());
        toolbar.setNavigationIcon(navigationIcon);

        toolbarProgress = new ToolbarProgress<ProfileScreen>(this, R.id.toolbarProgressBar);

        // Captures actionBar and toolbar from onCreate. Hiding turns off both the up flag and the
        // icon, and showing turns both back on.
        navigationIconController = new NavigationIconController() {
            @Override
            public void setVisible(boolean visible) {
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(visible);
                }

                toolbar.setNavigationIcon(visible ? navigationIcon : null);
            }
        };

        toolbarRightButton = new TextButtonBinder<ProfileScreen>(this, R.id.toolbar_button_right);

        final TextView profileInfoText = findViewById(R.id.profile_info_button_text);
        final TextView profileCarText = findViewById(R.id.profile_car_button_text);
        final TextView workProfileText = findViewById(R.id.work_profile_button_text);
        final TextView profileDocumentsText = findViewById(R.id.profile_documents_button_text);

        // The binder is built on the button container, but setValue writes to the inner text view,
        // so labels land on that child text.
        profileInfoButton = new TextButtonBinder<ProfileScreen>(this, R.id.profile_info_button) {
            @Override
            public void setValue(@NonNull String value) {
                profileInfoText.setText(value);
            }
        };

        profileCarButton = new TextButtonBinder<ProfileScreen>(this, R.id.profile_car_button) {
            @Override
            public void setValue(@NonNull String value) {
                profileCarText.setText(value);
            }
        };

        profileWorkButton = new TextButtonBinder<ProfileScreen>(this, R.id.work_profile_button) {
            @Override
            public void setValue(@NonNull String value) {
                workProfileText.setText(value);
            }
        };

        profileDocumentsButton = new TextButtonBinder<ProfileScreen>(this, R.id.profile_documents_button) {
            @Override
            public void setValue(@NonNull String value) {
                profileDocumentsText.setText(value);
            }
        };
    }

    /**
     * Supplied by subclasses and read once, during onCreate.
     */
    @DrawableRes
    public abstract int getNavigationIconRes();

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigationIconController.click();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
