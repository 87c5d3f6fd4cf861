/*
 * Extends the shared edit-profile screen with passenger-only parts: a referral-code field, a
 * delete-profile button and an email description. Each edit to the referral code is sent through
 * notifyCallback as a ReferralCodeChangeAction. The header icon depends on closeIconShown, which
 * is set by setCloseIconShown and read by getCloseIconRes.
 */
package com.lanviren.taxi.passenger.presentation;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import app.passenger.handler.DeleteProfileClickHandler;
import app.passenger.handler.ReferralCodeChangeAction;
import app.passenger.model.PassengerModel;
import app.passenger.model.PassengerState;
import app.passenger.view.account.UserInfoView;
import app.screens.account.EditUserInfoScreen;

import common.util.ViewUtils;

import lk.com.tuktuk.hailing.client.R;

import widgets.android.listener.ClickListenerAdapter;
import widgets.android.listener.TextChangeListener;

public class PassengerUserInfoActivity extends EditUserInfoScreen<PassengerModel, PassengerState, UserInfoView.Listener>
    implements UserInfoView {

  public boolean closeIconShown = false;
  public EditText referralCodeEdit;
  public TextView deleteProfileButton;
  public TextView emailDescription;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    rightButton.setTextColor(ContextCompat.getColor(this, R.color.orange));

    referralCodeEdit = findViewById(R.id.edit_info_edit_referral_code);
    referralCodeEdit.addTextChangedListener(new TextChangeListener() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change sends the whole current text, not just the changed span.
        PassengerUserInfoActivity.this.notifyCallback(new ReferralCodeChangeAction(s));
      }
    });

    deleteProfileButton = findViewById(R.id.edit_info_delete_profile);
    deleteProfileButton.setOnClickListener(new ClickListenerAdapter(
        new DeleteProfileClickHandler(this)));

    emailDescription = findViewById(R.id.edit_info_email_description);
  }

  @Override
  public void setReferralCode(String code) {
    // EditText.setText notifies text watchers, so setting the code this way also sends a
    // ReferralCodeChangeAction. The cursor is then moved so typing continues after the inserted
    // code.
    referralCodeEdit.setText(code);
    ViewUtils.moveCursorToEnd(referralCodeEdit);
  }

  @Override
  public void setLoading(boolean loading) {
    super.setLoading(loading);
    // The referral field and the delete button are locked together with the inputs that the base
    // class disables while loading.
    referralCodeEdit.setEnabled(!loading);
    deleteProfileButton.setEnabled(!loading);
  }

  @Override
  public void setEmailVisible(boolean visible) {
    emailInput.setVisible(visible);
    // The description is hidden with GONE together with the email input, so no empty gap is left.
    emailDescription.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setDeleteProfileVisible(boolean visible) {
    deleteProfileButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setCloseIconShown(boolean show) {
    // Only the flag is stored here. The icon changes the next time getCloseIconRes is read.
    closeIconShown = show;
  }

  @Override
  public void setReferralCodeVisible(boolean show) {
    referralCodeEdit.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @DrawableRes
  @Override
  public int getCloseIconRes() {
    // True selects the close icon and false selects the back arrow, which is also the default
    // because the flag starts as false.
    return closeIconShown ?
        R.drawable.ic_header_close_a :
        R.drawable.ic_header_back_arrow_a;
  }
}
