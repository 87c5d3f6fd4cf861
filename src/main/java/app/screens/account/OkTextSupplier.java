/*
 * Supplies the localized OK button label, reading it from the given activity's resources each time
 * get is called.
 */
package app.screens.account;

import com.lanviren.taxi.android.presentation.LauncherActivity;

import java.util.function.Supplier;

import lk.com.tuktuk.hailing.client.R;

public final class OkTextSupplier implements Supplier {
	public final LauncherActivity activity;

	public OkTextSupplier(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object get() {
		return this.activity.getString(R.string.General_Button_Ok);
	}
}
