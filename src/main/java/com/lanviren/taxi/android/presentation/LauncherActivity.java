/*
 * open() runs from onCreate and runs again from the dialog's retry button, so each tap checks the
 * connection anew. The next screen is chosen from the profile in the application object.
 */
package com.lanviren.taxi.android.presentation;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.passenger.model.PassengerModel;
import app.passenger.model.UserInfoLogic;
import app.screens.account.ExitTextSupplier;
import app.screens.account.OkTextSupplier;

import com.lanviren.taxi.passenger.presentation.PassengerProfileActivity;
import com.lanviren.taxi.passenger.presentation.PassengerUserInfoActivity;

import lk.com.tuktuk.hailing.client.R;

/**
 * Opens the first screen: registration while the passenger has no name, else the profile menu.
 * Without a network connection it asks to try again or to exit.
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open();
    }

    @SuppressWarnings("deprecation")
    public void open() {
        // Uses the deprecated NetworkInfo API, which is why the warning is suppressed on open().
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            // The dialog is not cancelable, so the back key or a tap outside cannot dismiss it;
            // the user must retry or exit. The button labels come from OkTextSupplier and
            // ExitTextSupplier.
            new AlertDialog.Builder(this).setMessage(R.string.Launcher_NoNetwork).setCancelable(false)
                    .setPositiveButton((CharSequence) new OkTextSupplier(this).get(), (dialog, which) -> open())
                    .setNegativeButton((CharSequence) new ExitTextSupplier(this).get(), (dialog, which) -> finish())
                    .show();
            // Leaves the launcher open behind the dialog; no screen starts until a check succeeds.
            return;
        }
        // The application object must be a PassengerModel, or this cast throws.
        if (((PassengerModel) getApplication()).state.profile.name == null) {
            // Only the registration screen gets EXTRA_TOP_LEVEL set to true.
            startActivity(new Intent(this, PassengerUserInfoActivity.class).putExtra(UserInfoLogic.EXTRA_TOP_LEVEL, true));
        } else {
            startActivity(new Intent(this, PassengerProfileActivity.class));
        }
        // Finishes after starting the next screen, so the back key there does not return to the
        // launcher.
        finish();
    }
}
