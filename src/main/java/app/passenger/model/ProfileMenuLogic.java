/*
 * Sets up the shared profile-menu screen for a passenger once its views exist. The info button is
 * labelled and opens the user-info screen. The car, work and documents entries are hidden, along
 * with the toolbar's right button and progress indicator.
 */
package app.passenger.model;

import android.content.Intent;

import app.taxi.core.logic.actor.ActorScreen;

import com.lanviren.taxi.passenger.presentation.PassengerProfileActivity;
import com.lanviren.taxi.passenger.presentation.PassengerUserInfoActivity;

import lk.com.tuktuk.hailing.client.R;

/**
 * A passenger's profile menu has only the info button; the navigation icon closes the menu.
 */
public class ProfileMenuLogic implements ActorScreen.ScreenListener {
    public final PassengerProfileActivity screen;

    public ProfileMenuLogic(PassengerProfileActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onScreenCreated() {
        screen.profileInfoButton.setValue(screen.getString(R.string.Profile_Info));
        // Each tap starts a new user-info screen on top of the menu, and the menu stays underneath
        // it.
        screen.profileInfoButton.setOnClickListener(() -> screen.startActivity(new Intent(screen, PassengerUserInfoActivity.class)));
        screen.profileCarButton.setVisible(false);
        screen.profileWorkButton.setVisible(false);
        screen.profileDocumentsButton.setVisible(false);
        screen.toolbarRightButton.setVisible(false);
        screen.toolbarProgress.setVisible(false);
        screen.getToolbarVisibilityController().setOnClickListener(screen::finish);
    }
}
